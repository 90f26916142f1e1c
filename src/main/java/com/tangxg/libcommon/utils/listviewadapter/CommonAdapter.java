/*
 * getView asks ViewHolder.get for a recycled or newly inflated row, lets the subclass fill it in
 * convert, and returns the holder's view. getCount and getItem read mDatas directly, so edits made
 * through getDatas show after notifyDataSetChanged.
 */
package com.tangxg.libcommon.utils.listviewadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list that callers may change in place (getDatas); each row is bound
 * through convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are inserted, removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), holder.getConvertView(), position);
        return holder.getConvertView();
    }

    /**
     * Rows are reused, so convert must set every view it changes, or values from an earlier item
     * remain.
     */
    public abstract void convert(ViewHolder holder, T item, View convertView, int position);
}
