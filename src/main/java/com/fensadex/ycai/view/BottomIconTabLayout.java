/*
 * Builds a bottom tab bar in which each tab shows a data-bound custom view and switches among
 * fragments that sit in one container. initCustomTabLayout must run first: it stores the tab data,
 * fragments, manager and container id, creates one tab per data item, shows the first fragment and
 * then installs the selection listener. Tab position i matches list index i in both tabDataList
 * and fragments, and the fragment for tab i is tagged "fTag_tab_" + i. On each selection the
 * fragment for that tab is added or shown and every other added one is hidden, so hidden fragments
 * keep their state.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.tangxg.libcommon.utils.PixUtils;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.databinding.CommonLayoutItemTabBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomIconTabLayout extends TabLayout {
    /**
     * Each item is bound to one tab's custom view, so changing a field and calling notifyChange
     * redraws that tab.
     */
    private List<TabData> tabDataList = new ArrayList<>();//标签数据列表

    //tab切换保留Fragment操作
    private List<Fragment> fragments;
    private int currentPosition;
    private FragmentManager manager;
    private int tabResLayoutId;//Tab内容布局Id，一般为mainviewId,这里也作为FragmentTabViewId
    /**
     * Starts at 0, matching the fragment that initCustomTabLayout shows first, so selecting tab 0
     * again later does not reload it.
     */
    private int oldPosition;

    private int publishIndex = 0;

    public BottomIconTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public BottomIconTabLayout(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomIconTabLayout(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setTabRippleColor(
                ColorStateList.valueOf(getContext().getResources().getColor(android.R.color.white)));
    }

    /**
     * 初始化自定义标签布局，传入数据
     *
     * @param tabDataList
     * @param fragments
     */
    public void initCustomTabLayout(List<TabData> tabDataList, List<Fragment> fragments,
            FragmentManager manager, int tabViewId) {
        // Old tabs are cleared before the empty check, so a null or empty list leaves the bar
        // empty but keeps the previous fragments and manager.
        removeAllTabs();
        publishIndex = 0;
        if (tabDataList == null || tabDataList.isEmpty()) {
            return;
        }
        this.tabDataList = tabDataList;
        this.fragments = fragments;
        this.manager = manager;
        this.tabResLayoutId = tabViewId;
        for (int i = 0; i < tabDataList.size(); i++) {
            TabData tabData = tabDataList.get(i);
            // No listener is registered yet, so the automatic selection of the first added tab
            // fires no callback; the next lines do its work by hand.
            addTab(newTab().setCustomView(getView(tabData)));
        }

        // The list is non-empty at this point, so tab 0 exists. The fragments list must also be
        // non-empty and line up with the tabs.
        getTabAt(0).getCustomView().setSelected(true);
        FragmentTransaction transaction = manager.beginTransaction();
        // A recreated activity's manager already holds the old tab fragments under these tags;
        // they make way for the given ones.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = manager.findFragmentByTag("fTag_tab_" + i);
            if (restored != null) transaction.remove(restored);
        }
        // This is queued in the same transaction after the removals, so the stale fragment with
        // the same tag leaves first.
        transaction.add(tabViewId, fragments.get(0), "fTag_tab_0");
        // The commit runs asynchronously and does not throw if the host has already saved its
        // state.
        transaction.commitAllowingStateLoss();

        tabListener();
    }


    /**
     * tab切换逻辑处理
     */
    private void tabListener() {
        // Clearing first keeps repeated initCustomTabLayout calls from stacking listeners that
        // would run each switch twice.
        clearOnTabSelectedListeners();
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabData tabData = tabDataList.get(position);
                tabData.selected = true;
                // All items are notified, not only the selected one, so every tab's binding
                // re-reads its selected flag.
                for (TabData tabData1 : tabDataList) {
                    tabData1.notifyChange();
                }
                //判断和历史是否是同一个，避免重复加载
                if (oldPosition == position) {
                    TLog.info("return:");
                    return;
                }
                // For example, with tab 0 showing and tab 2 tapped, fragment 2 is added (or shown
                // if added earlier) and fragment 0 is hidden.
                oldPosition = position;
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (position == i) {
                        if (!fragment.isAdded() && manager.findFragmentByTag(
                                "fTag_tab_" + i) == null) {
                            TLog.info("add__:" + fragment);
                            fragmentTransaction.add(tabResLayoutId, fragment, "fTag_tab_" + i);
                        } else {
                            if (fragment.isAdded()) {
                                fragmentTransaction.show(fragment);
                            }
                        }
                    } else {
                        //show hide 无生命周期流程 onResume
                        if (fragment.isAdded() && manager.findFragmentByTag(
                                "fTag_tab_" + i) != null) {
                            fragmentTransaction.hide(fragment);
                        }
                    }
                }
                // The commit runs synchronously, so the fragments are visible or hidden when this
                // callback returns. executePendingTransactions then flushes any commits still
                // queued, such as the one from init.
                fragmentTransaction.commitNowAllowingStateLoss();
                manager.executePendingTransactions();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabData tabData = tabDataList.get(position);
                tabData.selected = false;
                for (TabData tabData1 : tabDataList) {
                    tabData1.notifyChange();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private View getView(TabData tabData) {
        //这里也可以使用 getContext().getSystemService()和<merge />标签 或 获取主题控制
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.common_layout_item_tab, null);
        CommonLayoutItemTabBinding itemTabBinding = DataBindingUtil.bind(inflate);
        itemTabBinding.setTabData(tabData);
        // A tab with no label gets an 8dp bottom margin on its icon container. The cast assumes
        // the icon container sits in a LinearLayout in the item layout.
        if (TextUtils.isEmpty(tabData.text)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemTabBinding.flTabitemIcon.getLayoutParams();
            layoutParams.bottomMargin = PixUtils.dp2px(8);
            itemTabBinding.flTabitemIcon.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    public void setSelectedIndex(int index) {
        // An index out of range yields null and the call does nothing. Otherwise select() fires
        // the listener, and the custom view's selected state is also set directly.
        Tab tabAt = getTabAt(index);
        if (tabAt != null) {
            tabAt.select();
            tabAt.getCustomView().setSelected(true);
        }
    }

    public void notifyUnread(int index, int total) {
        Tab tab = getTabAt(index);
        // An out-of-range index returns here before tabDataList is indexed.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TabData tabData = tabDataList.get(index);
        tabData.unTotal = total;
        tabData.notifyChange();
    }

    public TabLayout getTabLayoutView() {
        return this;
    }

    @SuppressWarnings("unused")
    public static class TabData extends BaseObservable implements Serializable {
        @Bindable
        public Object iconSelected;
        @Bindable
        public Object iconUnSelected;
        @Bindable
        public String text;
        @Bindable
        public int textSelectedColor;
        @Bindable
        public int textUnSelectedColor;
        @Bindable
        public int unTotal;
        @Bindable
        public boolean selected;


        /**
         * The count as decimal text, for example unTotal 5 gives "5".
         */
        public String getUnTotalText() {
            return unTotal + "";
        }

    }

}
