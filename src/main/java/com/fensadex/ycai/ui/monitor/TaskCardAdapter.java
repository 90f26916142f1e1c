/*
 * Turns a list of TaskModel into task cards. Each card shows the title, the status label from
 * TaskModel.getStatus, the request content and the submit time. Its status code picks the chip
 * background and decides whether the confirm-date line is shown. A tap opens MonitorDetailActivity
 * for that task's id. The adapter keeps the list it was given and updateList refills that same
 * list in place.
 */
package com.fensadex.ycai.ui.monitor;

import android.content.Context;
import android.content.Intent;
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

/**
 * 任务卡片列表的适配器
 */
public class TaskCardAdapter extends RecyclerView.Adapter<TaskCardAdapter.TaskViewHolder> {

    /**
     * The caller's own list, not a copy; updateList clears and refills it, so it must be mutable.
     */
    private final List<TaskModel> taskList;
    private final Context context;

    public TaskCardAdapter(Context context, List<TaskModel> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_card, parent, false);
        // The context is passed on so the holder can read colours and start the detail activity.
        return new TaskViewHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        TaskModel task = taskList.get(position);
        holder.bind(task);
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * newList must be a different object from taskList, because clearing first would empty both.
     * The whole list is rebound.
     */
    public void updateList(List<TaskModel> newList) {
        taskList.clear();
        taskList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder 类
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView btnStatus;
        private final TextView tvConfirmDate;
        private final TextView tvDescription;
        private final TextView tvSubmitTime;
        private final Context context;

        public TaskViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
            btnStatus = itemView.findViewById(R.id.btn_item_status);
            tvConfirmDate = itemView.findViewById(R.id.tv_item_confirm_date);
            tvDescription = itemView.findViewById(R.id.tv_item_description);
            tvSubmitTime = itemView.findViewById(R.id.tv_item_submit_time);
            this.context = context;
        }

        /**
         * 绑定数据到 UI
         */
        public void bind(TaskModel task) {
            // Concatenation turns a null type into the text "null".
            tvTitle.setText(task.type + "");
            btnStatus.setText(task.getStatus());
            // Holders are reused, so the confirm-date text and visibility are reset before each
            // status sets them.
            tvConfirmDate.setText("");
            tvDescription.setText(task.requestContent + "");

            tvSubmitTime.setText("提交时间 " + task.createTime);

            tvConfirmDate.setVisibility(View.GONE);

            // Null status becomes "" and falls to default, because switching on null throws.
            switch (task.status == null ? "" : task.status) {
                case "1":
                    // 评估中
                    btnStatus.setBackgroundResource(R.drawable.button_card_background);
                    tvConfirmDate.setVisibility(View.GONE);
                    break;

                case "2":
                    // 处理中
                    btnStatus.setBackgroundResource(R.drawable.button_card2_background);
                    // The confirm-date line appears only when planCompleteDate is non-empty;
                    // otherwise it stays hidden from the reset above.
                    if (!TextUtils.isEmpty(task.planCompleteDate)) {
                        tvConfirmDate.setText("确认完成日期 " + task.planCompleteDate);
                        tvConfirmDate.setVisibility(View.VISIBLE);
                        tvConfirmDate.setTextColor(context.getResources().getColor(R.color.color_ff376));
                    }
                    break;

                case "3":
                    // 已完成
                    if (!TextUtils.isEmpty(task.planCompleteDate)) {
                        tvConfirmDate.setText("确认完成日期 " + task.planCompleteDate);
                        tvConfirmDate.setVisibility(View.VISIBLE);
                        tvConfirmDate.setTextColor(context.getResources().getColor(R.color.color_ff376));
                    }
                    btnStatus.setBackgroundResource(R.drawable.button_card2_background);
                    // Shown even when the date is empty, in which case the line is blank.
                    tvConfirmDate.setVisibility(View.VISIBLE);
                    break;

                case "4":
                    // 已关闭
                    tvConfirmDate.setText("");
                    tvConfirmDate.setTextColor(context.getResources().getColor(R.color.color_ff9000));
                    btnStatus.setBackgroundResource(R.drawable.button_card3_background);
                    tvConfirmDate.setVisibility(View.VISIBLE);
                    break;
                default:
                    // 默认状态（如未知状态）
                    btnStatus.setBackgroundColor(Color.LTGRAY);
                    break;

            }


            // 点击进入任务详情
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MonitorDetailActivity.class);
                intent.putExtra(MonitorDetailActivity.KEY_TASK_ID, task.id);
                context.startActivity(intent);
            });
        }
    }
}
