package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout (hongyangAndroid FlowLayout), served by no
 * reachable registry. A click on a tag toggles its selection, up to the max count (with a max of 1
 * the new tag replaces the old); selected tags are setSelected(true), and the listener gets the
 * selected positions. A new adapter starts with nothing selected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mTagFlowLayout = this;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.mTagDatas.size(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.mTagDatas.get(i));
            int position = i;
            tagView.setOnClickListener(v -> doSelect(position));
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        if (!mSelectedView.remove(position)) {
            if (mSelectedMax == 1) {
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            mSelectedView.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
        mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
