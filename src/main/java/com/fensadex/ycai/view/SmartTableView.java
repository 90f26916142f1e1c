/*
 * Shows column-oriented data as a paged table whose first column header stays fixed while the
 * other columns scroll sideways together. setTableData sorts the columns by their sort value,
 * turns their value lists into rows and posts setPreRender. setPreRender sizes the columns from
 * the list's width, builds the header and calls renderPage. renderPage gives the current slice of
 * rows to a new TableAdapter, and the previous and next buttons change currentPage and render
 * again. Horizontal offsets are shared through syncedScrolls and currentScrollX, which
 * onChildScrollChanged keeps in step.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;
import com.fensadex.ycai.entity.MsgSSEObj;
import com.fensadex.ycai.ui.TableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartTableView extends LinearLayout implements TableAdapter.OnScrollSyncListener {

    private HorizontalScrollView horizontalScroll;
    private RecyclerView recyclerView;
    private TableAdapter adapter;
    private Button btnPrev, btnNext;
    private int pageSize = 5;
    public int currentPage = 0;
    /**
     * Row-major copy of the cell values: rows.get(r).get(c) is the r-th value of the c-th sorted
     * column.
     */
    private List<List<String>> rows = new ArrayList<>();
    private List<MsgSSEObj.ObjData> tableData;
    private LinearLayout headerFixed;
    private LinearLayout headerScroll;
    private int columnWidth;
    /**
     * Horizontal scrollers to keep aligned; it starts with the list's own scroller and is passed
     * to each TableAdapter.
     */
    private final List<HorizontalScrollView> syncedScrolls = new ArrayList<>();
    /**
     * Last offset applied to the scrollers; each new adapter starts from it, so a page change
     * keeps the sideways position.
     */
    private int currentScrollX = 0;

    public SmartTableView(Context context) {
        super(context);
        init(context);
    }

    public SmartTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.smart_table_view, this, true);

        headerFixed = view.findViewById(R.id.headerFixed);
        headerScroll = view.findViewById(R.id.headerScroll);
        horizontalScroll = view.findViewById(R.id.horizontalScroll);
        recyclerView = view.findViewById(R.id.recyclerView);
        btnPrev = view.findViewById(R.id.btnPrev);
        btnNext = view.findViewById(R.id.btnNext);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        syncedScrolls.add(horizontalScroll);
        horizontalScroll.setOnScrollChangeListener((v, scrollX, scrollY, oldX, oldY) -> {
            onChildScrollChanged(scrollX, (HorizontalScrollView) v);
        });

        btnPrev.setOnClickListener(v -> {
            if (currentPage > 0) {
                currentPage--;
                renderPage();
            }
        });

        btnNext.setOnClickListener(v -> {
            // Example: 12 rows with pageSize 5 gives ceil(2.4) = 3 pages, so the button stops at
            // page index 2.
            int totalPages = (int) Math.ceil(rows.size() * 1.0 / pageSize);
            if (currentPage < totalPages - 1) {
                currentPage++;
                renderPage();
            }
        });
    }

    public void setTableData(List<MsgSSEObj.ObjData> result) {
        tableData = result;
        // Sorts the caller's own list in place by ascending sort value, so the column with the
        // lowest value becomes the fixed first column.
        Collections.sort(tableData, Comparator.comparingInt(a -> a.sort));
        // The row count is taken from the first column, and every other column is read at the same
        // indices.
        int valuesSize = tableData.get(0).values.size();
        rows.clear(); // 清空旧数据
        // New data opens on its first page; an old page number may lie past its end.
        currentPage = 0;
        for (int i = 0; i < valuesSize; i++) {
            List<String> row = new ArrayList<>();
            for (MsgSSEObj.ObjData item : tableData) {
                row.add(item.values.get(i));
            }
            rows.add(row);  // 每次循环一个新的row列表
        }
        // Deferred to a later UI-thread message so calculateColumnWidth reads the list's width
        // after layout has had a chance to run, not during this call.
        recyclerView.post(() -> setPreRender());

    }

    public void setPreRender() {
        int columnCount = tableData.size();
        columnWidth = calculateColumnWidth(columnCount);
        renderHeader();
        renderPage();
    }

    private int calculateColumnWidth(int columnCount) {
        // 最多按 5 列平分列表宽度
        int visibleColumns = Math.min(columnCount, 5);

        int parentWidth = recyclerView.getWidth();

        // Example: a 1080-pixel list gives 360 per column for 3 columns but 216 for 8 columns,
        // leaving about five in view and the rest reached by scrolling.
        return parentWidth / visibleColumns;
    }

    private void renderHeader() {
        headerFixed.removeAllViews();
        headerScroll.removeAllViews();

        for (int i = 0; i < tableData.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tableData.get(i).name);
            tv.setPadding(2, 4, 2, 4);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setMaxLines(Integer.MAX_VALUE);
            tv.setSingleLine(false);
            tv.setEllipsize(null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);

            // Only the first column's header goes in the fixed strip; the others go in the
            // scrolling strip.
            if (i == 0) {
                headerFixed.addView(tv);
            } else {
                headerScroll.addView(tv);
            }
        }
        // With a single column, the fixed header is resized to wrap its text and is centred.
        if (tableData != null && (tableData.size() == 1)) {
            ViewGroup.LayoutParams layoutParams = headerFixed.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            headerFixed.setGravity(Gravity.CENTER);
            headerFixed.setLayoutParams(layoutParams);
        }
    }

    public void renderPage() {
        int totalPages = (int) Math.ceil(rows.size() * 1.0 / pageSize);

        // 如果总数据量 <= pageSize，隐藏分页按钮
        if (rows.size() <= pageSize) {
            btnPrev.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

            btnPrev.setEnabled(currentPage > 0);
            btnNext.setEnabled(currentPage < totalPages - 1);

            // 按钮禁用时降低透明度
            btnPrev.setAlpha(currentPage > 0 ? 1.0f : 0.5f);
            btnNext.setAlpha(currentPage < totalPages - 1 ? 1.0f : 0.5f);
        }

        // On page 2 of 12 rows, fromIndex is 10 and toIndex is min(15, 12) = 12, so the last page
        // holds two rows.
        int fromIndex = currentPage * pageSize;
        int toIndex = Math.min(fromIndex + pageSize, rows.size());
        // The slice is copied so the adapter holds its own list rather than a view backed by rows.
        List<List<String>> pageData = new ArrayList<>(rows.subList(fromIndex, toIndex));

        // A new adapter is built for each page, seeded with the shared scroller list and the
        // current offset.
        adapter = new TableAdapter(pageData, tableData.size(), getContext(), syncedScrolls, currentScrollX, this,columnWidth);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onChildScrollChanged(int scrollX, HorizontalScrollView source) {
        // Equal offsets return at once, so a scroller moved by scrollTo that reports back the same
        // offset does not start another round of scrolling.
        if (scrollX == currentScrollX) return;
        currentScrollX = scrollX;
        for (HorizontalScrollView hsv : syncedScrolls) {
            if (hsv != source) {
                hsv.scrollTo(scrollX, 0);
            }
        }
    }

}
