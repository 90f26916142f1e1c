/*
 * Preloads one AgentWeb page into an off-screen FrameLayout, so that a fragment can later take
 * over the already loaded WebView instead of starting a new load. All state lives in static
 * fields. init fills them once. getPreloadedAgentWeb hands the instance out a single time and
 * drops its references. clearPreloadedResources destroys whatever is still pending and resets the
 * fields. A headless PreloadFragment added to the activity ties a pending preload to the
 * activity's lifetime, because its onDestroy runs the cleanup. Page JavaScript reaches native code
 * through an AndroidInterface whose callback is only attached at handoff, so bridge calls made
 * before then do nothing.
 */
package com.fensadex.ycai.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tangxg.libcommon.utils.TLog;

/**
 * AgentWeb预加载工具类
 */
public class AgentWebPreloader {

    /**
     * A non-null value means a preload is waiting for handoff. This makes init a no-op, and it is
     * what getPreloadedAgentWeb returns.
     */
    private static AgentWeb mPreloadedAgentWeb;
    /**
     * Off-screen parent that holds the WebView until handoff. The code here never attaches it to
     * the activity's view hierarchy.
     */
    private static FrameLayout mTempContainer;
    /**
     * Kept so that the PreloadFragment is removed through the same manager it was added to.
     */
    private static FragmentManager mOriginalFragmentManager;
    /**
     * Its onDestroy calls clearPreloadedResources, so a pending preload is released together with
     * the activity.
     */
    private static PreloadFragment mPreloadFragment;
    /**
     * Registered under the JS name "android". getPreloadedAgentWeb gives it its callback, and the
     * static reference is only dropped by clearPreloadedResources.
     */
    private static AndroidInterface mTempInterface;

    /**
     * 预加载WebView到临时容器
     * @param activity 宿主Activity
     * @param url 要加载的URL
     */
    public static void init(FragmentActivity activity, String url) {
        // Only one preload can be pending at a time. A second call keeps the first page and
        // ignores the new url, even when the urls differ.
        if (mPreloadedAgentWeb != null) {
            return; // 避免重复预加载
        }

        // A failure while building, loading or registering leaves partial state. The catch clears
        // all of it, so a later init starts from nothing.
        try {
            // 创建一个临时的不可见容器
            mTempContainer = new FrameLayout(activity);
            mTempContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            mTempContainer.setId(View.generateViewId()); // 设置唯一ID

            mOriginalFragmentManager = activity.getSupportFragmentManager();
            mTempInterface = new AndroidInterface(activity);

            // The init url is captured by the permission handler below. Permissions are therefore
            // judged against the origin of the preloaded url, not against whatever page is showing
            // when the request arrives.
            mPreloadedAgentWeb = AgentWeb.with(activity)
                    .setAgentWebParent(mTempContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .closeIndicator()
                    .setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel(); // 证书错误时取消加载
                        }
                    })
                    .setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel(); // 证书错误时取消加载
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
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }
                    })
                    .setWebChromeClient(new WebChromeClient() {
                        // 1. 重写 onPermissionRequest 方法
                        @Override
                        public void onPermissionRequest(final PermissionRequest request) {
                            // 2. 检查系统版本，PermissionRequest 是 API 21 (Android 5.0) 以上才有的
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // 3. 请求来源与预加载页面同源时授予请求的所有权限，否则拒绝。request.getResources() 获取的是资源数组
                                if (isSameOrigin(request.getOrigin(), url)) {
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

                        @Override
                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                            return super.onConsoleMessage(consoleMessage);
                        }
                    })
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {
                        @Override
                        protected void bindAgentWebSupport(AgentWeb aw) {
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(url);

            // 注册JS接口对象
            mPreloadedAgentWeb.getJsInterfaceHolder().addJavaObject("android", mTempInterface);

            // The fragment is added with no container or view, so it only takes part in the
            // lifecycle. The add runs asynchronously after commit, and commitAllowingStateLoss
            // lets it go through even after the activity has saved its state.
            mPreloadFragment = new PreloadFragment();
            mOriginalFragmentManager.beginTransaction()
                    .add(mPreloadFragment, "preload_agentweb")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            clearPreloadedResources();
        }
    }

    private static boolean isSameOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * 获取预加载的WebView，并将其添加到目标容器中
     * @param targetContainer 目标容器（通常是getView()中的根布局）
     * @return 预加载的AgentWeb实例，如果没有预加载则返回null
     */
    public static AgentWeb getPreloadedAgentWeb(Fragment fragment, ViewGroup targetContainer, AndroidInterfaceCallback callback) {
        // A missing argument throws the preload away instead of keeping it for a later call. A
        // caller passing null loses the loaded page.
        if (mPreloadedAgentWeb == null || targetContainer == null || fragment == null || callback == null) {
            clearPreloadedResources();
            return null;
        }

        try {
            if (mTempInterface != null) {
                // From this point, page calls reach the caller's callback on the UI thread.
                mTempInterface.setCallback(callback);
            }


            // 获取真正的WebView
            View webView = mPreloadedAgentWeb.getWebCreator().getWebView();
            // With no WebView to move, the pending AgentWeb is destroyed rather than returned.
            if (webView == null) {
                clearPreloadedResources();
                return null;
            }

            // 从当前的父容器中移除WebView
            // 这一步非常重要，必须在添加到新容器之前完成
            ViewParent parent = webView.getParent();
            // A View can have only one parent, and addView throws if it already has one. The
            // WebView must therefore be detached from its current parent inside the temporary
            // container first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            } else if (parent != null) {
                // 父容器不是ViewGroup时，从临时容器中移除
                if (mTempContainer != null) {
                    // removeView does nothing unless the WebView is a direct child of the
                    // temporary container.
                    mTempContainer.removeView(webView);
                }
            }

            // 将WebView添加到我们指定的、可见的目标容器中
            targetContainer.addView(webView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 立即移除并销毁临时的PreloadFragment
            if (mPreloadFragment != null && mOriginalFragmentManager != null) {
                // Removing the fragment leads to its onDestroy, which calls
                // clearPreloadedResources. The transaction runs later, and mPreloadedAgentWeb is
                // nulled below before that. The cleanup therefore finds no instance and does not
                // destroy the WebView just handed out, though it does null mTempInterface. The
                // bridge object itself stays registered with its callback.
                mOriginalFragmentManager.beginTransaction()
                        .remove(mPreloadFragment)
                        .commitAllowingStateLoss();
                mPreloadFragment = null;
                mOriginalFragmentManager = null;
            }

            // 交出实例并释放预加载的引用
            AgentWeb agentWeb = mPreloadedAgentWeb;
            // After this, nothing in this class will destroy the returned instance, so its
            // lifecycle calls are up to the caller, and the next init starts a fresh preload.
            mPreloadedAgentWeb = null;
            mTempContainer = null; // 清理临时容器引用

            return agentWeb;

        } catch (Exception e) {
            e.printStackTrace();
            // The WebView may already sit in targetContainer when this runs, and it is still
            // destroyed here.
            clearPreloadedResources();
            return null;
        }
    }


    /**
     * 清理预加载的资源
     */
    public static void clearPreloadedResources() {
        // Only a pending instance is destroyed. After a handoff the field is null, and the
        // handed-out AgentWeb is left alone.
        if (mPreloadedAgentWeb != null) {
            mPreloadedAgentWeb.getWebLifeCycle().onDestroy();
            mPreloadedAgentWeb = null;
        }
        mTempContainer = null;
        mTempInterface = null;
        // 移除PreloadFragment
        if (mPreloadFragment != null && mOriginalFragmentManager != null) {
            // A failing removal is only logged. The reference is dropped either way, so a later
            // call does not try again.
            try {
                mOriginalFragmentManager.beginTransaction()
                        .remove(mPreloadFragment)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPreloadFragment = null;
        }

        // Cleared unconditionally, unlike the fragment, so a manager reference never outlives this
        // call.
        mOriginalFragmentManager = null;
    }

    /**
     * 用于持有预加载AgentWeb的简单Fragment
     */
    public static class PreloadFragment extends Fragment {
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs either after removal at handoff, when nothing is pending, or when the activity
        // is destroyed first, when the pending page is destroyed with it.
        clearPreloadedResources();
    }
}
public static class AndroidInterface{
    /**
     * Used only to post callbacks to the UI thread.
     */
    private Activity mActivity;
    /**
     * Null until getPreloadedAgentWeb sets it. While it is null, every bridge call is dropped.
     */
    private AndroidInterfaceCallback mCallback;

    public AndroidInterface(Activity activity) {
        this.mActivity = activity;
    }

    public void setCallback(AndroidInterfaceCallback callback) {
        this.mCallback = callback;
    }

    @JavascriptInterface
    public void nativeByReply(final String data) {
        if (mCallback != null) {
            // The null check runs on the JS thread, while the lambda reads mCallback again later
            // on the UI thread.
            mActivity.runOnUiThread(() -> mCallback.onReply(data));
        }
    }

    @JavascriptInterface
    public void nativeByBottomHide(int height) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onBottomHide(height));
        }
    }

    @JavascriptInterface
    public void nativeByImageSave(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onImageSave(data));
        }
    }

    @JavascriptInterface
    public void nativeByNavi(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onNativeByNavi(data));
        }
    }

    @JavascriptInterface
    public void nativePreview(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.nativePreview(data));
        }
    }

    @JavascriptInterface
    public void nativeBySoundStop(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onSoundStop(data));
        }
    }

    @JavascriptInterface
    public void nativeBySoundPlay(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onSoundPlay(data));
        }
    }

    @JavascriptInterface
    public void nativeDislike(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onDislike(data));
        }
    }

    @JavascriptInterface
    public void nativeByToast(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onToast(data));
        }
    }

    @JavascriptInterface
    public void nativeByUrl(final String url) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onUrl(url));
        }
    }

    @JavascriptInterface
    public void nativeByThumbs(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onThumbs(data));
        }
    }

    @JavascriptInterface
    public void nativeByLogin(final String data) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onLogin(data));
        }
    }

    @JavascriptInterface
    public void nativeByConnecting(final int state) {
        // As with every bridge method, a call made while no callback is set is not queued or
        // replayed after handoff.
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onConnecting(state));
        }
    }
}
}
