/*
 * Concrete binding for activity_remote. A static table gives each of 22 view ids a slot from 1 to
 * 22, mapBindings walks the inflated tree once and fills a 23-entry array with slot 0 for the root
 * LinearLayout, and the private constructor casts each slot and passes it in the parent
 * constructor's parameter order. No variables or expressions are bound, so the dirty flag only
 * signals that a binding pass is pending and executeBindings clears it.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class ActivityRemoteBindingImpl extends ActivityRemoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the indices in the private constructor, which does not
        // read them in slot order; for example, fl_bottom is slot 16 yet is the first view
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_root, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.tv_dis_conn, 3);
        sViewsWithIds.put(R.id.plv_view, 4);
        sViewsWithIds.put(R.id.tv_conn_text, 5);
        sViewsWithIds.put(R.id.ic_event_up, 6);
        sViewsWithIds.put(R.id.ic_event_mute, 7);
        sViewsWithIds.put(R.id.iv_mute, 8);
        sViewsWithIds.put(R.id.ic_event_pause, 9);
        sViewsWithIds.put(R.id.ic_event_new, 10);
        sViewsWithIds.put(R.id.ic_event_play, 11);
        sViewsWithIds.put(R.id.ic_event_down, 12);
        sViewsWithIds.put(R.id.rl_voice, 13);
        sViewsWithIds.put(R.id.tv_voice_status, 14);
        sViewsWithIds.put(R.id.micVoiceView, 15);
        sViewsWithIds.put(R.id.fl_bottom, 16);
        sViewsWithIds.put(R.id.rl_bottom, 17);
        sViewsWithIds.put(R.id.input_text, 18);
        sViewsWithIds.put(R.id.ic_left, 19);
        sViewsWithIds.put(R.id.ic_jpan, 20);
        sViewsWithIds.put(R.id.ic_send, 21);
        sViewsWithIds.put(R.id.tv_holdtext, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRemoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one root slot plus 22 id slots; adding an id to the table requires raising this
        // count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six arguments are LinearLayouts taken from slots 12, 7, 10, 9, 11 and 6 for icEventDown,
        // icEventMute, icEventNew, icEventPause, icEventPlay and icEventUp, so a wrong index would
        // still compile and cast, only binding the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (com.fensadex.ycai.view.MicVoiceLottieView) bindings[15]
            , (com.fensadex.ycai.view.PulseLottieView) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The cleared tag is then set by setRootTag to this binding, which lets the binding be
        // looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed in because 1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial state, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and the value discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
