/*
 * Fills SmartTableViewBinding's six view fields from an inflated smart_table_view tree under a
 * LinearLayout root. mapBindings uses a static id-to-index table to place each view in an array.
 * The private constructor casts the entries into the parent's parameter order, then tags the root
 * and schedules a first rebind. executeBindings clears the single dirty flag without setting any
 * view property.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public class SmartTableViewBindingImpl extends SmartTableViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerFixed, 1);
        sViewsWithIds.put(R.id.horizontalScroll, 2);
        sViewsWithIds.put(R.id.headerScroll, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.btnPrev, 5);
        // Indices run from headerFixed at 1 to btnNext at 6. The parent's parameters come in a
        // different order, so the casts below look each one up.
        sViewsWithIds.put(R.id.btnNext, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartTableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root at index 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SmartTableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants btnNext, btnPrev, headerFixed, headerScroll, horizontalScroll,
        // recyclerView. From the table those are indices 6, 5, 1, 3, 2, 4. A mismatched index here
        // would put the wrong view in a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can store this binding for later
        // bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones flag becomes 1, and a rebind is requested, so hasPendingBindings
        // starts out true.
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
            // Resetting to 0 is the only effect of a rebind, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
