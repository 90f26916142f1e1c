/*
 * Concrete binding for activity_monitor_detail: it locates the detail screen's views with one
 * mapBindings pass and hands them to the parent constructor. Because the layout has no variables
 * or observed fields, the only state is a dirty flag. invalidateAll raises that flag and requests
 * a rebind, and executeBindings lowers it again without updating any view.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class ActivityMonitorDetailBindingImpl extends ActivityMonitorDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the indices the private constructor reads back; for instance
        // R.id.viewPager is slot 8, read as bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_root, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_md_title, 4);
        sViewsWithIds.put(R.id.tv_md_createtime, 5);
        sViewsWithIds.put(R.id.btn_item_status, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMonitorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover the top LinearLayout in slot 0 plus the 8 registered ids, so the highest
        // slot, 8, stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMonitorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameter list, so btnItemStatus gets slot 6 first. The 0
        // means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root as its tag so bind on the same view finds it again.
        setRootTag(root);
        // Forces one scheduled rebind after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pending rebind; the initial all-ones value becomes 1 here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to store, so any id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes the rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
