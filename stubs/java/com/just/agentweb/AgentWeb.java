// Stand-in for AgentWeb 4.x (library not served by any registry): puts a real WebView (JavaScript
// on) with an optional progress line and error view into the given parent, and offers the
// lifecycle, JS bridge, reload and back handling the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

public final class AgentWeb implements WebCreator, WebLifeCycle, JsAccessEntrace, JsInterfaceHolder, IUrlLoader {
    public enum SecurityType {DEFAULT_CHECK, STRICT_CHECK}

    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;
    private final View mErrorView;
    private boolean mError;

    private AgentWeb(Builder b) {
        Activity a = b.activity;
        mFrame = new FrameLayout(a);
        mWebView = new WebView(a);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        if (b.indicator) {
            mIndicator = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            if (b.color != 0) mIndicator.setProgressTintList(ColorStateList.valueOf(b.color));
            mIndicator.setVisibility(View.GONE);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, (int) (3 * a.getResources().getDisplayMetrics().density)));
        } else mIndicator = null;
        mErrorView = b.errorView;
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
            mFrame.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
        }
        WebViewClient client = b.client != null ? b.client : new WebViewClient();
        client.agent = this;
        mWebView.setWebViewClient(client);
        WebChromeClient chrome = b.chrome != null ? b.chrome : new WebChromeClient();
        chrome.agent = this;
        mWebView.setWebChromeClient(chrome);
        b.parent.addView(mFrame, b.params);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    void progress(int progress) {
        if (mIndicator == null) return;
        mIndicator.setProgress(progress);
        mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void pageFinished() {
        progress(100);
        if (mErrorView != null) mErrorView.setVisibility(mError ? View.VISIBLE : View.GONE);
    }

    void showError() {
        mError = true;
        if (mErrorView != null) mErrorView.setVisibility(View.VISIBLE);
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public IUrlLoader getUrlLoader() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public FrameLayout getWebParentLayout() {
        return mFrame;
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        if (mFrame.getParent() instanceof ViewGroup) ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        mWebView.stopLoading();
        mWebView.destroy();
    }

    @Override
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) js.append(i > 0 ? "," : "").append(JSONObject.quote(params[i]));
        mWebView.evaluateJavascript(js.append(')').toString(), null);
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public void reload() {
        mError = false;
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
        progress(0);
        mWebView.reload();
    }

    public boolean back() {
        if (!mWebView.canGoBack()) return false;
        mWebView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;
        private int color;
        private WebViewClient client;
        private WebChromeClient chrome;
        private View errorView;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            this.color = color;
            return useDefaultIndicator();
        }

        public Builder closeIndicator() {
            indicator = false;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient chrome) {
            this.chrome = chrome;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setMainFrameErrorView(View view) {
            errorView = view;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agent;

        private PreAgentWeb(AgentWeb agent) {
            this.agent = agent;
        }

        /**
         * This stub does no work here, since the constructor has already configured the WebView,
         * whereas AgentWeb finishes its set-up in this step.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agent.mError = false;
                agent.progress(0);
                agent.mWebView.loadUrl(url);
            }
            return agent;
        }

        public AgentWeb get() {
            return agent;
        }
    }
}
