/*
 * Concrete binding that mirrors one TabData into the tab views: the icon image, the tab text and
 * its color, and a count badge. setTabData, or a field notification from the observed model, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits,
 * reads only the model fields the set bits touch, and updates only the matching views. A lock on
 * the instance guards every read and write of mDirtyFlags.
 */
package com.fensadex.ycai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.BR;
import com.fensadex.ycai.R;

public class CommonLayoutItemTabBindingImpl extends CommonLayoutItemTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; fl_tabitem_icon takes slot 4, after the
        // expression-bound root, icon, badge text and tab text at slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_tabitem_icon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /* dirty flags
        0x1L: tabData
        0x2L: tabData.selected
        0x4L, 0x8L: tabData icons
        0x10L: tabData.unTotal
        0x20L: tabData.text
        0x40L, 0x80L: tabData text colors
        0x100L: everything invalidated
    */
    private long mDirtyFlags = -1L;

    public CommonLayoutItemTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-slot array, indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonLayoutItemTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed object, the TabData held at local field 0.
        super(bindingComponent, root, 1
            , (com.tangxg.libcommon.views.CustomImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the lookup tags placed on these views now that they are resolved into fields.
        this.commonIvTab.setTag(null);
        this.commonTvTabText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views show defaults even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    /**
     * Only BR.tabData is accepted, and any other id returns false; the cast throws
     * ClassCastException if an object of another type is passed for it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tabData == variableId) {
            setTabData((com.fensadex.ycai.view.BottomIconTabLayout.TabData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabData(@Nullable com.fensadex.ycai.view.BottomIconTabLayout.TabData TabData) {
        // Moves the change listener from the old model to the new one at local field 0, so later
        // notifications arrive in onFieldChange with that id.
        updateRegistration(0, TabData);
        this.mTabData = TabData;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced, and every section of executeBindings
            // reacts to it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tabData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabData((com.fensadex.ycai.view.BottomIconTabLayout.TabData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified field id to its own dirty bit and returns true so the base class
     * schedules a rebind. BR._all, sent when the whole object reports a change, counts as a
     * replaced model; unlisted ids return false and cause no work.
     */
    private boolean onChangeTabData(com.fensadex.ycai.view.BottomIconTabLayout.TabData TabData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.iconSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconUnSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.unTotal) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.textSelectedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.textUnSelectedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change arriving during this pass
            // sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabDataText = null;
        boolean tabDataTextEmpty = false;
        int tabDataTextVisibility = 0;
        boolean tabDataSelected = false;
        int tabDataUnTotal = 0;
        boolean tabDataUnTotalGt0 = false;
        int tabDataUnTotalVisibility = 0;
        java.lang.String tabDataUnTotalText = null;
        java.lang.Object tabDataIconSelected = null;
        java.lang.Object tabDataIconUnSelected = null;
        java.lang.Object tabDataIcon = null;
        int tabDataTextSelectedColor = 0;
        int tabDataTextUnSelectedColor = 0;
        int tabDataTextColor = 0;
        com.fensadex.ycai.view.BottomIconTabLayout.TabData tabData = mTabData;

        // 0x1ff covers every input bit. Each mask below is the union of the bits one value depends
        // on, always including 0x1 and 0x100: for example 0x121 for the text, 0x111 for the badge
        // count and 0x1c3 for the text color.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                // With a null model every value keeps the default declared above: null text,
                // unselected, count 0 and color 0.
                if (tabData != null) {
                    // read tabData.text
                    tabDataText = tabData.text;
                }

                // read TextUtils.isEmpty(tabData.text)
                tabDataTextEmpty = android.text.TextUtils.isEmpty(tabDataText);
                if((dirtyFlags & 0x121L) != 0) {
                    if(tabDataTextEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read TextUtils.isEmpty(tabData.text) ? View.GONE : View.VISIBLE
                tabDataTextVisibility = ((tabDataTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The selected flag is read whenever the text color or the icon might change, since
            // both choose between two model fields with it.
            if((dirtyFlags & 0x1cfL) != 0) {
                if (tabData != null) {
                    // read tabData.selected
                    tabDataSelected = tabData.selected;
                }
                // Bits above 0x100 are local only; they record which branch was chosen so that
                // just the needed color or icon is read below.
                if((dirtyFlags & 0x1c3L) != 0) {
                    if(tabDataSelected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x10fL) != 0) {
                    if(tabDataSelected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (tabData != null) {
                    // read tabData.unTotal
                    tabDataUnTotal = tabData.unTotal;
                }

                // read tabData.unTotal > 0
                tabDataUnTotalGt0 = (tabDataUnTotal) > (0);
                if((dirtyFlags & 0x111L) != 0) {
                    if(tabDataUnTotalGt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read tabData.unTotal > 0 ? View.VISIBLE : View.GONE
                tabDataUnTotalVisibility = ((tabDataUnTotalGt0 ? android.view.View.VISIBLE : android.view.View.GONE));
            }
            // The badge text is refreshed only on a replaced model or a full invalidation, so a
            // notification for unTotal alone changes the badge visibility but not its text.
            if ((dirtyFlags & 0x101L) != 0) {
                if (tabData != null) {
                    // read tabData.getUnTotalText()
                    tabDataUnTotalText = tabData.getUnTotalText();
                }
            }
        }
        // Example: if only BR.selected fired and selected is now true, the flags hold 0x2 and
        // 0x10000. iconSelected is read here, the unselected icon is skipped, and the text and
        // badge sections stay untouched.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (tabData != null) {
                tabDataIconSelected = tabData.iconSelected;
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (tabData != null) {
                tabDataIconUnSelected = tabData.iconUnSelected;
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (tabData != null) {
                tabDataTextUnSelectedColor = tabData.textUnSelectedColor;
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (tabData != null) {
                tabDataTextSelectedColor = tabData.textSelectedColor;
            }
        }
        // A model with selected false yields textUnSelectedColor; with no model both colors stay
        // 0, so the label gets color 0.
        if ((dirtyFlags & 0x1c3L) != 0) {

                // read tabData.selected ? tabData.textSelectedColor : tabData.textUnSelectedColor
                tabDataTextColor = ((tabDataSelected) ? (tabDataTextSelectedColor) : (tabDataTextUnSelectedColor));
        }
        if ((dirtyFlags & 0x10fL) != 0) {

                // read tabData.selected ? tabData.iconSelected : tabData.iconUnSelected
                tabDataIcon = ((tabDataSelected) ? (tabDataIconSelected) : (tabDataIconUnSelected));
        }
        if ((dirtyFlags & 0x10fL) != 0) {

            // The icon object chosen above, possibly null, goes to the image view's static loader
            // with the other arguments fixed.
            com.tangxg.libcommon.views.CustomImageView.loadImageUrl(this.commonIvTab, tabDataIcon, null, false, 0);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonTvTabText, tabDataText);
            this.commonTvTabText.setVisibility(tabDataTextVisibility);
        }
        if ((dirtyFlags & 0x1c3L) != 0) {

            this.commonTvTabText.setTextColor(tabDataTextColor);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // mboundView2 is the count badge text at slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tabDataUnTotalText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.mboundView2.setVisibility(tabDataUnTotalVisibility);
        }
    }
}
