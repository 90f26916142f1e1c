package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for com.zhy.view.flowlayout.TagAdapter (hongyangAndroid FlowLayout), served by no
 * reachable registry. Makes one tag view for each item of its list.
 */
public abstract class TagAdapter<T> {
    final List<T> mTagDatas;
    TagFlowLayout mTagFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tag views of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        mTagFlowLayout.changeAdapter();
    }
}
