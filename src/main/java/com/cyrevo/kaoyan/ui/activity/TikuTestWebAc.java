/*
 * Loads a question-bank H5 page into a WebView and gives the page a small JavaScript bridge.
 * initData picks the page from the tikuType extra and signs a parameter map with Tools.signTiKu.
 * It then loads a URL built from the subject, user, exam or question id, that signature and the
 * map's time. Bridge methods are called on a WebView background thread, so calls back into the
 * page are posted to mHandler. The handler then runs the JavaScript through loadUrl on the main
 * thread.
 */
package com.cyrevo.kaoyan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.ShareUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.HashMap;

public class TikuTestWebAc extends BaseActivity {
    private WebView mWebView;
    String mUrl;
    private Bundle mBundle;
    private int mSubjectId;
    private int mExamId;
    /**
     * Defaults to 0 when the extra is absent, and 0 selects the paper page.
     */
    private int mTikuTupe = 0; //2，习题收藏夹    3，错题记录    4，笔记    其他，试卷
    private int mQuestionid = 0;//笔记里需要
    private ShareDialog mShareDialog;
    private ShareUtils mShareUtils;
    /**
     * The handler is built during construction on the main thread, so its messages run there. what
     * 1 calls callbacks[arg1] in the page, and what 2 calls winfun_closeSharePopup with arg1 and
     * obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // Example: callbackId 3 runs callbacks[3] in the page with a fixed string
                    // argument.
                    mWebView.loadUrl("javascript:callbacks[" + msg.arg1 + "]('我会在js的回调中被alert')");
                    break;
                case 2:
                    mWebView.loadUrl("javascript:winfun_closeSharePopup(" + msg.arg1 + ",'" + msg.obj + "')");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_test_web;
    }

    @Override
    public void initView() {
        super.initView();
        mWebView = (WebView) findViewById(R.id.id_webview);

        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setDomStorageEnabled(true);
        //设置Application Cache缓存大小
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置AppCache的存储路径，使用HTML5的应用缓存功能，必须先设置路径
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);
        // 启用HTML5的应用缓存
        settings.setAppCacheEnabled(true);

        mWebView.setWebViewClient(new WebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient());
        // The page reaches this object as window.jsbridge. Only methods marked
        // @JavascriptInterface can be called from it.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "jsbridge");

    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        // Without extras nothing is loaded and the WebView stays blank.
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mExamId = mBundle.getInt("examid");
            mTikuTupe = mBundle.getInt("tikuType", 0);
            mQuestionid = mBundle.getInt("questionid", 0);

            // The map from CommentParamUtils gets productid and userid before signing. Its time
            // value is sent along with the signature so the two match.
            HashMap<String, String> map = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
            map.put("productid", "" + mSubjectId);
            map.put("userid", "" + UserSPF.getInstance().getUserId());
            String sign = Tools.signTiKu(map);
            String time = map.get("time");

            // Example: tikuType 3 builds the error-record URL with examid, and 4 builds the note
            // URL with questionid in place of examid. Any unlisted value, including the default 0,
            // builds the paper URL.
            switch (mTikuTupe) {
                default://试卷
                    mUrl = "https://tikuh5.example/" + Constant.TIKU_PAPER_H5 + "?productid=" + mSubjectId + "&userid=" + UserSPF.getInstance().getUserId() + "&examid=" + mExamId + "&sign=" + sign + "&appid=100005&platform=1&time=" + time + "&ver=2.0";
                    break;
                case 1:
                    break;
                case 2://习题收藏夹
                    mUrl = "https://tikuh5.example/" + Constant.TIKU_COLLECTION_H5 + "?productid=" + mSubjectId + "&userid=" + UserSPF.getInstance().getUserId() + "&examid=" + mExamId + "&sign=" + sign + "&appid=100005&platform=1&time=" + time + "&ver=2.0";
                    break;
                case 3://错题记录
                    mUrl = "https://tikuh5.example/" + Constant.TIKU_ERRORNOTE_H5 + "?productid=" + mSubjectId + "&userid=" + UserSPF.getInstance().getUserId() + "&examid=" + mExamId + "&sign=" + sign + "&appid=100005&platform=1&time=" + time + "&ver=2.0";
                    break;
                case 4://笔记
                    mUrl = "https://tikuh5.example/" + Constant.TIKU_NOTE_H5 + "?productid=" + mSubjectId + "&userid=" + UserSPF.getInstance().getUserId() + "&questionid=" + mQuestionid + "&sign=" + sign + "&appid=100005&platform=1&time=" + time + "&ver=2.0";
                    break;
            }
            mWebView.loadUrl(Backend.url(mUrl));

        }
    }

    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void toast(String msg) {
            Toast.makeText(TikuTestWebAc.this, msg, Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void exitWebView() {
            Toast.makeText(TikuTestWebAc.this, "我知道了，将退出H5", Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void addFeedBack(String qid) {
            Toast.makeText(TikuTestWebAc.this, "我知道了，添加试题反馈，试题ID:" + qid, Toast.LENGTH_SHORT).show();
        }

        /**
         * 分享，并通知H5分享成功
         */
        @JavascriptInterface
        public void shareQ(String dist, String url) {
            // Only shows a toast, then tells the page the share succeeded by posting arg 1 and the
            // success text for winfun_closeSharePopup.
            Toast.makeText(TikuTestWebAc.this, "分享到" + dist + "地址" + url, Toast.LENGTH_SHORT).show();
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = 1;
            message.obj = "分享成功";
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            Message message = Message.obtain();
            message.obj = title;
            message.what = 0;
            mHandler.sendMessage(message);
        }

        //h5调用的方法中带有回调
        @JavascriptInterface
        public void setTitleAndCallback(String title, int callbackId) {
            // Two messages are posted in order, the title first and the callback second. The
            // page's callback therefore runs after the title message has been handled.
            Message message = Message.obtain();
            message.what = 0;
            message.obj = title;
            mHandler.sendMessage(message);

            message = Message.obtain();
            message.what = 1;
            message.arg1 = callbackId;
            mHandler.sendMessage(message);
        }
    }
}
