/*
 * Deletes the signed-in account after a confirmation dialog. Confirming posts to
 * auth/closeAccount; a response with non-null data clears the stored login and opens MainActivity
 * with isLogin set to "ok".
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.ActivityLogoffBinding;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;

public class LogOffActivity extends BaseBindActivity<ActivityLogoffBinding> {

    @Override
    protected void initViews() {
        // 注销按钮点击，先弹窗确认
        binding.btnOk.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // onCancel is empty, so cancelling sends no request and leaves the account as it
                // is.
                CustomDialogFragment.newInstance("注销后账号数据无法恢复")
                        .setListener(new CustomDialogFragment.DialogListener() {
                            @Override
                            public void onConfirm() {
                                doLogoffReq();
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show(getSupportFragmentManager(), "aichat_dialog");
            }
        });


    }

    private void doLogoffReq() {
        // No parameters are added to this request, so the server must identify the account from
        // the session.
        ApiService.post("auth/closeAccount")
                .postJson(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void onSuccess(BaseResult<String> model) {
                        // Login info is removed only when data is non-null; otherwise the user
                        // stays on this screen with no message.
                        if (model.data != null) {
                            UserManager.get().removeLoginInfo();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("isLogin", "ok");
                            startActivity(intent);
                            // finish removes this screen, so Back from MainActivity does not
                            // return here. AccountSetActivity is not finished by this code.
                            finish();
                        }
                    }

                    @Override
                    public void onFaild(int code, String message) {
                        // A failure only shows the server's message as a toast, and the stored
                        // login is kept.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {
                        LogOffActivity.this.hideLoading();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }
}
