/*
 * Hosts the AI chat web page in an AgentWeb view and bridges it to native features such as
 * location, audio playback, likes, navigation, login reset and document preview. initViews settles
 * location permission first, and its permission branches lead to startLocation, which calls
 * setWebListener once a location attempt ends or is skipped. setWebListener either reuses a
 * preloaded AgentWeb, passing a callback object, or builds a new one with the AndroidInterface
 * bridge; both forward page calls to the same helpers. Native-to-page messages are JSON strings
 * from JSAction passed through loadUrl("javascript:getNativeParameters('...')"), so mAgentWeb must
 * be set before those methods run. The parent fragment must be an AIMainFragment, which owns the
 * audio and bottom-layout UI.
 */
package com.fensadex.ycai.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.permissionx.guolindev.PermissionX;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.libnetwork.PostRequest;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindFragment;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.FragmentAiChatBinding;
import com.fensadex.ycai.entity.JSAction;
import com.fensadex.ycai.entity.JsVoice;
import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.PreViewWordActivity;
import com.fensadex.ycai.ui.WebLinkActivity;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;
import com.fensadex.ycai.ui.dialog.DisLikeBottomDialog;
import com.fensadex.ycai.utils.AgentWebPreloader;
import com.fensadex.ycai.utils.AndroidInterfaceCallback;
import com.fensadex.ycai.utils.GaodeNavigationUtils;
import com.fensadex.ycai.utils.ImageSaver;
import com.fensadex.ycai.utils.LocationHelper;
import com.fensadex.ycai.utils.NetworkUtil;
import com.fensadex.ycai.utils.WebViewPreloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseBindFragment for the binding, context and activity fields used throughout.
 */
public class AIChatFragment extends BaseBindFragment<FragmentAiChatBinding> implements View.OnClickListener {

    /**
     * Created only when locating with permission, and kept so onDestroy can release it.
     */
    private LocationHelper locationHelper;
    /**
     * Null until setWebListener runs; methods such as stopMessageHttp, toggleMute, sendNewMessage
     * and sendDeeplink dereference it without a null check, so they depend on the page having been
     * set up.
     */
    private AgentWeb mAgentWeb;
    /**
     * Decimal strings from the last successful fix, e.g. 31.2 becomes "31.2"; they stay null when
     * permission is refused or locating fails, and sendLatlng then sends nothing.
     */
    private String lat, lng;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_chat;
    }

    /**
     * Chooses one of three permission paths, then registers the model observer and checks the
     * network.
     */
    @Override
    protected void initViews() {
        // Either permission counts, so approximate location alone is enough to start locating at
        // once.
        boolean locationPermiss = PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionX.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (locationPermiss) {
            startLocation(true);
        } else {
            // requestMultiPermissions writes this flag, so the explanation dialog appears only
            // until the first system request has been made.
            if (!MMKV.defaultMMKV().decodeBool("requestedBefore", false)) {
                showFirstExplainDialog();
            } else {
                List<String> list = new ArrayList();
                // From API 33 both permissions are requested together; on older releases only fine
                // location is asked for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                requestMultiPermissions(list.toArray(new String[0]));
            }
        }

        // Each integer posted on the "event_model" bus becomes model JSON pushed to the page; with
        // the fragment as lifecycle owner, events stop arriving once it is destroyed.
        LiveDataBus.get().with("event_model").observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer obj) {
                String createModelJson = new JSAction().createModelJson(obj);
                mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createModelJson + "')");
            }
        });

        // A failed check only shows a toast; the page setup continues regardless.
        boolean ret = checkInitialNetworkState();
        if (!ret) {
            ToastUtils.show("网络出错了，请检查网络");
        }


    }

    /**
     * Stores requestedBefore before asking, so later launches skip the explanation dialog even if
     * this request is refused.
     */
    private void requestMultiPermissions(String[] AskPermiss) {
        MMKV.defaultMMKV().encode("requestedBefore", true);
        // The forward-to-settings callback skips locating and loads the page without coordinates,
        // while the result callback always tries to locate, leaving a refused grant to surface as
        // a location failure, which still loads the page.
        PermissionX.init(this)
                .permissions(AskPermiss)
                .onForwardToSettings((scope, deniedList) -> startLocation(false))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Marks the location SDK's privacy prompt as shown and agreed, only when
                        // every requested permission was granted.
                        AMapLocationClient.updatePrivacyShow(context, true, true);
                        AMapLocationClient.updatePrivacyAgree(context, true);
                    }
                    startLocation(true);
                });
    }

    /**
     * 首次进入应用  ，显示定位权限说明 ，用户同意取手机端权限，然后初始化地图sdk
     */
    private void showFirstExplainDialog() {
        // The confirm path asks for both fine and coarse location on every API level, unlike the
        // later-launch path in initViews.
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance("为实现用户提问自动关联用户所在地域", "定位权限使用说明");
        dialogFragment.setListener(new CustomDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                String[] AskPermiss = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION};
                requestMultiPermissions(AskPermiss);
            }

            @Override
            public void onCancel() {
                // Declining the explanation still loads the page, just without coordinates.
                startLocation(false);
            }
        }).show(getChildFragmentManager(), "first_location_dialog");
    }


    /**
     * With accpty false the page is set up immediately; with true, setWebListener runs from both
     * the success and failure callbacks, so the page waits for the location attempt to finish.
     */
    private void startLocation(boolean accpty) {
        if (!accpty) {
            TLog.info("----不初始化amap---" + accpty);
            setWebListener();
            return;
        }

        locationHelper = new LocationHelper(getActivity());
        locationHelper.startLocation(getActivity(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(double latitude, double longitude, String address) {
                TLog.info("------纬度: " + latitude + " 经度: " + longitude + " 地址: " + address);
                // String concatenation keeps the full double text, which sendLatlng later hands to
                // JSAction.
                lat = "" + latitude;
                lng = "" + longitude;
                setWebListener();
            }

            @Override
            public void onLocationFailure(String errorMessage) {
                TLog.info("-----定位失败" + errorMessage);
                setWebListener();
            }
        });
    }


    /**
     * Two paths: a preloaded AgentWeb is reused with the callback object below, otherwise a new
     * AgentWeb is built and loaded with AndroidInterface registered.
     */
    void setWebListener() {
        // The callback methods mirror AndroidInterface, but serve the preloaded view, which is not
        // given the "android" bridge here.
        mAgentWeb = AgentWebPreloader.getPreloadedAgentWeb(this, binding.agentweb, new AndroidInterfaceCallback() {

            public void onReply(String reply) {
                TLog.info("nativeByReply:" + reply);
                // "0" locks the parent UI only when the network is up; "1" resets it; other
                // numbers are ignored, and a non-numeric reply makes Integer.valueOf throw
                // NumberFormatException.
                if (Integer.valueOf(reply) == 0) {
                    boolean ret = checkInitialNetworkState();
                    if (!ret) {
                        return;
                    }
                    getParentFra().locakUIProcess();
                } else if (Integer.valueOf(reply) == 1) {
                    getParentFra().resetUIProcess();
                }
            }

            public void onBottomHide(int value) {
                // UI changes are posted to the main thread because the caller's thread is not
                // guaranteed here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //底部隐藏布局隐藏与显示
                        TLog.info("TAG:nativeByBottomHide");
                        getParentFra().hideBottomLayout(value);
                    }
                });
            }

            public void onImageSave(String content) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page's content string is handed to ImageSaver with a fixed file
                        // name, so each save uses my_h5image.jpg.
                        boolean success1 = ImageSaver.saveImageToGallery(activity, content, "my_h5image.jpg");
                        if (success1) {
                            ToastUtils.show("图片保存成功");
                        } else {
                            ToastUtils.show("图片保存失败");
                        }
                    }
                });
            }

            public void onSoundStop(String json) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getParentFra().stopAsk();
                    }
                });
            }


            // startMillis is set when a "one" clip finishes and endMillis when the next "one"
            // request arrives, so their gap is the page's delay between clips; startMillis is 0
            // before the first clip finishes.
            long startMillis, endMillis;

            // Type "all" plays with true and no completion; "one" plays with false and reports
            // completion to the page; any other type plays with false and no completion.
            public void onSoundPlay(String json) {
                JsVoice bean = JSONObject.parseObject(json
                        , JsVoice.class);
                if ("all".equals(bean.type)) {
                    TLog.info("play---- all1 ： " + bean.type);
                    getParentFra().playAsk(bean.value, true, null);
                } else if ("one".equals(bean.type)) {
                    TLog.info("play---- one1 ： " + json);

                    endMillis = System.currentTimeMillis();

                    // For example, a clip finishing at 1000 ms and the next "one" request at 1350
                    // ms logs 350; on the first request the gap equals the current epoch time
                    // because startMillis is still 0.
                    printTimeDifference(startMillis, endMillis);


                    getParentFra().playAsk(bean.value, false, new AIMainFragment.PlayCompleted() {
                        @Override
                        public void onCompleted() {
                            TLog.info("play---- one1 结束 ： " + bean.value);

                            //播放结束通知webview
                            String createPlayEndJson = new JSAction().createPlayEnd("one");
                            // Tells the page the single clip ended so it can send the next one.
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativePlayEnd('" + createPlayEndJson + "')");

                            startMillis = System.currentTimeMillis();
                        }
                    });
                } else {
                    TLog.info("play---- two1 ： " + json);
                    getParentFra().playAsk(bean.value, false, null);
                }
            }

            /**
             * 打印两个时间戳之间的时间差
             *
             * @param startMillis 起始时间戳（毫秒）
             * @param endMillis   结束时间戳（毫秒）
             */

            public void printTimeDifference(long startMillis, long endMillis) {
                // 计算时间差
                long timeDifferenceMillis = endMillis - startMillis;

                // 检查时间差是否正确
                if (timeDifferenceMillis < 0) {
                    // A negative gap, e.g. start 500 and end 400, goes to standard output instead
                    // of TLog and skips the normal log line.
                    System.out.println("结束时间早于开始时间！");
                    return;
                }

                TLog.info("时间差: " + timeDifferenceMillis );
            }

            public void onDislike(String json) {
                TLog.info("nativeDislike");
                // Copies busType into "action" and good into "value" on the same object, so the
                // JSON later echoed to getUpCallBack carries both; good must be numeric and
                // busType present, or parsing or equals throws.
                JSONObject obj = JSONObject.parseObject(json);
                String good = obj.getString("good");
                String recordId = obj.getString("recordId");

                String busType = obj.getString("busType");
                obj.put("action", busType);
                obj.put("value", good);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        int good1 = Integer.parseInt(good);
                        // A "like" sends good as given; for other types good 2 opens the reason
                        // dialog and any other value sends 0.
                        if (busType.equals("like")) {
                            sendLikeRequest(good1, recordId, obj.toJSONString());
                        } else {

                            if (2 == good1) {

                                DisLikeBottomDialog dialog = new DisLikeBottomDialog(getContext());
                                dialog.setListener(new DisLikeBottomDialog.DialogListener() {
                                    @Override
                                    public void onConfirm(String msg) {

                                        // The reason request saves the text first and only then
                                        // records good 2 through sendLikeRequest.
                                        sendResonRequest(recordId, msg, obj.toJSONString());

                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else {
                                sendLikeRequest(0, recordId, obj.toJSONString());
                            }


                        }


                    }
                });

            }

            public void onToast(String content) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(content);
                    }
                });


            }

            // Opens the link in WebLinkActivity under the "url" extra rather than inside the chat
            // page.
            public void onUrl(String content) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), WebLinkActivity.class);
                        intent.putExtra("url", content);
                        startActivity(intent);
                    }
                });

            }

            // A thumbs event from the page produces a 50 ms vibration.
            public void onThumbs(String json) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openVibrator();
                    }
                });
            }

            public void onLogin(String json) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the toast, opens login, clears stored login info and finishes the
                        // host activity; any exception, such as a detached fragment with no
                        // activity, is discarded.
                        try {
                            ToastUtils.show("登录已失效，请重新登录！");

                            Intent loginIntent = new Intent(activity, LoginActivity.class);
                            startActivity(loginIntent);
                            UserManager.get().removeLoginInfo();
                            getActivity().finish();
                        } catch (Exception e) {
                        }
                    }
                });
            }

            public void onConnecting(int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }


            // Both bridges route navigation through startNavi, which asks for confirmation first.
            public void onNativeByNavi(String uri) {
                startNavi(uri);
            }

            @Override
            public void nativePreview(String url) {
                gotoPreviewDoc(url);
            }
        });

        // Preloaded path: 200 ms later it hides the loading view and sends the stored network type
        // and coordinates, since the page may already be loaded.
        if (mAgentWeb != null) {
            binding.wvWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // Defaults to 2 when key_ainet_type has never been stored.
                    int currentNetType = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
                    String createModelJson = new JSAction().createModelJson(currentNetType);
                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createModelJson + "')");
                    sendLatlng();
                }
            }, 200);
        } else {
            // Fresh path: fills binding.agentweb, shows no progress bar and loads
            // WebViewPreloader.getUrl().
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(binding.agentweb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .closeIndicator()//不显示进度条
                    .setWebViewClient(new WebViewClient() {
                        // Any certificate error aborts that load.
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // 证书无效时不继续加载
                            handler.cancel();
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            TLog.info("WebView 开始加载: " + url);
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            TLog.info("WebView 加载错误: " + error.getDescription());
                            binding.wvWebview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 200);

                        }

                        // 2400 ms after a load finishes it hides wvWebview and pushes network
                        // type, coordinates and mute state; this repeats for each finished load,
                        // including reloads.
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            binding.wvWebview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.wvWebview.setVisibility(View.GONE);
                                    int currentNetType = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
                                    String createModelJson = new JSAction().createModelJson(currentNetType);
                                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createModelJson + "')");
                                    sendLatlng();


                                    // Sends 1 when the parent is not muted and 0 when it is.
                                    String createMuteJson = new JSAction().createMuteJson(!getParentFra().isMuted ? 1 : 0);
                                    toggleMute(createMuteJson);

                                }
                            }, 2400);


                        }
                    })
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                            return super.onConsoleMessage(consoleMessage);
                        }

                        // Grants page requests for resources such as microphone or camera only
                        // when isAppOrigin matches; other origins are denied.
                        @Override
                        public void onPermissionRequest(PermissionRequest request) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (isAppOrigin(request.getOrigin())) {
                                    request.grant(request.getResources()); // 授予应用页面请求的权限，如麦克风、摄像头等
                                } else {
                                    request.deny();
                                }
                            }
                        }

                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                            return super.onJsAlert(view, url, message, result);
                        }
                    })
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {
                        @Override
                        protected void bindAgentWebSupport(AgentWeb agentWeb) {

                        }
                    }).createAgentWeb()
                    .ready()
                    .go(WebViewPreloader.getUrl());
            // When the stored web_update flag is true the AgentWeb cache is cleared; this code
            // never resets the flag.
            if (MMKV.defaultMMKV().decodeBool("web_update", false)) {
                mAgentWeb.clearWebCache();
            }
            // Exposes AndroidInterface to page scripts as window.android; only this path registers
            // it.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
            mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        }
    }

    /**
     * Compares scheme and host case-insensitively and port exactly; Uri.getPort gives -1 when no
     * port is written, so an origin that spells out port 443 does not match a base URL that omits
     * it.
     */
    private boolean isAppOrigin(Uri origin) {
        if (origin == null || WebViewPreloader.getUrl() == null) {
            return false;
        }
        Uri base = Uri.parse(WebViewPreloader.getUrl());
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost())
                && origin.getPort() == base.getPort();
    }

    /**
     * Opens PreViewWordActivity with the document URL under the "url" extra.
     */
    private void gotoPreviewDoc(String url1) {
        Intent intent = new Intent(context, PreViewWordActivity.class);
        intent.putExtra("url", url1);
        getActivity().startActivity(intent);
    }


    /**
     * Sends nothing until both coordinates exist, so pages loaded without location receive no
     * position.
     */
    private void sendLatlng() {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            String latJson = new JSAction().createLatlng(lat, lng);
            TLog.info("latJson:" + latJson);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + latJson + "')");
        }

    }


    /**
     * Asks the page to stop its in-progress message using the stop JSON from JSAction.
     */
    public void stopMessageHttp() {
        String stopJson = new JSAction().createStopJson();
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + stopJson + "')");
    }


    /**
     * Loads the new URL and reloads it 70 ms later; the parent UI is reset even when mAgentWeb is
     * null.
     */
    public void setNewAiWindow(String url) {
        if (mAgentWeb != null) {
            TLog.info("setNewAiWindow Url  : " + url);
            mAgentWeb.getUrlLoader().loadUrl(url);
            binding.agentweb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.getUrlLoader().reload();
                }
            }, 70);
        }
        getParentFra().resetUIProcess();
    }

    /**
     * The argument is passed straight to loadUrl, so callers must give a complete URL or
     * javascript: string; a reload follows after 60 ms, and any exception, such as a null
     * mAgentWeb, is discarded.
     */
    public void sendLoadHisChatList(String json) {
        try {
            mAgentWeb.getWebCreator().getWebView().loadUrl(json);
            binding.agentweb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.getUrlLoader().reload();
                }
            }, 60);
            getParentFra().resetUIProcess();
        } catch (Exception e) {
        }
    }


    /**
     * Releases the location helper only when locating was started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.onDestroy();
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Rejects empty text, shows a toast when offline, and otherwise forwards the question to the
     * page.
     */
    public void sendNewMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("不能发送空白消息");
            return;
        }
        boolean ret = checkInitialNetworkState();
        if (!ret) {
            ToastUtils.show("网络出错了，请检查网络");
            return;
        }
        // Backslashes are doubled before apostrophes are escaped, so a'b becomes a\'b; the reverse
        // order would double the inserted backslash into a\\'b and end the JS string early.
        String question = new JSAction().createQuestionJson(msg, null);
        // Backslashes and apostrophes are escaped so the JSON stays one single-quoted JS string.
        question = question.replace("\\", "\\\\").replace("'", "\\'");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + question + "')");
    }


    /**
     * The caller supplies ready JSON; nothing is escaped, so it must contain no apostrophes.
     */
    public void toggleMute(String createMuteJson) {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createMuteJson + "')");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a confirmation dialog on the UI thread; only confirming passes the page's uri to the
     * navigation utility, and cancel does nothing.
     */
    private void startNavi(final String uri) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TLog.info("TAG:nativeByNavi");

                CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance("是否立即导航？");
                dialogFragment.setListener(new CustomDialogFragment.DialogListener() {
                    @Override
                    public void onConfirm() {
                        GaodeNavigationUtils.startNavigation(context, uri);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(getChildFragmentManager(), "aichat_dialog");


            }
        });

    }

    /**
     * Only an OK result for request code 100 is handled; its "result" extra is sent to the page as
     * scan JSON.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 100) {
            String codes = data.getStringExtra("result");
            String scanJson = new JSAction().createScanJson(codes);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + scanJson + "')");
        }
    }

    /**
     * Shared check used when sending, on reply "0" and at startup.
     */
    private boolean checkInitialNetworkState() {
        return NetworkUtil.isNetworkAvailable(getContext());
    }

    /**
     * Sends mute code 2 when the view exists; called from onStop, so it fires each time the
     * fragment stops.
     */
    public void stopNotifyWeb() {
        if (mAgentWeb != null) {
            if (mAgentWeb.getWebCreator().getWebView() != null) {
                String createMuteJson = new JSAction().createMuteJson(2);
                mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createMuteJson + "')");
            }
        }
    }


    /**
     * Methods the page calls as window.android.*; such calls arrive on a WebView background
     * thread, so UI work is posted with runOnUiThread.
     */
    public class AndroidInterface {

        @JavascriptInterface
        public void nativeByReply(String reply) {
            TLog.info("nativeByReply:" + reply);
            // Same rules as onReply: "0" locks the UI if online, "1" resets, and non-numeric input
            // throws.
            if (Integer.valueOf(reply) == 0) {
                boolean ret = checkInitialNetworkState();
                if (!ret) {
                    return;
                }
                getParentFra().locakUIProcess();
            } else if (Integer.valueOf(reply) == 1) {
                getParentFra().resetUIProcess();
            }
        }

        @JavascriptInterface
        public void nativeByBottomHide(final int value) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //底部隐藏布局隐藏与显示
                    TLog.info("TAG:nativeByBottomHide");
                    getParentFra().hideBottomLayout(value);
                }
            });
        }

        @JavascriptInterface
        public void nativeByNavi(String uri) {
            startNavi(uri);
        }

        @JavascriptInterface
        public void nativeByImageSave(String content) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean success1 = ImageSaver.saveImageToGallery(activity, content, "my_h5image.jpg");
                    if (success1) {
                        ToastUtils.show("图片保存成功");
                    } else {
                        ToastUtils.show("图片保存失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void nativeBySoundStop(String json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getParentFra().stopAsk();
                }
            });
        }

        /**
         * Same as onSoundPlay except that a type other than "all" or "one" plays with true, and no
         * timing is logged.
         */
        @JavascriptInterface
        public void nativeBySoundPlay(String json) {
            JsVoice bean = JSONObject.parseObject(json
                    , JsVoice.class);
            if ("all".equals(bean.type)) {
                TLog.info("play---- all ： " + bean.type);
                getParentFra().playAsk(bean.value, true, null);
            } else if ("one".equals(bean.type)) {
                TLog.info("play---- one ： " + bean.value);
                getParentFra().playAsk(bean.value, false, new AIMainFragment.PlayCompleted() {
                    @Override
                    public void onCompleted() {
                        TLog.info("play---- one 结束 ： " + bean.value);

                        //播放结束通知webview
                        String createPlayEndJson = new JSAction().createPlayEnd("one");
                        // Notifies the page through getNativePlayEnd, not getNativeParameters.
                        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativePlayEnd('" + createPlayEndJson + "')");

                    }
                });
            } else {
                TLog.info("play---- two ： " + bean.type);
                getParentFra().playAsk(bean.value, true, null);
            }


        }


        @JavascriptInterface
        public void nativeDislike(final String json) {

            TLog.info("nativeDislike");

            // Same parsing and branching as onDislike: good must be numeric and busType present.
            JSONObject obj = JSONObject.parseObject(json);
            String good = obj.getString("good");

            String recordId = obj.getString("recordId");

            String busType = obj.getString("busType");
            obj.put("action", busType);
            obj.put("value", good);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    int good1 = Integer.parseInt(good);
                    if (busType.equals("like")) {
                        sendLikeRequest(good1, recordId, obj.toJSONString());
                    } else {

                        // Good 2 on a non-like asks for a reason; any other value clears the
                        // rating with 0.
                        if (2 == good1) {

                            DisLikeBottomDialog dialog = new DisLikeBottomDialog(getContext());
                            dialog.setListener(new DisLikeBottomDialog.DialogListener() {
                                @Override
                                public void onConfirm(String msg) {

                                    sendResonRequest(recordId, msg, obj.toJSONString());

                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        } else {
                            sendLikeRequest(0, recordId, obj.toJSONString());
                        }


                    }


                }
            });

        }

        @JavascriptInterface
        public void nativeByToast(String content) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(content);
                }
            });


        }

        @JavascriptInterface
        public void nativeByUrl(String content) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), WebLinkActivity.class);
                    intent.putExtra("url", content);
                    startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void nativeByThumbs(final String json) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openVibrator();
                }
            });
        }

        /**
         * Same sequence as onLogin: toast, open login, clear login info, finish the activity.
         */
        @JavascriptInterface
        public void nativeByLogin(final String json) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToastUtils.show("登录已失效，请重新登录！");

                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        startActivity(loginIntent);
                        UserManager.get().removeLoginInfo();
                        getActivity().finish();
                    } catch (Exception e) {
                    }
                }
            });

        }

        @JavascriptInterface
        public void nativeByConnecting(final int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

        /**
         * Runs gotoPreviewDoc directly instead of posting it to the UI thread.
         */
        @JavascriptInterface
        public void nativePreview(final String url) {
            gotoPreviewDoc(url);

        }

    }

    /**
     * Vibrates once for 50 ms through the system vibrator service.
     */
    private void openVibrator() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // 震动50毫秒
        vibrator.vibrate(50);
    }

    /**
     * Casts without checking, so a parent of another type throws ClassCastException, and with no
     * parent the callers get null.
     */
    private AIMainFragment getParentFra() {
        return (AIMainFragment) getParentFragment();
    }


    /**
     * Posts good and the record id as JSON; a success with non-null data echoes json back to the
     * page through getUpCallBack, and a failure shows the server message.
     */
    private void sendLikeRequest(int good, String recordId, String json) {
        ApiService.post(UrlConfig.POST_RECORDCOMMENT)
                .addParams("good", good)
                .addParams("id", recordId)
                .postJson(true).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // A successful response without data leaves the page unchanged.
                        if (null == result.data) return;

                        TLog.info("点踩 操作成功  result ：" + result.data);
                        updateLikeUI(json);
                    }


                    private void updateLikeUI(String json) {
                        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getUpCallBack('" + json + "')");
                    }

                    @Override
                    public void onFaild(int errCode, String errMsg) {
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Checks the WebView but not mAgentWeb, so it must run after setWebListener.
     */
    public void sendDeeplink(String deeplink) {
        if (mAgentWeb.getWebCreator().getWebView() != null) {
            String createDeepLinkJson = new JSAction().createDeepLink(deeplink);
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getNativeParameters('" + createDeepLinkJson + "')");
        }
    }

    /**
     * badReason is added only when the text is non-empty, so an empty reason sends just the id; on
     * success it chains sendLikeRequest(2, ...) to record the dislike.
     */
    private void sendResonRequest(String recordId, String msg, String s) {
        PostRequest postRequest = ApiService.post(UrlConfig.POST_REASON);
        if (!TextUtils.isEmpty(msg)) {
            postRequest.addParams("badReason", msg);
        }
        TLog.info("点踩理由 badReason  =" + msg + " , recordId =" + recordId);
        postRequest.addParams("id", recordId).postJson(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void onSuccess(BaseResult<String> result) {
                if (result.success) {
                    TLog.info("点踩理由 onSuccess  " + result.data);
                    sendLikeRequest(2, recordId, s);
                }
            }

            @Override
            public void onFaild(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Each stop sends the page the stop-audio code through stopNotifyWeb.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopNotifyWeb();
    }
}
