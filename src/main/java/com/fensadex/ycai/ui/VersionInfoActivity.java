/*
 * Shows the release notes of one version passed in the intent extra "item". When the extra is
 * missing it shows a toast and closes.
 */
package com.fensadex.ycai.ui;

import com.hjq.toast.ToastUtils;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityVersionInfoBinding;
import com.fensadex.ycai.entity.VersionInfo;

public class VersionInfoActivity extends BaseBindActivity<ActivityVersionInfoBinding> {
    @Override
    protected void initViews() {
        VersionInfo versionInfo = (VersionInfo) getIntent().getSerializableExtra("item");
        if (versionInfo == null) {
            ToastUtils.show("没有找到版本更新数据！");
            finish();
        } else {
            binding.tvTitile.setText("观潮AI"+versionInfo.versionCode+"更新说明");
            binding.tvTime.setText(versionInfo.time);
            // Descriptions hold literal backslash-n pairs, which are turned into real newlines so
            // the notes break into lines.
            binding.tvContent.setText(versionInfo.description.replace("\\n","\n"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_info;
    }
}
