package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), served by no reachable registry:
 * the platform's client as it is.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
