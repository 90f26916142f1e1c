/*
 * Shows the tasks for one status code taken from the fragment arguments. It posts "card/list" with
 * that status and fills a TaskCardAdapter, or shows the empty layout when nothing comes back.
 * Loading starts from initViews and again on every onResume, so the list refreshes when the user
 * returns from the detail screen. Callbacks check isAdded and the adapter before touching the
 * views.
 */
package com.fensadex.ycai.ui.monitor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindFragment;
import com.fensadex.ycai.databinding.FragmentTaskListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 按状态显示任务列表的 Fragment
 */
public class TaskFragment extends BaseBindFragment<FragmentTaskListBinding> {

    private static final String ARG_STATUS = "task_status";
    /**
     * Null when no arguments were set, and then sent as the status parameter as is.
     */
    private String taskStatus;
    private TaskCardAdapter adapter;

    /**
     * 创建本 Fragment 实例的工厂方法
     *
     * @param status 要筛选的状态码
     * @return 配置好参数的 TaskFragment 实例
     */
    public static TaskFragment newInstance(String status) {
        // The status is kept in the arguments Bundle, so it survives the fragment being recreated
        // by the system.
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskStatus = getArguments().getString(ARG_STATUS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page becomes resumed, for example after coming back from
        // MonitorDetailActivity.
        if (isAdded()) {
            loadTasks();
        }
    }

    /**
     * 初始化列表视图
     */
    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        if (context != null) {
            // 初始空列表
            adapter = new TaskCardAdapter(context, new ArrayList<>());
            binding.recyclerView.setAdapter(adapter);
        }

        loadTasks();
    }

    /**
     * 切换空状态视图的显示
     *
     * @param isEmpty 是否显示空状态
     */
    private void toggleEmptyView(boolean isEmpty) {
        if (isEmpty) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layoutEmptyState.setVisibility(View.GONE);
        }
    }

    /**
     * 按状态从服务端加载并显示任务列表
     */
    private void loadTasks() {
        // Skips the request when the fragment is detached, because the callback needs its views.
        if (!isAdded()) return;

        ApiService.post("card/list")
                .postJson(true)
                .addParams("status", taskStatus)
                .execute(new BaseResultCallBack<List<TaskModel>>() {
                    @Override
                    public void onSuccess(BaseResult<List<TaskModel>> data) {

                        // A missing adapter or missing data is shown as an empty list, with no
                        // toast.
                        if (!isAdded() || adapter == null || data == null || data.data == null) {
                            toggleEmptyView(true);
                            return;
                        }

                        List<TaskModel> tasks = data.data;
                        if (tasks.isEmpty()) {
                            // An empty result only hides the RecyclerView; the adapter keeps the
                            // items it had before.
                            toggleEmptyView(true);
                        } else {
                            adapter.updateList(tasks);
                            toggleEmptyView(false);
                        }
                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {
                        // On failure the error is shown as a toast prefixed 加载失败, together with
                        // the empty layout, but only while the fragment is still attached.
                        if (isAdded()) {
                            ToastUtils.show("加载失败: " + errorMsg);
                            toggleEmptyView(true);
                        }
                    }

                    // Nothing to release, because this fragment shows no loading indicator.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 返回当前 Fragment 的布局 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }
}
