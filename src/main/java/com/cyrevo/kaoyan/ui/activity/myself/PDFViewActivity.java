/*
 * Shows a local PDF file named by the launching intent, remembers the last page read for each file
 * id, and can offer a share link. initView reads the intent extras, sets the toolbar title and
 * loads the file with displayFromUri, which opens it at the page stored under the id.
 * onPageChanged tracks the current page, and onDestroy writes it back through UserSPF for the next
 * opening. If the PDF viewer reports a load error, the viewer is hidden and a broken-file image
 * and message are shown. The share button exists only when the isWangxiao extra is true. The
 * lifecycle overrides surround the superclass calls with NBS instrumentation.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.shockwave.pdfium.PdfDocument;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.presenter.MyMaterialPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyMaterialView;

import java.io.File;
import java.util.List;

/**
 * PDF阅读器
 * 加载失败时显示替换图片和文字提示
 */

public class PDFViewActivity extends BaseActivity<MyMaterialPresenter>
        implements MyMaterialView, OnPageChangeListener,
        OnLoadCompleteListener,
        OnErrorListener {

    /**
     * Tag used for the load-failure log and the bookmark dump.
     */
    private static final String TAG = "PDFViewActivity";
    private static final int REQUEST_STORAGE = 100;

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.title)
    CustomToolBar title;
    @BindView(R.id.pdfview)
    PDFView mPDFView;
    @BindView(R.id.img_broken)
    ImageView mBrokenPdfImg;
    @BindView(R.id.text_broken)
    TextView mTextBroken;
    /**
     * Set from the intent; used both as the toolbar title and as the share title.
     */
    String fileName;
    private String path;
    /**
     * Zero-based page last reported by the viewer; saved under mId when the activity is destroyed.
     */
    private int mCurrentPage;
    /**
     * Key for the saved page. It defaults to 0 when the intent has no "id", so all such files read
     * and write the same stored page.
     */
    private int mId;
    String pdfFileName;
    private ShareDialog mShareDialog;
    private String mShareLink;
    /**
     * Chooses between hiding the toolbar's right button and showing a share button.
     */
    private boolean mIsWangxiao = false;

    @Override
    protected MyMaterialPresenter createPresenter() {
        return new MyMaterialPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // All extras are read before displayFromUri, which needs path and mId.
        mId = getIntent().getIntExtra("id", 0);
        path = getIntent().getStringExtra("filePath");
        fileName = getIntent().getStringExtra("fileName");
        mShareLink = getIntent().getStringExtra("shareLink");
        mIsWangxiao = getIntent().getBooleanExtra("isWangxiao", false);
        // A null or empty name falls back to a fixed placeholder title.
        if (TextUtils.isEmpty(fileName)) {
            title.setTitleText("暂无该课件名称");
        } else {
            title.setTitleText(fileName);
        }
        // With a null path, new File throws; displayFromUri only logs this, so the broken-file
        // views stay hidden in that case.
        displayFromUri(path);
    }

    @Override
    public void initListener() {
        super.initListener();
        // With the flag false the right button is hidden, so share can never be triggered from the
        // toolbar.
        if (!mIsWangxiao) {
            title.setHideRightButton();
        } else {
            title.setRightImageButton(R.drawable.share_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Nothing happens on a click when the link is empty or when checkPermissions
                    // for storage write returns false.
                    if (!TextUtils.isEmpty(mShareLink)) {
                        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            share();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void share() {
        // Checks the link again because share is a separate entry point and shows a toast instead
        // of silently returning.
        if (TextUtils.isEmpty(mShareLink)) {
            showToastShort("分享链接地址不存在");
            return;
        }
        // Without a file name, the share uses a generic title.
        String name = TextUtils.isEmpty(fileName) ? "PDF文件链接" : fileName;
        // The dialog is created on first use and reused, so repeated shares only update its info.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.setShareInfo(mShareLink, name, R.mipmap.ic_launcher, "PDF文件链接", true);
        // Skips show when the dialog is already open, so a second click does not stack it.
        if (!mShareDialog.isShowing())
            mShareDialog.show();
    }

    private void displayFromUri(String path) {
        try {
            // The viewer opens at the saved page and routes page, error and load callbacks to this
            // activity. Failures while loading the document arrive through onError; the catch only
            // handles exceptions raised while building the request.
            mPDFView.fromFile(new File(path))
                    .defaultPage(UserSPF.getInstance().getBrowsedPage(mId))
                    .onPageChange(this)
                    .onError(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .load();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer's page is zero-based, so the title adds one: page 0 of 12 reads "1 / 12".
        mCurrentPage = page;
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the stored page is whatever onPageChanged last reported, or 0
        // if it never fired.
        UserSPF.getInstance().setBrowsedPage(mId, mCurrentPage);
    }

    @Override
    public void loadComplete(int nbPages) {
        mPDFView.getDocumentMeta();
        // Dumps the table of contents to the log, starting with one dash for top-level entries.
        printBookmarksTree(mPDFView.getTableOfContents(), "-");
    }

    /**
     * Recurses depth-first and adds a dash per level: a chapter logs as "- Title, p 0", its child
     * as "-- Title, p 2".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Replaces the viewer with the broken-file image and message whenever loading fails.
        mPDFView.setVisibility(View.GONE);
        mBrokenPdfImg.setVisibility(View.VISIBLE);
        mTextBroken.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI so share flows started from the dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation, including initView, falls
        // inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
