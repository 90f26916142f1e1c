/*
 * Second detail tab of a monitoring task. onCreate reads the task id from the arguments, and
 * initViews builds a fixed three-item attachment list from it. The host pushes task content
 * through setData, which fills the request text, time range, expected time and contact fields. It
 * also shows the requested files as an image grid through ImagePublishAdapter.
 */
package com.fensadex.ycai.ui.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindFragment;
import com.fensadex.ycai.config.DataCallBack;
import com.fensadex.ycai.databinding.FragmentDetailTab2Binding;
import com.fensadex.ycai.ui.adapter.ImagePublishAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailTab2Fragment extends BaseBindFragment<FragmentDetailTab2Binding> implements AttachmentAdapter.OnAttachmentClickListener {
    private static final String ARG_TASK_ID = "task_id";
    private String taskId;

    public static DetailTab2Fragment newInstance(String taskId) {
        DetailTab2Fragment fragment = new DetailTab2Fragment();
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
        return R.layout.fragment_detail_tab2;
    }

    @Override
    protected void initViews() {

        loadAttachmentData(taskId);
        // 初始化时间日志
        initTimelineView();
    }

    private void initAttachmentRecyclerView(List<String> fileInfos) {
        // An empty URL list leaves the grid without an adapter.
        if (fileInfos.size() <= 0) return;
        ImagePublishAdapter imagePublishAdapter = new ImagePublishAdapter(getActivity(),
                fileInfos, R.layout.item_selector_img_100, "", 4);
        imagePublishAdapter.setCusData(false,false);
        // The completion callback does nothing in this tab.
        imagePublishAdapter.setListener(new DataCallBack.SimpleComplete<Integer>() {
            @Override
            public void complete(Integer value) {

            }
        });
        binding.imgsMyGrid.setAdapter(imagePublishAdapter);
    }

    /**
     * Returns three fixed sample items, and only the third name depends on taskId; for example,
     * taskId "7" gives "附加的说明文档_7.pdf".
     */
    private List<AttachmentItem> loadAttachmentData(String taskId) {
        List<AttachmentItem> list = new ArrayList<>();
        list.add(new AttachmentItem("2026年春节长春市红旗街商圈消费数据表.xlsx", "xsl", "http://example.com/data1.xlsx"));
        list.add(new AttachmentItem("2026年春节长春市红旗街商圈消费数据分析报告.docx", "doc", "http://example.com/report.docx"));
        list.add(new AttachmentItem("附加的说明文档_" + taskId + ".pdf", "pdf", "http://example.com/doc_add.pdf"));
        return list;
    }

    
    private void initTimelineView() {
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
    /**
     * Writes straight into binding, so it must be called after the fragment's view has been
     * created.
     */
    public void setData(TaskModel data) {
        this.data = data;
        binding.tvContent.setText(data.requestContent);
        if (!TextUtils.isEmpty(data.requestTimeRange)){
            // requestTimeRange has the form "start,end"; for example, "09:00,18:00" puts 09:00 in
            // the start field and 18:00 in the end field. A null or empty range leaves both fields
            // unset.
            String[] rangeTimes = data.requestTimeRange.split(",");
            binding.tvStartTime.setText(rangeTimes[0]);
            binding.tvEndTime.setText(rangeTimes[1]);
        }
        binding.tvEndtime2.setText(data.requestExpectTime);
        binding.edphont.setText(data.userLink);

        // The file URLs returned by getRequestFileUrlArray feed the image grid.
        initAttachmentRecyclerView(data.getRequestFileUrlArray());
    }

}
