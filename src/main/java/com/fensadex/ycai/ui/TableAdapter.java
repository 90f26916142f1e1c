/*
 * Binds a list of string rows into a RecyclerView as a table whose first column stays fixed while
 * the remaining cells sit in a horizontal scroller for each row. Each bind rebuilds the row's
 * TextViews, measures them at the fixed column width and stretches every cell to the tallest one,
 * so the row stays aligned. Every row scroller is registered in a shared list and reports its
 * horizontal movement through OnScrollSyncListener. currentScrollX is the offset that newly bound
 * rows start at, which lets outer code keep all rows in step.
 */
package com.fensadex.ycai.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.RowViewHolder> {
    /**
     * Position of the last tapped row. It is -1 before any tap and is set by the click listener in
     * onBindViewHolder.
     */
    private int selectedRow = -1;
    private final List<List<String>> rows;
    private final int columnCount;
    private final Context context;
    private final List<HorizontalScrollView> syncedScrolls; // 同步滚动容器
    /**
     * Tallest cell height for each row position. The array is sized to rows.size() when the
     * adapter is built, so it matches the row count at that moment.
     */
    private final int[] maxHeightPerRow;
    /**
     * Offset applied with scrollTo to each row when it is bound. It is package-private so code in
     * this package can update it as the user scrolls.
     */
    int currentScrollX;
    private final OnScrollSyncListener scrollSyncListener; // 子行横向滚动时通知外部同步
    /**
     * Width in pixels given to every cell. It is used both in the layout params and as the exact
     * measure width.
     */
    private final int columnWidth;

    public TableAdapter(List<List<String>> rows, int columnCount, Context context,
                        List<HorizontalScrollView> syncedScrolls, int crtScrolX,
                        OnScrollSyncListener scrollSyncListener, int columnWidth) {
        this.rows = rows;
        this.columnCount = columnCount;
        this.context = context;
        this.syncedScrolls = syncedScrolls;
        this.maxHeightPerRow = new int[rows.size()];
        this.currentScrollX = crtScrolX;
        this.scrollSyncListener = scrollSyncListener;
        this.columnWidth = columnWidth;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.table_row_item, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        List<String> row = rows.get(position);

        // Holders are recycled, so the cells of whatever row a holder showed before must be
        // dropped before the new ones are added.
        holder.fixedColumn.removeAllViews();
        holder.scrollableContainer.removeAllViews();
        int maxHeight = 0; // 当前行中最大高度
        maxHeightPerRow[position]=0;
        // 创建单元格并设置文本
        for (int i = 0; i < row.size(); i++) {
            TextView cell = new TextView(context);
            cell.setText(row.get(i));
            cell.setPadding(6,12,6,12);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(12);
            cell.setMaxLines(Integer.MAX_VALUE);
            cell.setSingleLine(false);
            cell.setEllipsize(null);
            // Cells get the fixed column width but a wrapping height, so long text breaks onto
            // more lines instead of widening the column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            cell.setLayoutParams(params);

            // 添加到固定列或可滚动区域
            if (i == 0) {
                // Index 0 becomes the fixed column, and indexes 1 and up go into the horizontally
                // scrolling container.
                holder.fixedColumn.addView(cell);
            } else {
                holder.scrollableContainer.addView(cell);
            }
        }

        // 测量每个单元格的高度，计算最大高度
        for (int i = 0; i < holder.fixedColumn.getChildCount(); i++) {
            View child = holder.fixedColumn.getChildAt(i);
            // Measuring with an exact width and an unspecified height gives the height the wrapped
            // text needs before layout has run.
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED
                    ));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }
        for (int i = 0; i < holder.scrollableContainer.getChildCount(); i++) {
            View child = holder.scrollableContainer.getChildAt(i);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED
                    ));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }
        // Example: cells measuring 40, 56 and 40 pixels give 56, and the loops below set all three
        // to 56 so the fixed and scrolling parts line up.
        maxHeightPerRow[position] = maxHeight;
        // 根据最大高度设置固定列和可滚动区域的高度
        for (int i = 0; i < holder.fixedColumn.getChildCount(); i++) {
            View child = holder.fixedColumn.getChildAt(i);
            // 设置固定高度
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Layout params are reassigned only when the height differs, which avoids a needless
            // layout request.
            if (params.height != maxHeight) {
                params.height = maxHeight;
                child.setLayoutParams(params);
            }
        }

        for (int i = 0; i < holder.scrollableContainer.getChildCount(); i++) {
            View child = holder.scrollableContainer.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params.height != maxHeight) {
                params.height = maxHeight;
                child.setLayoutParams(params);
            }
        }

        // 设置滚动同步
        if (!syncedScrolls.contains(holder.scrollContainer)) {
            // The contains check keeps a recycled scroller from being listed twice, since the same
            // holder is bound many times.
            syncedScrolls.add(holder.scrollContainer);
        }
        // A newly bound row starts at the shared offset so it matches the rows already on screen.
        holder.scrollContainer.scrollTo(currentScrollX, 0);
        holder.scrollContainer.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollSyncListener != null) {
                // Every scroll of this row is forwarded together with its source view, so the
                // listener can tell which row moved.
                scrollSyncListener.onChildScrollChanged(scrollX, (HorizontalScrollView)v);
            }
        });

        // 设置行点击事件
        holder.itemView.setOnClickListener(v -> {
            // The position is captured at bind time. notifyDataSetChanged then rebinds every
            // visible row.
            selectedRow = position;
            notifyDataSetChanged();
        });

        // 奇偶行背景设置
        if (position % 2 == 0) {
            // Even positions stay transparent and odd ones get a tint. For example, positions 0
            // and 2 are clear while 1 and 3 are tinted.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#1A1A6FEC"));
        }
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Holds the three views from table_row_item that each bind refills.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        LinearLayout fixedColumn;
        LinearLayout scrollableContainer;
        HorizontalScrollView scrollContainer;

        public RowViewHolder(@NonNull View itemView) {
            super(itemView);
            fixedColumn = itemView.findViewById(R.id.fixedColumn);
            scrollableContainer = itemView.findViewById(R.id.scrollableContainer);
            scrollContainer = itemView.findViewById(R.id.scrollContainer);
        }
    }
    /**
     * Called with a row's new horizontal offset and the scroller that produced it.
     */
    public interface OnScrollSyncListener {
        void onChildScrollChanged(int scrollX, HorizontalScrollView sourceScroll);
    }

}
