// Stand-in for AgentWeb's WebViewClient: lets AgentWeb hide its progress line when a page
// finishes and show the main-frame error view when the page fails to load.
package com.just.agentweb;

import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agent;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agent != null) agent.pageFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agent != null) agent.showError();
    }
}
