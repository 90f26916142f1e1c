/*
 * Hosts a web page in AgentWeb inside the screen's container. It loads the url passed in the
 * intent and shows a title taken first from the url's title= parameter and later from the page
 * itself. Every link the page tries to follow opens in a fresh WebLinkActivity instead of in
 * place. Back navigates within the web view's history before closing, and onDestroy hands the end
 * of the lifecycle to AgentWeb.
 */
package com.fensadex.ycai.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityWebLinkBinding;

public class WebLinkActivity extends BaseBindActivity<ActivityWebLinkBinding> {
    private AgentWeb mAgentWeb;
    @Override
    protected void initViews() {

        binding.ivBack.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Routed through onBackPressed so the back icon follows the same web-history-first
                // rule as the system back key.
                onBackPressed();
            }
        });
        setWebListener();
    }

    void setWebListener() {
        // The url extra must be non-null, since extractTitle calls indexOf on it.
        String url=getIntent().getStringExtra("url");
        LinearLayout wvWebview = binding.wvWebview;
        TLog.info("URL WEBLINK : "+url);
        String title=extractTitle(url);
        // A null title from extractTitle leaves the label empty until the page reports its own
        // title.
        binding.tvWebtitle.setText(title);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(wvWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(Color.parseColor("#393DEC"))// 使用默认进度条
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any SSL certificate error cancels the load instead of proceeding.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                        // Returning true stops this WebView from loading the link itself, and the
                        // new activity loads it instead.
                        TLog.info("即将加载新URL: " + requestUrl);
                        // 新链接在新的页面中打开
                        Intent intent = new Intent(context, WebLinkActivity.class);
                        intent.putExtra("url", requestUrl);
                        startActivity(intent);
                        // 返回true表示拦截该URL
                        return true;

                    }

                    @Override
                    public void onPageFinished(WebView view, String requestUrl) {
                        super.onPageFinished(view, requestUrl);
                    }
                })
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        TLog.info("consoleMessage : "+consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Empty page titles are ignored so the title taken from the url stays.
                        if (!TextUtils.isEmpty(title)){
                            binding.tvWebtitle.setText(title);
                        }

                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        // PermissionRequest exists from Lollipop on. Below that, nothing is done
                        // with the request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The user decides on each request. Allowing grants every resource
                            // asked for, while refusing or dismissing the dialog denies it.
                            new AlertDialog.Builder(WebLinkActivity.this)
                                    .setMessage(request.getOrigin() + " 请求使用: " + TextUtils.join(", ", request.getResources()))
                                    .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                                    .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                    .setOnCancelListener(dialog -> request.deny())
                                    .show();
                        }
                    }

                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                }) //设置 WebChromeClient
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb aw) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // Exposes an AndroidInterface object to page scripts under the JavaScript name android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new WebLinkActivity.AndroidInterface(mAgentWeb, context));

    }
    /**
     * Returns the text between title= and the next & or the end of the url, without decoding. For
     * example, a?title=Help&id=3 gives Help, and a url without title= gives null.
     */
    private static String extractTitle(String url) {
        String param = "title=";
        int startIndex = url.indexOf(param);
        if (startIndex == -1) {
            return null;
        }
        startIndex += param.length();
        int endIndex = url.indexOf("&", startIndex);
        if (endIndex == -1) {
            endIndex = url.length();
        }
        return url.substring(startIndex, endIndex);
    }

    @Override
    public void onBackPressed() {
        // mAgentWeb is null before setWebListener has run, so back then simply closes the screen.
        if (mAgentWeb != null&&mAgentWeb.getWebCreator().getWebView().canGoBack()){
            // 网页可后退时先在网页内后退
            mAgentWeb.getWebCreator().getWebView().goBack();
        }else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null){
            // Lets AgentWeb tear down its web view before the activity is destroyed.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_link;
    }
    /**
     * Object reachable from page JavaScript as android. It keeps only the context and declares no
     * methods.
     */
    public class AndroidInterface {

        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.context = context;
        }
    }
}
