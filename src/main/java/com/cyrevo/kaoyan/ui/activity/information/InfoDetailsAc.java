/*
 * Shows one information article. initData reads the "id" and "catid" extras and asks the presenter
 * for details. onInfoDetailsSuccess turns the reply into an InfoDetailEntity, sets the toolbar
 * title, builds the article and its related articles as ListView header views, and then asks for
 * the comment count. tv_comment_entrance is created while those headers are built, so
 * onCommentCountSuccess depends on details having loaded first, which is why onResume asks for the
 * count only once mInfoDetailEntity is set. Liking, sharing, commenting, keyword search and
 * opening related articles each start from a view built here.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoDetailEntity;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.Information2Presenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InfoDetailsAc extends BaseActivity<Information2Presenter> implements IInformation2View, View.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult, where a granted result continues with
     * share.
     */
    private static final int REQUEST_STORAGE = 110;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    /**
     * Article id and category id from the launching Intent; both stay null when no extras were
     * passed, and mId is also the key for the locally stored praised flag.
     */
    private String mId;
    private String mCatid;
    /**
     * Related articles; starts empty and is replaced by the loaded entity's list before the header
     * rows are built.
     */
    private List<InfoEntity.InfoChildren> relate_info = new ArrayList<>();
    private Adapter adapter;
    //评论数
    private TextView tv_comment_entrance;
    /**
     * Null until onInfoDetailsSuccess runs; the share, comment and resume paths check it before
     * use.
     */
    private InfoDetailEntity mInfoDetailEntity;
    private Bundle mBundle;

    /**
     * Created on the first share and reused afterwards, so repeated taps refill one dialog.
     */
    private ShareDialog mShareDialog;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected Information2Presenter createPresenter() {
        return new Information2Presenter(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the bound StateView to the base class field.
        mStateViewInView = stateView;

        customToolBar.setRightImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Sharing needs loaded details and the storage permission; when checkPermissions
                // returns false nothing is shared here, and onRequestPermissionsResult calls share
                // if a REQUEST_STORAGE result is granted.
                if (mInfoDetailEntity != null) {
                    if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        share();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Created with only a context and layout, and operation binds nothing, so the visible
        // content comes from the header views added in setListViewHeader.
        adapter = new Adapter(this,R.layout.item_layout);
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mId = mBundle.getString("id");
            mCatid = mBundle.getString("catid");
        }
        // Called even without extras, in which case both ids are null.
        mPresenter.getInfoDetails(mCatid, mId);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void share() {
        if (mInfoDetailEntity != null) {
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this);
            }
            // Refills the dialog on every share so it always carries the current article's link,
            // title, thumbnail and description.
            mShareDialog.setShareInfo(mInfoDetailEntity.getShare_url(), mInfoDetailEntity.getTitle(),
                    mInfoDetailEntity.getThumb(), mInfoDetailEntity.getDescription());

            // Skips show() while the dialog is already on screen.
            if (!mShareDialog.isShowing()) {
                mShareDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the list content from mInfoDetailEntity, which must be non-null. It adds one header
     * for the article body, then one header per related article in list order above any adapter
     * rows, and finally applies the already-liked state.
     */
    private void setListViewHeader() {
        //添加一个listview头
        View viewettingheader = this.getLayoutInflater().inflate(R.layout.layout_info_detail, null);
        TextView tv_article_desc = (TextView) viewettingheader.findViewById(R.id.tv_article_desc);
        TextView tv_article_inputtime = (TextView) viewettingheader.findViewById(R.id.tv_article_inputtime);
        TextView tv_article_read = (TextView) viewettingheader.findViewById(R.id.tv_article_read);
        final TextView tv_article_like = (TextView) viewettingheader.findViewById(R.id.tv_article_like);
        WebView wv_article_content = (WebView) viewettingheader.findViewById(R.id.wv_article_content);
        TextView tv_article_copy = (TextView) viewettingheader.findViewById(R.id.tv_article_copy);
        tv_comment_entrance = (TextView) viewettingheader.findViewById(R.id.tv_comment_entrance);
        LinearLayout ll_comment_entrance = (LinearLayout) viewettingheader.findViewById(R.id.ll_comment_entrance);

        // WebView.resumeTimers resumes layout, parsing and JavaScript timers for every WebView in
        // the process.
        wv_article_content.resumeTimers();
        tv_article_copy.setText(mInfoDetailEntity.getOrigin());
        initKeyWords(viewettingheader,mInfoDetailEntity);
        // Each "<img" gets an inline style so images shrink to the WebView width, e.g. "<img
        // src=a.png>" becomes "<img style='max-width:100%;height:auto;' src=a.png>"; with a null
        // base URL, relative links in the content have no base to resolve against.
        wv_article_content.loadDataWithBaseURL(null, mInfoDetailEntity.getContent().replace("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
        tv_article_like.setText(mInfoDetailEntity.getLike_nums());
        tv_article_desc.setText(mInfoDetailEntity.getTitle());
        tv_article_inputtime.setText(mInfoDetailEntity.getInputtime());
        tv_article_read.setText(Tools.displayReadCount(mInfoDetailEntity.getClick_nums()));

        ll_comment_entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Logged-in users open the comment list for this article's id and title; everyone
                // else goes to LoginActivity, with this activity class first passed to setBackAc.
                if (UserSPF.getInstance().isLogin()) {
                    if (mInfoDetailEntity != null) {
                        Intent intentAc = new Intent(InfoDetailsAc.this, CommentListActivity.class);
                        intentAc.putExtra("KEY_INFO_ID", mInfoDetailEntity.getId());
                        intentAc.putExtra("KEY_INFO_TITLE", mInfoDetailEntity.getTitle());
                        startActivity(intentAc);
                    }
                } else {
                    MyApp.getInstance().setBackAc(InfoDetailsAc.class);
                    Intent intentAc = new Intent(InfoDetailsAc.this, LoginActivity.class);
                    intentAc.putExtra("isToLoginAc", true);
                    startActivity(intentAc);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_article_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // If a like for mId is already stored locally, the view just shows the selected
                // icon and the current count and is disabled; otherwise the presenter sends the
                // like and onAddPraiseSuccess updates this same view.
                if (UserSPF.getInstance().isPraised(mId)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.givethethumbs_up_selected);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    tv_article_like.setCompoundDrawables(drawable, null, null, null);
                    // like_nums must be a decimal integer string or parseInt throws
                    // NumberFormatException.
                    tv_article_like.setText("" + Integer.parseInt(mInfoDetailEntity.getLike_nums()));
                    tv_article_like.setEnabled(false);
                } else {
                    mPresenter.requestAddPraise(tv_article_like, mCatid, mId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        swipe_target.addHeaderView(viewettingheader);

        // Each related article becomes its own header row; tapping it opens another InfoDetailsAc
        // with the same "id" and "catid" extras that initData reads.
        for (int i = 0; i < relate_info.size(); i++) {
            final InfoEntity.InfoChildren infoChildren = relate_info.get(i);
            View viewettingheader_child = this.getLayoutInflater().inflate(R.layout.layout_info_child_item, null);
            TextView tv_read = (TextView) viewettingheader_child.findViewById(R.id.tv_read);
            TextView tv_time = (TextView) viewettingheader_child.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) viewettingheader_child.findViewById(R.id.tv_title);
            tv_read.setText(Tools.displayReadCount(infoChildren.getClick_nums()));
            tv_time.setText(infoChildren.getInputtime());
            tv_title.setText(infoChildren.getTitle());
            GlideUtils.display(this, infoChildren.getThumb(), (ImageView) viewettingheader_child.findViewById(R.id.iv_infofragment_listitem_img), R.drawable.middle_live_pic, R.drawable.middle_live_pic);
            viewettingheader_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(InfoDetailsAc.this, InfoDetailsAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", infoChildren.getId());
                    bundle.putString("catid", infoChildren.getCatid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            swipe_target.addHeaderView(viewettingheader_child);
        }

        // Restores the liked state when the views are built, so an article liked earlier shows as
        // liked and its like view cannot be tapped again.
        if (UserSPF.getInstance().isPraised(mId)) {
            Drawable drawable = getResources().getDrawable(R.drawable.givethethumbs_up_selected);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tv_article_like.setCompoundDrawables(drawable, null, null, null);
            tv_article_like.setText("" + Integer.parseInt(mInfoDetailEntity.getLike_nums()));
            tv_article_like.setEnabled(false);
        }
    }

    /**
     * Fills the FlexboxLayout with one chip per keyword, wrapping onto new left-aligned rows;
     * getKeywords must not return null. removeAllViews drops chips from any earlier call so
     * keywords are not shown twice.
     */
    private void initKeyWords(View viewettingheader,InfoDetailEntity informationDetailEntity) {
        FlexboxLayout flexboxLayout= (FlexboxLayout) viewettingheader.findViewById(R.id.flexbox_layout);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayout.setAlignItems(AlignItems.CENTER);
        flexboxLayout.setAlignContent(AlignContent.CENTER);
        flexboxLayout.removeAllViews();
        final List<String> keywords = informationDetailEntity.getKeywords();
        for (int i = 0; i < keywords.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview,null);
            final TextView tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
            tv_keyword.setText(keywords.get(i));
            // Chips take their text's width and a fixed height from the dim56 dimension.
            flexboxLayout.addView(view, new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim56)));
            // Copy of i that the anonymous listener can capture; it selects the tapped keyword,
            // which is sent to InfoSearchAc along with the article's top_catid.
            final int finalI = i;
            tv_keyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(InfoDetailsAc.this,InfoSearchAc.class);
                    intent.putExtra("keywords",keywords.get(finalI));
                    intent.putExtra("top_catid",mInfoDetailEntity.getTop_catid());
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onInfoListSuccess(Object object) {

    }

    @Override
    public void onCategorySuccess(Object object) {

    }

    @Override
    public void onCategoryTypeSuccess(Object object) {

    }

    @Override
    public void onSubjectSuccess(Object object) {

    }

    /**
     * Receives the untyped detail reply and rebuilds it as an InfoDetailEntity by serialising it
     * to JSON and parsing it back with a TypeToken for the target type.
     */
    @Override
    public void onInfoDetailsSuccess(Object object) {
        Gson gson = new Gson();
        // isGson is always true here, so both conversions go through NBSGsonInstrumentation.
        boolean isGson = gson instanceof Gson;
        String object_json = !isGson ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type objectType = new TypeToken<InfoDetailEntity>() {
        }.getType();
        mInfoDetailEntity = (InfoDetailEntity) (!isGson ? gson.fromJson(object_json, objectType)
                : NBSGsonInstrumentation.fromJson(gson, object_json, objectType));
        relate_info = mInfoDetailEntity.getRelate_info();
        customToolBar.setTitleText(mInfoDetailEntity.getTitle());
        // Must run before the count request below, because it creates tv_comment_entrance, which
        // onCommentCountSuccess writes to.
        setListViewHeader();
        mPresenter.getCommentCount(mInfoDetailEntity.getId(), 2);
    }

    @Override
    public void onAddPraiseSuccess(Object object, TextView tv_article_like) {
        Drawable drawable = getResources().getDrawable(R.drawable.givethethumbs_up_selected);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_article_like.setCompoundDrawables(drawable, null, null, null);
        tv_article_like.setText("" + (Integer.parseInt(mInfoDetailEntity.getLike_nums()) + 1));
        tv_article_like.setEnabled(false);

        UserSPF.getInstance().setIsPraised(true, mId);
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshes the count on return, e.g. from CommentListActivity; skipped before details
        // load because tv_comment_entrance does not exist yet.
        if (mInfoDetailEntity != null) {
            mPresenter.getCommentCount(mInfoDetailEntity.getId(), 2);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCommentCountSuccess(Integer count) {
        // Shows the count as plain text, e.g. 5 becomes "5".
        tv_comment_entrance.setText(count + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result, whatever its request code, to UMShareAPI.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as denied and shows the denied-permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    share();
                } else {
                    MToast.makeTextShort(this, getResources().getString(R.string.denied_permission)).show();
                }
                break;
        }
    }
    /**
     * List adapter whose operation binds nothing; the screen's content lives in the ListView
     * header views.
     */
    class Adapter extends BaseAdapter<InfoEntity> {

        public Adapter(List<InfoEntity> mData, Context mContext, int mViewResLayout) {
            super(mData, mContext, mViewResLayout);
        }

        public Adapter(Context context, int mViewResLayout) {
            super(context, mViewResLayout);
        }

        @Override
        public void operation(ViewGroup parent,BaseAdapter<InfoEntity>.ViewHolder vh, InfoEntity commentInfo, int position) {

        }
    }
}
