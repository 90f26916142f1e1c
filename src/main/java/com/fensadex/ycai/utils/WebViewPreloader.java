/*
 * Keeps one hidden WebView per process that loads the app's web home page ahead of time, so a
 * screen can later attach it and show it already loaded. getUrl builds that page's address from
 * the logged-in user's token and area; preload creates and configures the WebView and loads the
 * address; getPreloadedWebView(activity, container) preloads if needed and then moves the single
 * instance into the given container. The static field preloadedWebView is the shared state, and it
 * is never reset here.
 */
package com.fensadex.ycai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.config.UserManager;

public class WebViewPreloader {

    /**
     * Built from the application context, so it can outlive the activity that first displays it.
     */
    private static WebView preloadedWebView;

    /**
     * Builds the home page address: the token is always added, areaName only when a login info
     * with a non-empty area exists, a timestamp "t" only when the MMKV flag "web_update" is true
     * (so each call yields a different address), and "sys=android" always last.
     */
    public static String getUrl() {
        boolean isWebUpdate = MMKV.defaultMMKV().decodeBool("web_update", false);
        StringBuilder urlBuilder = new StringBuilder();
        String areaName = "";
        if (UserManager.get().getLoginInfo() != null) {
            areaName = UserManager.get().getLoginInfo().areaName;
        }

        urlBuilder.append("https://map.example/app/#/index?token=").append(UserManager.get().getToken());

        if (!TextUtils.isEmpty(areaName)) {
            urlBuilder.append("&areaName=").append(areaName);
        }
        if (isWebUpdate) {
            urlBuilder.append("&t=").append(System.currentTimeMillis());
        }
        urlBuilder.append("&sys=android");
        return urlBuilder.toString();
    }

    /**
     * 预加载方法
     *
     * @param context Context，用于创建 WebView
     */
    public static void preload(Context context) {
        // The page is loaded only by the first call, with the token of that moment; later calls
        // keep the existing page as it is.
        if (preloadedWebView != null) {
            // 如果已经预加载过，直接返回
            return;
        }
        // The application context is used so that holding this WebView in a static field does not
        // keep an activity alive.
        preloadedWebView = new WebView(context.getApplicationContext());

        WebSettings settings = preloadedWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 设置缓存模式
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        preloadedWebView.setVisibility(View.GONE); // 设置为不可见，不影响实际操作

        // 设置 WebViewClient 和 WebChromeClient
        preloadedWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(
                    WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 不记录地址中的 token 等参数
                String logUrl = url != null && url.indexOf('?') != -1 ? url.substring(0, url.indexOf('?')) : url;
                TLog.info("WebView 开始加载: " + logUrl);
            }
        });

        preloadedWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 仅对应用自身页面的来源授予所请求的权限资源
                    Uri origin = request.getOrigin();
                    Uri home = Uri.parse(getUrl());
                    if (origin != null
                            && TextUtils.equals(origin.getScheme(), home.getScheme())
                            && TextUtils.equals(origin.getHost(), home.getHost())
                            && origin.getPort() == home.getPort()) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // 执行加载
        preloadedWebView.loadUrl(getUrl());
    }

    /**
     * 获取预加载好的 WebView 实例
     *
     * @return 预加载的 WebView，如果没有预加载过则返回 null
     */
    public static WebView getPreloadedWebView() {
        return preloadedWebView;
    }

    /**
     * 获取预加载好的 WebView 实例，并设置给传入的 container
     * 注意：一个 WebView 实例只能被添加到一个父布局中
     *
     * @param activity  用于在未预加载时初始化 WebView
     * @param container 要添加 WebView 的父布局
     * @return 设置好的 WebView
     */
    public static WebView getPreloadedWebView(FragmentActivity activity, ViewGroup container) {
        // 如果还没有预加载，则先执行预加载
        if (preloadedWebView == null) {
            preload(activity);
        }

        // 将 WebView 从旧的容器移除，并添加到新的容器中
        ViewGroup parent = (ViewGroup) preloadedWebView.getParent();
        if (parent != null) {
            parent.removeView(preloadedWebView);
        }

        container.addView(preloadedWebView);
        // preload leaves the view GONE, so it has to be made visible once it is attached.
        preloadedWebView.setVisibility(View.VISIBLE); // 显示出来

        return preloadedWebView;
    }
}
