/*
 * Shows a course introduction as HTML in a WebView, followed by a list of related books with
 * outside links. initData reads "course_id", configures the WebView, then asks the presenter for
 * the memo and the book list; the two replies arrive separately. onGetCourseMemoSuccess wraps the
 * memo in a styled page and loads it, and onGetCourseBookListSuccess keeps books of type 0 and
 * adds one row for each. Tapping a row's link area opens a confirm dialog whose confirm button
 * hands the book's URL to whatever app handles ACTION_VIEW.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.network_mvp.childmvp.model.CourseBook;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 直播-介绍
 */
public class CourseIntroduceFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView {
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Replaced on each tap and kept in a field so its confirm listener can dismiss it.
     */
    private TwoBtnDialog mWebDialog;
    @BindView(R.id.book_list_layout)
    LinearLayout mBookListLayout;
    @BindView(R.id.tv_web)
    TextView tv_web;

    private int webHeight = 0;

    /**
     * Accumulates type-0 books from every reply. Row indexes refer to this list, so initBookList
     * must be given this same list for showWebDialog to find the right book.
     */
    List<CourseBook> mCourseBookList = new ArrayList<>();


    private String mId = "";
    private String mContent = "";

    public static CourseIntroduceFragment newInstance() {
        return new CourseIntroduceFragment();
    }

    public CourseIntroduceFragment() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        mId = getArguments().getString("course_id");

        // The WebView is configured before the requests go out, so the memo loads with these
        // settings.
        initWebView();
        mPresenter.getCourseMemo(mId);
        mPresenter.getCourseBookList(mId);
    }

    private void initWebView() {
        WebSettings mSetting = mWebView.getSettings();
        mSetting.setSaveFormData(false);
        mSetting.setJavaScriptEnabled(true);
        // 设置缓存模式
        mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        mSetting.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        mSetting.setDatabaseEnabled(true);
        mSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        // Wide viewport together with overview mode lets the page zoom out to fit the view's
        // width.
        mSetting.setLoadWithOverviewMode(true);
        mSetting.setUseWideViewPort(true);
        // 隐藏缩放工具
        mSetting.setDisplayZoomControls(false);
        mSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // API 21 and up get LARGER text, API 19 and 20 get SMALLEST, and older versions keep the
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            mSetting.setTextSize(WebSettings.TextSize.LARGER);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mSetting.setTextSize(WebSettings.TextSize.SMALLEST);
        }

        // Color 0 is fully transparent, so the fragment's background shows through.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(mWebChromeClient);

    }

    /**
     * Ignores progress; its only role is to give the WebView a chrome client.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Wraps the memo in a page whose style sets font size 28, line height 146%, full-width images
     * and a fixed text colour, with a blank paragraph first. For a memo "<p>A</p>" the result ends
     * in "<p><br/></p><p>A</p></html>".
     */
    private String getWebViewContent(String bean) {
        LJPLog.i("lg", "webview = " + bean);
        String str = "" +
                "<html><header><style type=\"text/css\"> * " +
                "{font-size:28;line-height:146%;margin:0;padding:0;}" +
                "img {width:100%;height:auto;}body {word-wrap:break-word;color:#7f7b77;}" +
                "</style>" +
                "</header>" +
                "<p><br/></p>" + bean
                + "</html>";
        return str;
    }

    private void initBookList(final List<CourseBook> mCourseBookList) {
        // Old rows are removed first, so each call rebuilds the rows from the whole list.
        mBookListLayout.removeAllViews();
        for (int i = 0; i < mCourseBookList.size(); i++) {
            final CourseBook courseBook = mCourseBookList.get(i);
            final View view = LayoutInflater.from(getContext()).
                    inflate(R.layout.item_booklist_layout, null);
            final TextView tv_bookname = (TextView) view.findViewById(R.id.tv_bookname);
            final TextView tv_outerlinkname = (TextView) view.findViewById(R.id.tv_outerlinkname);
            final TextView tv_outerlinkurl = (TextView) view.findViewById(R.id.tv_outerlinkurl);
            LinearLayout item_link_layout = (LinearLayout) view.findViewById(R.id.item_link_layout);

            tv_bookname.setText(courseBook.getBookName());
            tv_outerlinkname.setText(courseBook.getOuterLinkName());
            tv_outerlinkurl.setText(courseBook.getOuterLinkUrl());

            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int finalI = i;
            item_link_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showWebDialog(finalI);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mBookListLayout.addView(view);
        }
    }

    private void showWebDialog(int i) {
        // The index refers to the field list, not to the argument passed to initBookList.
        final CourseBook courseBook = mCourseBookList.get(i);
        mWebDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mWebDialog.dismiss();
                // Parsing and starting the activity are wrapped so that a URL no app can open is
                // ignored; the dialog is already dismissed by then.
                try {
                    Uri uri = Uri.parse(courseBook.getOuterLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Asks whether to follow the book's named link, with cancel and confirm buttons.
        mWebDialog.show(getString(R.string.hint), "是否跳转" + courseBook.getOuterLinkName() + "链接？", getString(R.string.cancel), getString(R.string.confirm));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view may be unbound at this point; resumeTimers resumes the timers of all WebViews
        // in the process.
        if (mWebView != null){
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object data) {

    }

    @Override
    public void onGetCataloguelSuccess(Object data) {

    }

    @Override
    public void onSubjectSuccess(Object data) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean data) {

    }

    @Override
    public void onTQServiceSuccess(Object data) {

    }

    @Override
    public void onGetDetailSuccess(Object data) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object data) {

    }

    @Override
    public void onGetLessonSuccess(Object data) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object data) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object data) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object data) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object data) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object data) {
        LJPLog.e(data.toString());
        Gson gson = new Gson();
        String jsonData = NBSGsonInstrumentation.toJson(gson, data);

        //将json解析为对应的实体列表
        Type listType = new TypeToken<List<CourseBook>>() {
        }.getType();
        // Gson builds a list of CourseBook from the reply's JSON; the cast is unchecked.
        List<CourseBook> resultList = (List<CourseBook>) NBSGsonInstrumentation.fromJson(gson, jsonData, listType);
        // A null or empty reply leaves the existing rows untouched.
        if (resultList != null && resultList.size() > 0) {
            for (CourseBook courseBook : resultList) {
                // The list is never cleared, so a second reply appends again. For a reply with
                // types 0, 1, 0, two books are added and every row is rebuilt.
                if (courseBook.getType() == 0) {
                    mCourseBookList.add(courseBook);
                }
            }
            initBookList(mCourseBookList);
        }
    }

    @Override
    public void onGetCourseMemoSuccess(Object data) {
        LJPLog.e(data.toString());
        mContent = getWebViewContent(data.toString());
        // With a null base URL, the memo's relative links have no base to resolve against.
        mWebView.loadDataWithBaseURL(null,mContent,"text/html", "utf-8", null);
    }

    @Override
    public void onGetEvaluateSuccess(Object data) {

    }

    @Override
    public void onCollectionSuccess(Object data) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object data) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object data) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object data) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object data) {

    }


}
