/*
 * Lists released app versions fetched from the version/log endpoint in a RecyclerView, and opens
 * VersionInfoActivity with the tapped VersionInfo. initViews wires the adapter before sending the
 * request, so the callback always has an adapter to fill. Page 1 replaces the list and later pages
 * append to it.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityVersionListBinding;
import com.fensadex.ycai.entity.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class VersionListActivity extends BaseBindActivity<ActivityVersionListBinding> {
    /**
     * Starts with an empty list, which loadPreviewListData fills.
     */
    private BaseQuickAdapter<VersionInfo, BaseViewHolder> baseQuickAdapter;
    @Override
    protected void initViews() {
        initRecycler();
        loadPreviewListData();
    }

    private void initRecycler() {
        baseQuickAdapter = new BaseQuickAdapter<VersionInfo, BaseViewHolder>(R.layout.item_version, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, VersionInfo item) {
                // Each row shows a title built from versionCode, with the release time as its
                // subtitle.
                baseViewHolder.setText(R.id.tv_titile,"观潮AI"+item.versionCode+"更新说明").setText(R.id.tv_desc,item.time);
                baseViewHolder.getView(R.id.ll_item).setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View v) {
                        Intent intent = new Intent(context, VersionInfoActivity.class);
                        // The whole VersionInfo goes into the intent under the key item, which
                        // VersionInfoActivity reads back with getSerializableExtra.
                        intent.putExtra("item",item);
                        startActivity(intent);
                    }
                });
            }
        };
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_666666)));
        // The layout manager must be set for the RecyclerView to lay out any rows.
        binding.recyclerVersion.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerVersion.setAdapter(baseQuickAdapter);
    }

    /**
     * Requests "version/log" with type 2 plus the page and pageSize fields.
     */
    private void loadPreviewListData() {
        ApiService
                .get("version/log")
                .addParams("type",2)
                .addParams("page", pageIndex)
                .addParams("pageSize", pageSize)
                .execute(new BaseResultCallBack<List<VersionInfo>>() {
                    @Override
                    public void onSuccess(BaseResult<List<VersionInfo>> result) {
                        // A null result or null data leaves the list unchanged.
                        if (result != null && result.data != null) {
                            // Page 1 replaces whatever is shown, and any later page is appended.
                            // For example, page 2 adds its items after those of page 1.
                            if (pageIndex == 1){
                                baseQuickAdapter.setNewData(result.data);
                            }else {
                                baseQuickAdapter.addData(result.data);
                            }
                        }
                    }

                    @Override
                    public void onFaild(int code, @Nullable String message) {
                        // A failure only shows the server message, and the list keeps its current
                        // rows.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_list;
    }
}
