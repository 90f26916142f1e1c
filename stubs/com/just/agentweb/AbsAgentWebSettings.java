package com.just.agentweb;

import android.webkit.WebSettings;

/**
 * Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb), served by no reachable registry.
 * Turns on what the app's pages need (JavaScript, DOM storage), then lets the subclass add its own.
 */
public abstract class AbsAgentWebSettings {
    private WebSettings mWebSettings;

    void bind(AgentWeb agentWeb) {
        mWebSettings = agentWeb.getWebCreator().getWebView().getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        bindAgentWebSupport(agentWeb);
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
