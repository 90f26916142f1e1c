/*
 * Concrete binding for activity_monitor_data that finds every id-bearing view once and passes it
 * to the parent constructor. The public constructor runs mapBindings over root, which fills an
 * array with slot 0 for the top LinearLayout and the other slots as listed in sViewsWithIds. No
 * variables or observable fields are declared, so the dirty flag only records whether a rebind is
 * pending. invalidateAll sets it to 1 and calls requestRebind, and executeBindings clears it to 0
 * without touching any view.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class ActivityMonitorDataBindingImpl extends ActivityMonitorDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the array that mapBindings returns. These numbers must
        // match the indices the private constructor reads: for example, R.id.btn_feedback_sub maps
        // to 16 and is read back as bindings[16].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_root, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_jindu, 5);
        sViewsWithIds.put(R.id.ed_feedback_content, 6);
        sViewsWithIds.put(R.id.tv_enteredWords, 7);
        sViewsWithIds.put(R.id.tvStartTime, 8);
        sViewsWithIds.put(R.id.tvEndTime, 9);
        sViewsWithIds.put(R.id.edphont, 10);
        sViewsWithIds.put(R.id.ed_content, 11);
        sViewsWithIds.put(R.id.tv_voice, 12);
        sViewsWithIds.put(R.id.tvEndTime2, 13);
        sViewsWithIds.put(R.id.tv_addimg_hint, 14);
        sViewsWithIds.put(R.id.imgsMyGrid, 15);
        sViewsWithIds.put(R.id.btn_feedback_sub, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMonitorDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the top view plus the 16 ids registered above. With a smaller size,
        // slot 16 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMonitorDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // bindings[16] comes first and bindings[1] last. The leading 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (com.tangxg.libcommon.views.MyGridView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is always the layout's top view, which mapBindings fills even though it has no
        // entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Saves this binding as the root's tag, so a later bind on the same view returns this
        // object instead of building a second one.
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and 1 means a rebind is pending. This replaces the all-ones
                // starting value of mDirtyFlags, so after construction it holds 1, and after
                // executeBindings it holds 0.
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
        // No variable fields exist here, so the value is dropped and true is returned for every
        // id.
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
            // With no expressions to evaluate, clearing the flag is the whole rebind, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
