/*
 * Concrete binding for fragment_ai_main that resolves the root and the twenty-five id-bearing
 * views once, at construction, and hands them to the base class. The layout has no expressions or
 * variables, so no model is observed. The dirty flag only marks that a pass is pending, and
 * executeBindings just clears it.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class FragmentAiMainBindingImpl extends FragmentAiMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 25, with slot 0 left for the root layout; the
        // constructor below reads the array by these same numbers.
        sViewsWithIds.put(R.id.v_root, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_topleft_swich, 3);
        sViewsWithIds.put(R.id.ll_toptile, 4);
        sViewsWithIds.put(R.id.iv_topheader, 5);
        sViewsWithIds.put(R.id.iv_qrscan, 6);
        sViewsWithIds.put(R.id.iv_speak_no, 7);
        sViewsWithIds.put(R.id.rl_voice, 8);
        sViewsWithIds.put(R.id.tv_voice_status, 9);
        sViewsWithIds.put(R.id.micVoiceView, 10);
        sViewsWithIds.put(R.id.fl_bottom, 11);
        sViewsWithIds.put(R.id.btn_deep_think, 12);
        sViewsWithIds.put(R.id.btn_pubdata, 13);
        sViewsWithIds.put(R.id.btn_opennmnp, 14);
        sViewsWithIds.put(R.id.btn_camera, 15);
        sViewsWithIds.put(R.id.rl_bottom, 16);
        sViewsWithIds.put(R.id.input_text, 17);
        sViewsWithIds.put(R.id.ic_left, 18);
        sViewsWithIds.put(R.id.ic_jpan, 19);
        sViewsWithIds.put(R.id.ic_send, 20);
        sViewsWithIds.put(R.id.tv_holdtext, 21);
        sViewsWithIds.put(R.id.tv_disclaimer, 22);
        sViewsWithIds.put(R.id.rl_bottom_dialog, 23);
        sViewsWithIds.put(R.id.btn_cancel, 24);
        sViewsWithIds.put(R.id.btn_saveimg, 25);
    }
    /**
     * Root RelativeLayout at slot 0, used here only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentAiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentAiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order: btnCamera comes from slot
        // 15 and vRoot from slot 1. If the layout changes a view's type, its cast here throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.Button) bindings[24]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.fensadex.ycai.view.MicVoiceLottieView) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one pass, so hasPendingBindings stays true until the first executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects, so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the instance lock keeps this in step with invalidateAll, which sets the
        // flag under the same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
