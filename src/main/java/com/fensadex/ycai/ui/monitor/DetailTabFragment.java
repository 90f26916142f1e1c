/*
 * First detail tab of a monitoring task. initViews does nothing, so all content arrives through
 * setData, which must run after the binding exists. setData builds the status timeline and then
 * either shows the feedback text with an attachment list or hides the feedback section. Copy and
 * download taps on attachments come back to this fragment, which acts as the AttachmentAdapter
 * listener.
 */
package com.fensadex.ycai.ui.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindFragment;
import com.fensadex.ycai.databinding.FragmentDetailTabBinding;

import java.util.ArrayList;
import java.util.List;

public class DetailTabFragment extends BaseBindFragment<FragmentDetailTabBinding> implements AttachmentAdapter.OnAttachmentClickListener {
    private static final String ARG_TASK_ID = "task_id";
    private String taskId;

    public static DetailTabFragment newInstance(String taskId) {
        DetailTabFragment fragment = new DetailTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TASK_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_TASK_ID);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_tab;
    }

    @Override
    protected void initViews() {

    }

    private void initAttachmentRecyclerView(List<AttachmentItem> fileInfos) {
        // This fragment is passed as the listener, so row actions arrive in onCopyClick and
        // onDownloadClick below.
        AttachmentAdapter adapter = new AttachmentAdapter(fileInfos, this,getActivity());
        binding.rvAttachments.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvAttachments.setAdapter(adapter);
        // 解决嵌套滑动问题
        binding.rvAttachments.setNestedScrollingEnabled(false);
    }

    private void initTimelineView(TaskModel data_model) {
        String createTime = data_model.createTime;
        String acceptTime = data_model.acceptTime;
        String day = data_model.planCompleteDate;
        String planCompleteTime = data_model.planCompleteTime;
        String finishTime = data_model.finishTime;
        binding.rvTimes.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are added newest first, so the submit step is always last in the list.
        List<TimelineItem> timelineItems = new ArrayList<>();
        // "4" shows only the close and submit steps.
        if ("4".equals(data_model.status)){
            // When finishTime is empty, both flags are false for the first step. The submit step
            // is always added with both flags true.
            boolean timeContentVisible = !TextUtils.isEmpty(finishTime);
            timelineItems.add(new TimelineItem("关闭数据监测", finishTime,  timeContentVisible, timeContentVisible));
            timelineItems.add(new TimelineItem("数据监测提交", createTime, true, true));
        }else {
            boolean timeContentVisible = !TextUtils.isEmpty(finishTime);
            timelineItems.add(new TimelineItem("数据监测反馈结果", finishTime,  timeContentVisible, timeContentVisible));

            boolean planTimeVisible = !TextUtils.isEmpty(planCompleteTime);
            // The title gets "为" plus day only when day is non-empty; for example, day "D" gives
            // "确认最终完成日期为D".
            timelineItems.add(new TimelineItem( "确认最终完成日期"+(TextUtils.isEmpty(day)?"":"为"+day), planCompleteTime, planTimeVisible,planTimeVisible));

            boolean acceptTimeVisible = !TextUtils.isEmpty(acceptTime);
            // Only this step also receives acceptContent.
            timelineItems.add(new TimelineItem("确认受理", acceptTime, acceptTimeVisible, acceptTimeVisible, data_model.acceptContent));
            timelineItems.add(new TimelineItem("数据监测提交", createTime, true, true));
        }
        binding.rvTimes.setAdapter(new TimelineAdapter(timelineItems));
        
    }
    
    // 实现附件操作回调
    @Override
    public void onCopyClick(AttachmentItem item) {
        getContext();
    }

    /**
     * It only shows a long toast with the name and the URL, and nothing is fetched in this class.
     */
    @Override
    public void onDownloadClick(AttachmentItem item) {
        // 模拟下载操作
        Toast.makeText(getContext(), "开始下载: " + item.getName() + " (" + item.getUrl() + ")", Toast.LENGTH_LONG).show();
    }

    private TaskModel data;
    public void setData(TaskModel data_model) {
        this.data = data_model;
        initTimelineView(data_model);
        // && binds tighter than ||, so the section shows when there are files or when there is
        // finish text. For example, null fileInfos with non-empty finishContent still enters, and
        // the adapter then reports zero rows for the null list.
        if (data_model.fileInfos != null && data_model.fileInfos.size() > 0 || !TextUtils.isEmpty(data_model.finishContent)){
            binding.tvFkjg.setText(data_model.finishContent);
            initAttachmentRecyclerView(data_model.fileInfos);
        }else {
            // Otherwise the whole feedback block is removed from the layout.
            binding.llFkla.setVisibility(View.GONE);
        }

    }
}
