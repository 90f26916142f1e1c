/*
 * Signs the user in. initViews refills the last saved user name and password from MMKV and goes
 * straight to MainActivity when a token is already stored. Otherwise it sets up the login button,
 * the clickable agreement text and a floating header animation. Logging in requires the agreement
 * checkbox; when it is unticked, a tips dialog lets the user accept and continue. loginHttp posts
 * the credentials, and on non-null data it saves the token and login info, stores the credentials
 * for next time and opens MainActivity.
 */
package com.fensadex.ycai.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechUtility;
import com.tangxg.libcommon.utils.IClickListener;
import com.tencent.mmkv.MMKV;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.config.WebSocketManager;
import com.fensadex.ycai.databinding.ActivityLoginBinding;
import com.fensadex.ycai.entity.LoginInfo;
import com.fensadex.ycai.ui.dialog.UserTipsDialogFragment;
import com.fensadex.ycai.utils.TextViewUtils;

public class LoginActivity extends BaseBindActivity<ActivityLoginBinding> {

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the WebSocket is disconnected whenever
        // this screen comes to the front.
        WebSocketManager.getInstance().disconnect();
    }

    @Override
    protected void initViews() {
        String userName = MMKV.defaultMMKV().decodeString("username");
        String pwd = MMKV.defaultMMKV().decodeString("password");
        // Each field is prefilled only when a non-empty value was stored by an earlier successful
        // login.
        if (!TextUtils.isEmpty(userName)) {
            binding.etName.setText(userName);
        }
        if (!TextUtils.isEmpty(pwd)) {
            binding.etPwd.setText(pwd);
        }
        // The agreement text is set up before the token check, so it runs even when the screen is
        // about to close.
        processTextClick();
        // A stored token counts as signed in. Returning here skips setting up the button listener
        // and the animation.
        if (!TextUtils.isEmpty(UserManager.get().getToken())) {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        binding.btnLogin.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                hideKeyboard();
                // Accepting in the dialog ticks the box and logs in at once; cancelling leaves the
                // box unticked and sends no request.
                if (!binding.cbPwd.isChecked()) {
                    UserTipsDialogFragment.newInstance("")
                            .setListener(new UserTipsDialogFragment.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    binding.cbPwd.setChecked(true);
                                    loginHttp();
                                }

                                @Override
                                public void onCancel() {
                                    binding.cbPwd.setChecked(false);
                                }
                            })
                            .show(getSupportFragmentManager(), "UserTipsDialogFragment");
                } else {
                    loginHttp();
                }
            }
        });
        createFloatingAnimation(binding.ivHeadLogin);
    }

    private void processTextClick() {
        // The three arrays list the agreement first and the privacy policy second; the two links
        // open the same URL constants as in AboutActivity.
        String[] keywords = {"用户协议", "隐私政策"};
        View.OnClickListener[] listeners = {
                v -> {
                    Intent intent = new Intent(activity, WebLinkActivity.class);
                    intent.putExtra("url", UrlConfig.GCAI_ONE);
                    intent.putExtra("title", "用户协议");
                    startActivity(intent);
                },
                v -> {
                    Intent intent = new Intent(activity, WebLinkActivity.class);
                    intent.putExtra("url", UrlConfig.GCAI_TWO);
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }
        };
        int[] colors = {
                Color.parseColor("#037AFF"),
                Color.parseColor("#037AFF")
        };
        TextViewUtils.setClickableText(binding.tvCbtext, "使用账号登录并同意用户协议和隐私政策",
                keywords, listeners, colors);
    }

    private void loginHttp() {
        // Both values are trimmed, so the trimmed forms are what get sent and later saved to MMKV.
        // Empty fields are not checked here.
        String userName = binding.etName.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString().trim();
        showLoading();
        ApiService.post(UrlConfig.POST_LOGIN)
                .addParams("username", userName)
                .addParams("password", pwd)
                .postJson(true)
                .execute(new BaseResultCallBack<LoginInfo>() {
                    @Override
                    public void onSuccess(BaseResult<LoginInfo> model) {
                        if (model.data != null) {
                            // The speech utility is initialised only after a successful login,
                            // before the token is saved.
                            SpeechUtility.createUtility(activity, "appid=" + "YOUR_IFLYTEK_APPID");
                            // The token and login info are saved before MainActivity starts. The
                            // next time this screen opens, the token check sends the user straight
                            // on.
                            UserManager.get().saveToken(model.data.token);
                            UserManager.get().saveLoginInfo(model.data);
                            MMKV.defaultMMKV().encode("username", userName);
                            MMKV.defaultMMKV().encode("password", pwd);
                            Intent intent = new Intent(activity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFaild(int code, String message) {
                        // On failure the fields and the checkbox keep their values, so the user
                        // can retry.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading indicator that loginHttp showed before sending the
                        // request.
                        LoginActivity.this.hideLoading();
                    }
                });
    }


    /**
     * 创建悬浮动画，对指定的 ImageView 循环播放
     */
    private void createFloatingAnimation(ImageView targetView) {
        // 创建上下漂浮动画（位移动画）
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY", // 使用 translationY 控制上下移动
                -30f,       // 初始位置（向上移动 30 像素）
                30f         // 结束位置（向下移动 30 像素）
        );
        // One pass moves the view from 30 px above to 30 px below its laid-out position. With
        // REVERSE and INFINITE it bobs across 60 px, taking 1.2 s each way and 2.4 s per full
        // cycle.
        animator.setDuration(1200); // 动画持续1.2秒
        animator.setInterpolator(new LinearInterpolator()); // 匀速动画
        // 设置循环播放逻辑
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限次数播放动画
        animator.setRepeatMode(ValueAnimator.REVERSE);    // 每次播放完成后反转方向（上→下→上）
        // 启动动画
        animator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


}
