/*
 * Builds the user settings screen. It shows the installed version beside the latest version cached
 * in MMKV, and routes taps to the version list, about, system and account screens. Logging out
 * asks for confirmation in a dialog, then clears the stored login info, opens the login screen and
 * finishes this one.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tangxg.libcommon.utils.AppUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.ActivityUserSetBinding;
import com.fensadex.ycai.entity.VersionInfo;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;

public class UserSetActivity extends BaseBindActivity<ActivityUserSetBinding> {
    @Override
    protected void initViews() {
        binding.ttitleVer.setTitleDrawableColor(activity.getResources().getColor(R.color.color_f3f5f9));
        // The version record is stored as JSON under version_obj. The null check below leaves the
        // version labels with their layout text when no record is parsed.
        String jsonString = MMKV.defaultMMKV().decodeString("version_obj");
        VersionInfo versionInfo = JSONObject.parseObject(jsonString, VersionInfo.class);
        if (versionInfo != null) {
            Integer.valueOf(AppUtils.getVerName(activity).replace(".", ""));
            // The current version label uses the installed version name, prefixed with V.
            binding.tvCurrentVersion.setText("V" + AppUtils.getVerName(activity));
            // The newer version label reads versionCode from the cached record, prefixed with V.
            binding.tvNewVersion.setText("V" + versionInfo.versionCode);
        }
        binding.llVersion.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Each entry opens its own screen and leaves this one on the back stack.
                startActivity(new Intent(context, VersionListActivity.class));
            }
        });

        binding.tvKs.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                Intent intent=new Intent(context,AboutActivity.class);
                startActivity(intent);
            }
        });

        binding.tvSysSet.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                Intent intent=new Intent(context,SysKSActivity.class);
                startActivity(intent);
            }
        });
        binding.tvAccountSet.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                Intent intent=new Intent(context, AccountSetActivity.class);
                startActivity(intent);
            }
        });
        binding.rlExitLogin.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // The message tells the user that logging out keeps chat history and account data.
                CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance("退出后，历史会话记录和账号信息不会被删除")
                        .setListener(new CustomDialogFragment.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Stored login info is cleared first. Then the login screen opens, and
                        // finish() removes this screen so back cannot return to it.
                        UserManager.get().removeLoginInfo();
                        Intent  intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The dialog is attached through the fragment manager under the tag rldialog.
                dialogFragment.show(getSupportFragmentManager(), "rldialog");
            }


        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set;
    }
}
