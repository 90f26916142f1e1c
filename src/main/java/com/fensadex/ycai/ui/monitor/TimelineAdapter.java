/*
 * Shows TimelineItem rows as a vertical timeline. Each row has a title, a time, an optional
 * accept-content line, and a dot tinted by the item's state. The connector lines above the first
 * row and below the last row are hidden, so the line does not run past the ends.
 */
package com.fensadex.ycai.ui.monitor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {
    /**
     * Kept by reference; the adapter never copies or replaces it.
     */
    private List<TimelineItem> data;

    public TimelineAdapter(List<TimelineItem> data) {
        this.data = data;
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int pos) {
        TimelineItem item = data.get(pos);
        h.tvTitle.setText(item.title);
        // A null time is shown as empty text.
        h.tvTime.setText(item.time == null ? "" : item.time);
        if (!TextUtils.isEmpty(item.acceptContent)) {
            h.tvAccContent.setText(item.acceptContent);
            h.tvAccContent.setVisibility(View.VISIBLE);
        } else {
            h.tvAccContent.setVisibility(View.GONE);
        }
        // 控制上下线条
        h.lineTop.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
        h.lineBottom.setVisibility(pos == data.size()-1 ? View.INVISIBLE : View.VISIBLE);

        // 根据状态显示 dot 的颜色
        if (item.isActive) {
            h.dotView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50"))); // 绿色
        } else if (item.isDone) {
            h.dotView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9E9E9E"))); // 灰色
        } else {
            h.dotView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E0E0E0"))); // 浅灰
        }
    }

    @Override public int getItemCount() { return data.size(); }

    /**
     * Looks up each row view once when the holder is created, and reuses the references on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime,tvAccContent;
        View dotView;
        View lineTop, lineBottom;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            dotView = itemView.findViewById(R.id.dotView);
            lineTop = itemView.findViewById(R.id.lineTop);
            lineBottom = itemView.findViewById(R.id.lineBottom);
            tvAccContent = itemView.findViewById(R.id.acc_content);
        }
    }
}
