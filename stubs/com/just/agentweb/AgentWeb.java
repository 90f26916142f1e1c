package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AgentWeb (com.just.agentweb), served by no reachable registry.
 * A platform WebView is added to the given parent with the given clients and settings, and loads
 * the given URL.
 */
public class AgentWeb {
    private final WebView mWebView;
    private final AbsAgentWebSettings mAgentWebSettings;

    private AgentWeb(WebView webView, AbsAgentWebSettings agentWebSettings) {
        mWebView = webView;
        mAgentWebSettings = agentWebSettings;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }

            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> mWebView.addJavascriptInterface(object, name);
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    /**
     * onDestroy takes the WebView out of its parent and destroys it.
     */
    public WebLifeCycle getWebLifeCycle() {
        return () -> {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        };
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);

        void reload();
    }

    public interface JsInterfaceHolder {
        void addJavaObject(String name, Object object);
    }

    public interface WebLifeCycle {
        void onDestroy();
    }

    /**
     * The chain from with(..) to go(url); the WebView is built in go.
     */
    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private AbsAgentWebSettings mAgentWebSettings;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * The page-load progress bar is not rebuilt, so both indicator calls change nothing.
         */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings agentWebSettings) {
            mAgentWebSettings = agentWebSettings;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(mActivity);
            AgentWeb agentWeb = new AgentWeb(webView, mAgentWebSettings);
            mParent.addView(webView, mLayoutParams);
            webView.setWebViewClient(mWebViewClient);
            webView.setWebChromeClient(mWebChromeClient);
            // This stub throws a NullPointerException here if setAgentWebWebSettings was never
            // called, whereas AgentWeb falls back to its default settings.
            mAgentWebSettings.bind(agentWeb);
            webView.loadUrl(url);
            return agentWeb;
        }
    }
}
