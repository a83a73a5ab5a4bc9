// Stand-in for AgentWeb's WebChromeClient: moves AgentWeb's progress line.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agent;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agent != null) agent.progress(newProgress);
    }
}
