/*
 * Builds the concrete binding for activity_user_set. The public constructor has mapBindings fill a
 * nine-slot array: slot 0 for the root LinearLayout and slots 1 to 8 for the views keyed by id in
 * sViewsWithIds. The private constructor casts each slot to the type the parent expects. No
 * variable or observable field is bound, so rebinding amounts to clearing mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object lock.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class ActivityUserSetBindingImpl extends ActivityUserSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ttitle_ver, 1);
        sViewsWithIds.put(R.id.ll_version, 2);
        sViewsWithIds.put(R.id.tv_current_version, 3);
        sViewsWithIds.put(R.id.tv_new_version, 4);
        sViewsWithIds.put(R.id.tv_ks, 5);
        sViewsWithIds.put(R.id.tv_sys_set, 6);
        sViewsWithIds.put(R.id.tv_account_set, 7);
        // Eight ids plus the root give the size 9 passed to mapBindings. Adding an id here means
        // raising that count and extending the casts.
        sViewsWithIds.put(R.id.rl_exit_login, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots appear in the parent's alphabetical parameter order: llVersion from 2,
        // rlExitLogin from 8, ttitleVer from 1, then the five text views from slots 7, 3, 5, 4 and
        // 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.tangxg.libcommon.views.TTitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here schedules its first pass, which then clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
