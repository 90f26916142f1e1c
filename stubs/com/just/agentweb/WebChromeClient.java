package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), served by no reachable registry:
 * the platform's client as it is.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
