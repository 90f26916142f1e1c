/*
 * Plays a bundled splash video, then runs a fixed chain of startup checks before moving to the
 * login or main screen. When the video ends, a first-run privacy tips dialog appears until the
 * user confirms it, and that choice is stored in MMKV. The location SDK is then told that privacy
 * was shown and agreed, and initSplash runs. initSplash stops if a VPN is active; otherwise
 * loadVersion fetches version entries, records web content version changes and may show an update
 * dialog. Paths that show no update dialog reach doCheckToken, which either replays stored
 * credentials through loginHttp or opens the login page.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.iflytek.cloud.SpeechUtility;
import com.tangxg.libcommon.utils.AppUtils;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.AppConfig;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.ActivitySplashIndexBinding;
import com.fensadex.ycai.entity.LoginInfo;
import com.fensadex.ycai.entity.VersionInfo;
import com.fensadex.ycai.ui.dialog.UserTipsDialogFragment;
import com.fensadex.ycai.ui.dialog.VersionDialogFragment;
import com.fensadex.ycai.ui.dialog.VpnDialogFragment;
import com.fensadex.ycai.utils.AgentWebPreloader;
import com.fensadex.ycai.utils.WebViewPreloader;

import java.util.List;

public class SplashIndexActivity extends BaseBindActivity<ActivitySplashIndexBinding> {
    /**
     * Playback position in milliseconds, saved by onPause and restored by onResume.
     */
    private int currentPosition = 0;
    /**
     * Set once the video finishes, so onResume does not restart playback while the startup dialogs
     * or network checks are running.
     */
    private boolean completed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_index;
    }

    @Override
    protected void initViews() {
        // Preloading starts before the video is set up, so web content loads alongside the splash
        // video.
        AgentWebPreloader.init(SplashIndexActivity.this, WebViewPreloader.getUrl());
        VideoView videoView = findViewById(R.id.videoView);
        // The resource URI is built from the package name and the raw resource id, so the video is
        // read from the app's own resources.
        videoView.setVideoPath("android.resource://" + getPackageName() + "/" + R.raw.index);
        videoView.setOnCompletionListener(mediaPlayer -> {
            completed = true;
            // Defaults to true, so a fresh install shows the tips dialog; the flag is written as
            // false only when the user confirms.
            boolean frist = MMKV.defaultMMKV().decodeBool("firstRunTipsDialog", true);
            if (!frist) {
                // Both branches report privacy shown and agreed to the location SDK before
                // continuing into initSplash.
                AMapLocationClient.updatePrivacyShow(context, true, true);
                AMapLocationClient.updatePrivacyAgree(context, true);
                initSplash();
            } else {
                UserTipsDialogFragment.newInstance("")
                        .setListener(new UserTipsDialogFragment.DialogListener() {
                            @Override
                            public void onConfirm() {
                                MMKV.defaultMMKV().encode("firstRunTipsDialog", false);
                                AMapLocationClient.updatePrivacyShow(context, true, true);
                                AMapLocationClient.updatePrivacyAgree(context, true);
                                initSplash();
                            }

                            @Override
                            public void onCancel() {
                                // Declining closes the splash screen without storing anything, so
                                // the tips dialog appears again on the next launch.
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager(), "UserTipsDialogFragment");
            }
        });
        videoView.start();
        if (UserManager.get().isLoginSucess()) {
            // The speech SDK is initialised here only for a user already marked as logged in;
            // loginHttp does the same after a fresh auto-login.
            SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");
        }
    }

    /**
     * 启动页逻辑
     */
    final void initSplash() {
        // With a VPN detected the chain stops here: confirming the dialog finishes the activity,
        // and cancelling leaves the user on the splash screen with no further step.
        if (AppConfig.isVPNActive(context)) {
            VpnDialogFragment.newInstance("")
                    .setListener(new VpnDialogFragment.DialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), "vpn");

        } else {
            loadVersion();
        }

    }

    /**
     * 获取升级信息
     */
    private void loadVersion() {
        ApiService.get(UrlConfig.GET_VERSION).execute(new BaseResultCallBack<List<VersionInfo>>() {
            @Override
            public void onSuccess(BaseResult<List<VersionInfo>> result) {
                // A missing or empty list skips all version handling and goes straight to
                // doCheckToken.
                if (result.data != null && result.data.size() > 0) {
                    int serverVersion;
                    // The local version name with its dots removed is read as an integer, e.g.
                    // "1.2.3" gives 123. The name must contain only digits and dots for
                    // Integer.valueOf to parse it.
                    int ver = Integer.valueOf(AppUtils.getVerName(activity).replace(".", ""));
                    VersionInfo fianlAndroidVersion = null;
                    for (VersionInfo version : result.data) {
                        // Type 3 entries carry the web content version. A changed code is stored
                        // and web_update is set true; an unchanged code sets web_update false.
                        if (version.type == 3) {
                            //更新webviewVersion
                            if (!MMKV.defaultMMKV().decodeString("web_version", "")
                                    .equals(version.versionCode)) {
                                TLog.info("应该刷新");
                                MMKV.defaultMMKV().encode("web_version", version.versionCode);
                                MMKV.defaultMMKV().encode("web_update", true);
                            } else {
                                MMKV.defaultMMKV().encode("web_update", false);
                            }
                        } else if (version.type == 2) {
                            // Type 2 is the Android app entry. Its JSON is cached under
                            // version_obj, and if several type 2 entries arrive, the last one
                            // wins.
                            MMKV.defaultMMKV().encode("version_obj", JSONObject.toJSONString(version));
                            fianlAndroidVersion = version;
                        }
                    }
                    // Without any type 2 entry the server version counts as 0, which does not
                    // exceed a parsed local version, so no update dialog appears.
                    serverVersion = fianlAndroidVersion == null ? 0 : fianlAndroidVersion.getVersionCodeInt();
                    if (serverVersion > ver) {
                        VersionInfo finalFianlAndroidVersion = fianlAndroidVersion;
                        // forceInstall is handed to goneUpdate on the dialog. Confirming opens the
                        // resource URL and does not continue the startup chain; cancelling
                        // continues to doCheckToken.
                        VersionDialogFragment.newInstance(fianlAndroidVersion.versionCode, fianlAndroidVersion.time, fianlAndroidVersion.description)
                                .goneUpdate(fianlAndroidVersion.forceInstall)
                                .setListener(new VersionDialogFragment.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        String url = finalFianlAndroidVersion.resourceUrl;
                                        TLog.info("URL =" + url);
                                        // The resource URL is opened with ACTION_VIEW, so
                                        // whichever app handles that URI takes over from here.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(url);
                                        intent.setData(content_url);
                                        //参数 FLAG_ACTIVITY_CLEAR_TOP 和 FLAG_ACTIVITY_NEW_TASK 一起用
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {
                                        doCheckToken();
                                    }
                                }).show(getSupportFragmentManager(), "updatedialog2");

                    } else {
                        // When no update is needed, the next step is chosen after a 100 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (UserManager.get().getLoginInfo() == null) {
                                    doCheckToken();
                                } else {
                                    //进入登录页
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, 100);
                    }
                } else {
                    doCheckToken();
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // A failed version request does not block startup; it falls through to the
                // credential check.
                doCheckToken();
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator whether the request succeeded or failed.
                hideLoading();
            }
        });
    }


    /**
     * Chooses between auto-login and the login page, using credentials written by a previous
     * successful loginHttp.
     */
    private void doCheckToken() {
        String u = MMKV.defaultMMKV().decodeString("username", "");
        String p = MMKV.defaultMMKV().decodeString("password", "");
        // If either value is missing, no auto-login is attempted and the login page opens after
        // 100 ms.
        if (TextUtils.isEmpty(u) || TextUtils.isEmpty(p)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //进入登录页
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 100);
        } else {
            loginHttp(u, p);
        }
    }

    /**
     * 登录请求
     */
    private void loginHttp(final String username, final String password) {
        // Credentials are sent as a JSON body; the callback decides whether the user goes to the
        // main screen or to the login page.
        ApiService.post(UrlConfig.POST_LOGIN)
                .addParams("username", username)
                .addParams("password", password)
                .postJson(true)
                .execute(new BaseResultCallBack<LoginInfo>() {

                    @Override
                    public void onSuccess(BaseResult<LoginInfo> result) {
                        // A success response without data is passed to onFaild with its code and
                        // desc, so the user ends on the login page.
                        if (null != result.data) {
                            SpeechUtility.createUtility(SplashIndexActivity.this.activity, "appid=" + "YOUR_APP_ID");
                            // Token and login info are saved before MainActivity starts, and the
                            // credentials are written back for doCheckToken on the next launch.
                            UserManager.get().saveToken(result.data.token);
                            UserManager.get().saveLoginInfo(result.data);
                            MMKV.defaultMMKV().encode("username", username);
                            MMKV.defaultMMKV().encode("password", password);
                            Intent intent = new Intent(activity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            onFaild(result.code, result.desc);
                        }
                    }

                    @Override
                    public void onFaild(int code, String errorMsg) {
                        // Any login failure opens the login page after 100 ms and finishes the
                        // splash screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //进入登录页
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 100);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is captured only while the video is playing, so pausing after it has ended
        // leaves the last saved value unchanged.
        if (null != binding.videoView && binding.videoView.isPlaying()) {
            currentPosition = binding.videoView.getCurrentPosition(); // 获取当前播放进度
            binding.videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped after completion, so returning from a dialog or another app does not replay the
        // finished video.
        if (null != binding.videoView && !completed) {
            binding.videoView.resume();
            // Seeks to the position saved in onPause, so playback continues instead of starting
            // over.
            binding.videoView.seekTo(currentPosition);
            binding.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != binding.videoView) {
            // Releases the video player when the activity is destroyed.
            binding.videoView.stopPlayback();
        }
    }
}
