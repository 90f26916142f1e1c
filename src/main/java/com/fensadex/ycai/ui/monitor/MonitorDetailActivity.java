/*
 * Shows the detail of one task, whose id comes from the intent. It calls "card/get/<id>" once to
 * fill the header (type, start date and status chip), then passes the loaded TaskModel to the two
 * pages of a ViewPager2 that a TabLayout labels. The fields currentTab, currentTab2 and
 * currentData are shared between initViews, the adapter's createFragment and the network callback.
 * The success callback only reaches a tab that has already been created or restored, so the second
 * tab also gets a delayed fill from currentData.
 */
package com.fensadex.ycai.ui.monitor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityMonitorDetailBinding;

public class MonitorDetailActivity extends BaseBindActivity<ActivityMonitorDetailBinding> {

    /**
     * Page titles in position order: position 0 is the follow-up page (DetailTabFragment) and
     * position 1 the basic details page (DetailTab2Fragment). The length of this array sets the
     * page count.
     */
    private final String[] tabTitles = {"跟进记录", "基本详情"};
    /**
     * Intent extra key; TaskCardAdapter puts the tapped task's id under it.
     */
    public static final String KEY_TASK_ID = "task_id";

    /**
     * Replaced in initViews by the intent extra, which is null when the caller did not put one.
     */
    private String currentTaskId = "";

    /**
     * Set by createFragment, or by the tag lookup after recreation; the success callback writes
     * the loaded task into it.
     */
    private DetailTabFragment currentTab;
    /**
     * Null until the second page is created or restored, so every use of it is guarded.
     */
    private DetailTab2Fragment currentTab2;

    /**
     * Last loaded task, kept so that a second tab created after the load can still be filled.
     */
    private TaskModel currentData;

    @Override
    protected void initViews() {
        // 从 Intent 获取数据
        currentTaskId = getIntent().getStringExtra(KEY_TASK_ID);
        // 加载顶部固定的详情
        loadFixedDetailData();

        // 设置 ViewPager2 Adapter
        binding.viewPager.setAdapter(new ViewPagerAdapter(this, currentTaskId));
        // After a recreation the pager reuses the restored tabs without calling createFragment.
        currentTab = (DetailTabFragment) getSupportFragmentManager().findFragmentByTag("f0");
        // FragmentStateAdapter tags each fragment "f" plus its item id, and the id defaults to the
        // position, so "f0" and "f1" match pages 0 and 1.
        currentTab2 = (DetailTab2Fragment) getSupportFragmentManager().findFragmentByTag("f1");

        // TabLayoutMediator 绑定
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        ).attach();

        // 返回按钮
        binding.ivBack.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });

        // Opens on the follow-up records page.
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * 加载顶部固定的任务详情数据
     */
    private void loadFixedDetailData() {
        // Hidden again in onFinish of the request below.
        showLoading();
        // The path ends in the raw task id, e.g. id 42 requests "card/get/42".
        ApiService.post("card/get/" + currentTaskId).postJson(true).execute(new BaseResultCallBack<TaskModel>() {
            @Override
            public void onSuccess(BaseResult<TaskModel> data) {
                if (data != null && data.data != null) {
                    currentData = data.data;
                    // 填充数据
                    binding.tvMdTitle.setText(data.data.type);
                    binding.tvMdCreatetime.setText("发起日期 " + data.data.createTime);
                    String status = data.data.status;
                    String statusText = "";
                    // A null status is mapped to "" because switching on a null String throws; ""
                    // then falls to default.
                    switch (status == null ? "" : status) {
                        case "1":
                            // 评估中
                            binding.btnItemStatus.setBackgroundResource(R.drawable.button_card_background);
                            statusText = "评估中";
                            break;

                        case "2":
                            // 处理中
                            binding.btnItemStatus.setBackgroundResource(R.drawable.button_card2_background);
                            statusText = "处理中";
                            break;

                        case "3":
                            // 已完成
                            binding.btnItemStatus.setBackgroundResource(R.drawable.button_card2_background);
                            statusText = "已完成";
                            break;

                        case "4":
                            // 已关闭
                            binding.btnItemStatus.setBackgroundResource(R.drawable.button_card3_background);
                            statusText = "已关闭";
                            break;

                        // The chip keeps its layout background and shows no text.
                        default:
                            // 未知状态（保持原样）
                            statusText = "";
                            break;
                    }

                    // A second tab that does not exist yet is filled later by the delayed runnable
                    // in createFragment, which reads currentData.
                    currentTab.setData(data.data);
                    if (currentTab2 != null) {
                        currentTab2.setData(data.data);
                    }
                    binding.btnItemStatus.setText(statusText);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Maps status codes to the same labels as TaskModel.getStatus; for example "3" returns 已完成,
     * and null or any other code returns "".
     */
    public String getStatus(String status) {
        String statusText = "";
        switch (status == null ? "" : status) {
            case "1":
                // 评估中
                statusText = "评估中";
                break;

            case "2":
                // 处理中
                statusText = "处理中";
                break;

            case "3":
                // 已完成
                statusText = "已完成";
                break;

            case "4":
                // 已关闭
                statusText = "已关闭";
                break;

            default:
                // 未知状态
                break;
        }
        return statusText;
    }

    /**
     * Builds the two detail pages for the task id it is given and records them in the activity's
     * tab fields.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        private final String taskId;

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String taskId) {
            super(fragmentActivity);
            this.taskId = taskId;
        }

        @Override
        public int getItemCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    currentTab = DetailTabFragment.newInstance(taskId);
                    return currentTab;
                case 1:
                    currentTab2 = DetailTab2Fragment.newInstance(taskId);
                    // 延迟填充数据，等 Fragment 创建流程结束后再写入
                    binding.ivBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentTab2 != null && currentData != null) {
                                currentTab2.setData(currentData);
                            }
                        }
                    }, 500);
                    return currentTab2;
                default:
                    // Reached only for positions outside 0..1, which getItemCount never yields.
                    return null;
            }
        }
    }

    /**
     * 返回当前 Activity 布局 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_detail;
    }
}
