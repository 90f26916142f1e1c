/*
 * Concrete binding for activity_image_browse. setData stores the entity and sets dirty bit 0x1,
 * while invalidateAll sets 0x2. Either bit makes executeBindings read data.hint and write it to
 * the text view. The constructor maps three slots: slot 0 is the root, slot 1 is the hint text
 * view and slot 2 is the pager. Only the pager is given to the parent.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.BR;
import com.fensadex.ycai.R;

/**
 * Shows data.hint in the unnamed text view at slot 1. The entity is not observable, so a new hint
 * shows only after setData.
 */
public class ActivityImageBrowseBindingImpl extends ActivityImageBrowseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager has an id here. The text view in slot 1 is located by mapBindings without
        // an entry in this table.
        sViewsWithIds.put(R.id.viewPagerImg, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /* dirty flags
        0x1L: data
        0x2L: everything invalidated
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityImageBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityImageBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text view stays private, because the only thing that changes it is the bound hint.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This uses its own bit rather than 0x1, so a full invalidate is told apart from a
                // new entity. Both bits fall within the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // BR.data is the only variable this layout accepts. For any other id the method returns
        // false and changes nothing.
        if (BR.data == variableId) {
            setData((com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity.ImageBrowseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The steps run in order: store the entity, mark bit 0x1 under the lock, notify observers of
     * BR.data, then schedule a pass. The field is set before the bit, so the pass that follows
     * reads the new value.
     */
    public void setData(@Nullable com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity.ImageBrowseEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setData that runs during this
            // pass sets a fresh bit, and that bit schedules another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHint = null;
        com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity.ImageBrowseEntity data = mData;

        // For example, after only setData the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // hint is read. After the constructor's invalidateAll the flags are 0x2, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves dataHint null, and that null is what the adapter receives.
                if (data != null) {
                    // read data.hint
                    dataHint = data.hint;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHint);
        }
    }
}
