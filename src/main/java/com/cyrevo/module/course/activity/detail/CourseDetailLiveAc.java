/*
 * Shows a live course's detail screen and drives its buy, claim, study, favorite, share and
 * consult actions. onResume asks the presenter for the course detail using the course id from the
 * intent extras. onGetDetailSuccess turns the reply into a CourseDetailBean, fills the header
 * views and sets mCourseStatus. That status then decides what the bottom button and the service
 * button do in onClick. Favorite state is read and written with POST requests built here, each a
 * signed common envelope plus a "Data" object. Presenter results come back through the
 * ILivedataView callbacks, and many of those are left empty.
 */
package com.cyrevo.module.course.activity.detail;

import Decoder.BASE64Encoder;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.Utils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.dragescroll.DragScrollDetailsLayout;
import com.cyrevo.commonlibrary.view.dragescroll.SlideFragmentPagerAdapter;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.net.RequestStringPhp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.live.CataloguelFragment;
import com.cyrevo.kaoyan.ui.activity.live.CourseEvaluateFragment;
import com.cyrevo.kaoyan.ui.activity.live.CourseIntroduceFragment;
import com.cyrevo.kaoyan.ui.activity.live.OrderWebViewAc;
import com.cyrevo.kaoyan.ui.activity.live.TQWebServiceAc;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.DesPKCS7Encrypter;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.list.CourseTreeLiveAc;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.live.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.live.TQEntity;
import com.cyrevo.network_mvp.childmvp.model.net.ControllerOneParam;
import com.cyrevo.network_mvp.childmvp.model.net.UpdateCollectionParam;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情，直播
 */


public class CourseDetailLiveAc extends BaseActivity<LiveDataPresenter> implements ILivedataView, View.OnClickListener {

    /**
     * Views bound from activity_coursedetail by ButterKnife; initViewPager and initListener use
     * them directly.
     */
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    @BindView(R.id.iv_coursedetail_image)
    ImageView mCourseImgView;
    @BindView(R.id.tv_price)
    TextView mPriceView;
    @BindView(R.id.linearLayout_max)
    RelativeLayout linearLayout_max;
    @BindView(R.id.tv_stop_time)
    TextView mStopTimeView;
    @BindView(R.id.tv_limit_count)
    TextView mLimitCountView;

    @BindView(R.id.tv_service)
    CheckedTextView mServiceView;
    @BindView(R.id.tv_collection)
    CheckedTextView mCollectionView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Pages shown by the ViewPager; the adapter pairs index i of this list with index i of titles,
     * so a new page needs a title at the same position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private String[] titles = {"课程介绍", "课程目录", "课程评价"};

    @BindView(R.id.tv_progress)
    TextView mProgressView;
    @BindView(R.id.tv_customer_count)
    TextView mCustomerCountView;
    @BindView(R.id.tv_star_bottom)
    TextView mStarBottomView;

    @BindView(R.id.detail)
    DragScrollDetailsLayout dragScrollDetailsLayout;

    private ShareDialog mShareDialog;

    private CourseIntroduceFragment mCourseIntroduceFragment;
    private CataloguelFragment mCataloguelFragment;
    private CourseEvaluateFragment mCourseEvaluateFragment;
    /**
     * Consult page address, taken from the first TQEntity in onTQServiceSuccess and read by
     * intoTQWebServiceAc.
     */
    private String mUrl;

    public static final String COURSE_ID = "course_id";
    public static final String COURSE_NAME = "course_name";
    /**
     * Starts empty and is replaced from the extras. Bundle.getString returns null when the key is
     * absent, so this can become null if the caller omits course_id.
     */
    private String mCourseId = "";

    /**
     * The intent extras, handed unchanged as arguments to all three fragments; null when the
     * activity was started without extras.
     */
    private Bundle mBundle;
    private TwoBtnDialog mGetLessonSuccessDialog;//领取成功dialog
    private TwoBtnDialog mLoginDialog;
    private TwoBtnDialog mQuitDialog;

    private OneBtnDialog invalidDialog;
    /**
     * 0 = free claim, 1 = buy, 2 = sold out, 3 = owned/study. Set in onGetDetailSuccess and moved
     * to 3 after a successful claim; onClick branches on it.
     */
    private int mCourseStatus = 1;//立即购买 or 免费领取 or 立即学习 or 已抢完
    /**
     * Stays null until the first detail reply arrives. onClick, share and goToCouseListActivity
     * all depend on it being loaded.
     */
    private CourseDetailBean mCourseDetailBean;
    private int mStarCount = 0;
    int startChat = 0;
    String groupName = "";
    /**
     * Overwritten with the reception group guid each time a detail reply arrives.
     */
    String settingid1 = "YOUR_SETTING_ID";

    /**
     * Set in onClick just before the consult request and read later by intoTQWebServiceAc to pick
     * the page title.
     */
    private String mTQCategory = "";

    private static final int REQUEST_CAMERA = 0x6e;
    private static final int REQUEST_STORAGE = 0x64;
    /**
     * 读取SD卡的请求码
     */
    private static final int REQUECT_CODE_SDCARD = 2;
    private PolyvPermission polyvPermission = null;

    @Override
    protected LiveDataPresenter createPresenter() {
        // The presenter receives this activity as its view, so its results arrive through the
        // ILivedataView callbacks below.
        return new LiveDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coursedetail;
    }

    @Override
    public void initData() {
        super.initData();

        polyvPermission = new PolyvPermission();
        // When the permission helper reports back, the course tree screen opens.
        // goToCouseListActivity reads mCourseDetailBean, so the detail must already be loaded by
        // then.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(PolyvPermission.OperationType permission) {
                goToCouseListActivity();

            }
        });
        // Extras are read before initViewPager because the fragments get mBundle as their
        // arguments there.
        mBundle = getIntent().getExtras();
        if (null != mBundle) {
            mCourseId = mBundle.getString(COURSE_ID);
        }

        //初始化浮动切换的Fragment的ViewPager
        initViewPager();
    }


    /**
     * 初始化浮动切换的Fragment的ViewPager，切换Fragment
     */
    private void initViewPager() {
        //addFragmentToList
        mCourseIntroduceFragment = new CourseIntroduceFragment();
        mCataloguelFragment = new CataloguelFragment();
        mCourseEvaluateFragment = new CourseEvaluateFragment();

        mFragmentList.add(mCourseIntroduceFragment);
        mFragmentList.add(mCataloguelFragment);
        mFragmentList.add(mCourseEvaluateFragment);

        //setBundle
        mCourseIntroduceFragment.setArguments(mBundle);
        // All three pages receive the same extras object, so each can read course_id itself.
        mCataloguelFragment.setArguments(mBundle);
        mCourseEvaluateFragment.setArguments(mBundle);

        SlideFragmentPagerAdapter adapter = new SlideFragmentPagerAdapter(getSupportFragmentManager(), Arrays.asList(titles), mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Takes the tab strip as the TabLayout's first child and draws the divider drawable only
        // between tabs, not at the ends.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_verticel_line_f3f3f3));
        //SHOW_DIVIDER_MIDDLE 2
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void initListener() {
        super.initListener();

        //分享
        customtool_bar.setRightImageButton(R.drawable.details_share_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing does nothing until the detail has loaded, because the shared link, name,
                // image and description come from the bean. It also runs only when
                // checkPermissions reports storage write permission.
                if (null != mCourseDetailBean) {
                    if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        share();
                    }
                }
            }
        });

        dragScrollDetailsLayout.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideFinishListener() {
            @Override
            public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex status) {
                // While the drag layout reports UPSTAIRS, the toolbar shows the title and hides
                // the course thumbnail and progress text. At the lower position it does the
                // reverse, showing the values set in onGetDetailSuccess.
                if (status == DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS) {
                    customtool_bar.hideSecondImage();
                    customtool_bar.hideRightSecondText();
                    customtool_bar.setTitleVisible();
                } else {
                    customtool_bar.showSecondImage();
                    customtool_bar.showRightSecondText();
                    customtool_bar.setTitleInvisible();
                }
            }
        });

        // The service, favorite and bottom action views all go through this activity's onClick.
        mServiceView.setOnClickListener(this);
        mCollectionView.setOnClickListener(this);
        mStarBottomView.setOnClickListener(this);
    }

    /**
     * 分享
     */
    private void share() {
        // The dialog is created once and reused, but its share info is refreshed on every call so
        // it reflects the latest detail reply.
        if (null == mShareDialog) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.setShareInfo(mCourseDetailBean.getMobileSiteUrl(), mCourseDetailBean.getName(), mCourseDetailBean.getCourseImage(), mCourseDetailBean.getDescription());
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        // Every action needs the loaded detail, so clicks before the first successful reply only
        // show a toast.
        if (null == mCourseDetailBean) {
            showToastShort("数据加载失败！");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_service:
                // Owners (status 3) get the "PostSales" category and everyone else "PreSales". The
                // reply arrives in onTQServiceSuccess, which opens the consult page.
                if (mCourseStatus == 3) {
                    mTQCategory = "PostSales";
                } else {
                    mTQCategory = "PreSales";
                }
                mPresenter.getConsoleUrl(mTQCategory, "Zhibo");

                break;
            case R.id.tv_collection:
                if (!UserSPF.getInstance().isLogin()) {
                    showLoginTipDialog();
                } else {
                    // Toggles from the current check state: checked sends "2" (remove) and
                    // unchecked sends "1" (add). The check mark changes only when the server reply
                    // reports success.
                    if (mCollectionView.isChecked()) {
                        updateCourseCollectStatus("2");
                    } else {
                        updateCourseCollectStatus("1");
                    }
                }

                break;
            case R.id.tv_star_bottom:
                // The network check comes first, so no login screen or request starts while
                // offline.
                if (!Tools.isNetworkConnected(this)) {
                    showToastShort(getString(R.string.network_not_available));
                    return;
                }

                // Status 0 claims the free course (reply in onGetZeroLessonSuccess). Status 3
                // opens the course tree. Status 2 (sold out) does nothing. Any other status,
                // normally 1, starts a purchase (reply in onbuyCourseNowQuestSuccess). Every
                // branch except sold out needs login first.
                if (mCourseStatus == 0) {
                    if (!UserSPF.getInstance().isLogin()) {
                        showLoginTipDialog();
                    } else {
                        mPresenter.requestZeroLesson(String.valueOf(mCourseDetailBean.getId()));
                    }
                } else if (mCourseStatus == 3) {
                    if (!UserSPF.getInstance().isLogin()) {
                        showLoginTipDialog();
                    } else {
                        goToCouseListActivity();
                    }
                } else if (mCourseStatus != 2) {// 立即购买
                    if (!UserSPF.getInstance().isLogin()) {
                        showLoginTipDialog();
                    } else {
                        mPresenter.buyCourseNow(String.valueOf(mCourseDetailBean.getId()));
                    }

                }

                break;
        }
    }

    public void goToCouseListActivity() {
        // Passes the id, the name and the whole bean as a Serializable; mCourseDetailBean must be
        // non-null here.
        Intent intent = new Intent(CourseDetailLiveAc.this, CourseTreeLiveAc.class);
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, mCourseId);
        bundle.putString(COURSE_NAME, mCourseDetailBean.getName());
        bundle.putSerializable("courseDetailBean", mCourseDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is re-fetched on every resume, so after returning from login, purchase or
        // claim the ownership, counts and status are recomputed.
        mPresenter.getDeatilInfo(mCourseId);
    }

    private void showLoginTipDialog() {

        // Registers this class with the app object through setBackAc, then opens the login screen
        // with isToLoginAc set.
        MyApp.getInstance().setBackAc(CourseDetailLiveAc.class);
        Intent it = new Intent(this, LoginActivity.class);
        it.putExtra("isToLoginAc", true);
        startActivity(it);
    }

    @Override
    public void onGetDetailSuccess(Object object) {
        // 课程详情

        LJPLog.e(object.toString());
        // The presenter's untyped object is round-tripped through JSON to get a typed
        // CourseDetailBean; this works as long as its field names match the bean.
        Gson gson = new Gson();
        String json = gson.toJson(object);
        Type type = new TypeToken<CourseDetailBean>() {
        }.getType();
        CourseDetailBean courseDetailBean = gson.fromJson(json, type);
        if (courseDetailBean != null) {
            mCourseDetailBean = courseDetailBean;

            settingid1 = courseDetailBean.getReceptionGroupGuid();

            customtool_bar.setTitleText(mCourseDetailBean.getName());
            // 限购人数
            mLimitCountView.setText("限购: " + (mCourseDetailBean.getLimitBuyCount()) + "人");
            // 停售时间
            mStopTimeView.setText(mCourseDetailBean.getStopSaleCountDown());
            customtool_bar.setLeftSecondImage(mCourseDetailBean.getCourseImage());
            customtool_bar.setRightSecondText(mCourseDetailBean.getFinishedLessonCount() + "", "/" + mCourseDetailBean.getLessonCount());
            customtool_bar.isHideTitle();
            // 课程价格
            mPriceView.setText(mCourseDetailBean.getRealPriceStr());
            GlideUtils.display(this, mCourseDetailBean.getCourseImage(), mCourseImgView, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
            mStarCount = mCourseDetailBean.getStarCount();

            mProgressView.setText("进度 " + mCourseDetailBean.getFinishedLessonCount() + "/" + mCourseDetailBean.getLessonCount());

            mStarBottomView.setEnabled(true);
            // Chooses "claimed" or "bought" wording by comparing the price text with the
            // free-price string resource.
            if (mCourseDetailBean.getRealPriceStr().equals(getString(R.string.course_detail_free))) {
                mCustomerCountView.setText(mCourseDetailBean.getCurBuyCount() + "人已领取");
            } else {
                mCustomerCountView.setText(mCourseDetailBean.getCurBuyCount() + "人已购买");
            }

            // The order of checks matters: ownership wins over sold out, which wins over free, and
            // buy is the fallback. For example, limit 50 with 50 sold and not owned gives status
            // 2, but an owner of that course gets 3. Sold out needs an exact match of the two
            // counts, so 51 sold against a limit of 50 would fall through to free or buy.
            if (mCourseDetailBean.isOwner()) {//立即学习
                mStarBottomView.setText(getString(R.string.course_detail_golesson));
                mCourseStatus = 3;
            } else if (mCourseDetailBean.getLimitBuyCount() == mCourseDetailBean.getCurBuyCount()) {//已抢完
                mStarBottomView.setText(getString(R.string.course_detail_sellout));
                mCourseStatus = 2;
            } else if (mCourseDetailBean.getRealPriceStr().equals(getString(R.string.course_detail_free))) {
                mStarBottomView.setText(getString(R.string.course_detail_getlesson));
                mCourseStatus = 0;
            } else {
                mStarBottomView.setText(getString(R.string.course_detail_buy));
                mCourseStatus = 1;
            }

            // Favorite state is fetched only for logged-in users, because the request carries the
            // user id.
            if (UserSPF.getInstance().isLogin()) {
                getControllerOne(mCourseId);
            }
        }
    }

    /**
     * 获取收藏状态
     */
    private void getControllerOne(final String productID) {

        // Reads whether this course is in the user's favorites and sets the favorite check mark to
        // match.
        RequestStringPhp request = new RequestStringPhp(1, NetField.GET_CONTROLLER_ONE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                String json = response.toString();
                Type type = new TypeToken<BaseModel>() {
                }.getType();
                BaseModel getMsgCodeModel = gson.fromJson(json, type);
                // If the favorite view is already gone, the reply is ignored.
                if (mCollectionView == null) {
                    return;
                }
                // Code "1" checks the box and "2" unchecks it; any other code leaves it as it was.
                if (getMsgCodeModel.getCode().equals("1")) {//1收藏，2取消收藏
                    mCollectionView.setChecked(true);
                } else if (getMsgCodeModel.getCode().equals("2")) {
                    mCollectionView.setChecked(false);
                }

            }
        }, mErrorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Map<String, String> mapCommon = new HashMap<String, String>();
                // The timestamp is taken when the body is built, so it reflects send time rather
                // than the moment the request object was created.
                String time = Tools.getBeijingTime();

                mapCommon.put("appid", "100005");
                mapCommon.put("platform", "1");
                mapCommon.put("time", time);
                mapCommon.put("ver", "1.0");
                // The signature is computed over the four envelope fields before "Data" is added,
                // so the payload is not part of it. A field added to mapCommon after this line
                // would go unsigned.
                mapCommon.put("sign", Tools.sign(mapCommon));

                ControllerOneParam controllerParams = new ControllerOneParam();
                controllerParams.setUserid("" + UserSPF.getInstance().getUserId());
                controllerParams.setTypeid("1");
                controllerParams.setAppid("100011");
                controllerParams.setContentid(productID);
                controllerParams.setAppproductid("PL10008");

                // Final body: the signed envelope fields at top level plus the parameter object
                // under "Data", serialized with Gson and sent as UTF-8 bytes.
                Map<String, Object> mapAll = new HashMap<String, Object>();
                mapAll.putAll(mapCommon);
                mapAll.put("Data", controllerParams);
                Gson gson = new Gson();
                String jsonString = gson.toJson(mapAll);
                try {
                    return jsonString.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent.
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        network(request);
    }

    private void updateCourseCollectStatus(final String type) {

        // type is "1" to add and "2" to remove. It goes out as the status field, and on success it
        // decides which way the check mark and toast go.
        RequestStringPhp request = new RequestStringPhp(1, NetField.ADD_CONTROLLER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                String json = response.toString();
                Type modelType = new TypeToken<BaseModel>() {
                }.getType();
                BaseModel getMsgCodeModel = gson.fromJson(json, modelType);
                // Only code "1" counts as success; any other code shows the server's message and
                // leaves the check mark unchanged.
                if (getMsgCodeModel.getCode().equals("1")) {
                    if (type.equals("1")) {
                        mCollectionView.setChecked(true);
                        showToastShort("收藏成功！");
                    } else {
                        mCollectionView.setChecked(false);
                        showToastShort("取消收藏成功！");
                    }
                } else {
                    showToastShort(getMsgCodeModel.getMsg());
                }
            }
        }, mErrorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Map<String, String> mapCommon = new HashMap<String, String>();
                String time = Tools.getBeijingTime();

                mapCommon.put("appid", "100005");
                mapCommon.put("platform", "1");
                mapCommon.put("time", time);
                mapCommon.put("ver", "1.0");
                // Signed the same way as getControllerOne: only the four common fields are signed,
                // and Data is attached afterwards.
                mapCommon.put("sign", Tools.sign(mapCommon));

                // status: 1 收藏，2 取消收藏
                UpdateCollectionParam updataParams = new UpdateCollectionParam();
                updataParams.setUserid("" + UserSPF.getInstance().getUserId());
                updataParams.setAppid("100011");
                // The content id comes from mCourseId, the same id passed to getControllerOne.
                updataParams.setContentid(mCourseId);
                updataParams.setAppproductid("PL10008");
                updataParams.setAppname("示例应用");
                updataParams.setType("1");
                updataParams.setStatus(type);

                Map<String, Object> mapAll = new HashMap<String, Object>();
                mapAll.putAll(mapCommon);
                mapAll.put("Data", updataParams);
                Gson gson = new Gson();
                String jsonString = gson.toJson(mapAll);
                try {
                    return jsonString.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        network(request);
    }

    @Override
    public void onSubjectSuccess(Object object) {

    }

    @Override
    public void onCollectionSuccess(Object object) {
        // 是否收藏
        if ((Boolean) object) {
            // Presenter-path favorite result: a true result sets the bean's flag and the check
            // mark and shows a toast. mCourseDetailBean must be non-null here.
            mCourseDetailBean.setInMyFavorites(true);
            if (!mCollectionView.isChecked()) {
                mCollectionView.setChecked(true);
            }
            showToastShort(getString(R.string.collection_success));
        }
    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object object) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object objectt) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object object) {
        // 取消收藏
        if ((Boolean) object) {
            // Mirror of onCollectionSuccess for removal: a true result clears the flag and the
            // check mark.
            mCourseDetailBean.setInMyFavorites(false);
            if (mCollectionView.isChecked()) {
                mCollectionView.setChecked(false);
            }
            showToastShort(getString(R.string.collection_cancel));
        }
    }

    @Override
    public void onAddPingjiaSuccess(Boolean aBoolean) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object object) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object object) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object object) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object object) {

    }

    @Override
    public void onGetEvaluateSuccess(Object object) {

    }

    @Override
    public void onTQServiceSuccess(Object object) {

        // The presenter reply is round-tripped through JSON into a list of TQEntity. Only the
        // first entry's code is used as the consult address, and a null or empty list does
        // nothing.
        Gson gson = new Gson();
        String json = gson.toJson(object);
        Type type = new TypeToken<List<TQEntity>>() {
        }.getType();
        List<TQEntity> list = gson.fromJson(json, type);
        if (list != null && list.size() > 0) {
            mUrl = list.get(0).getCode();
            // The consult page opens only once checkPermissions reports camera permission.
            if (checkPermissions(Manifest.permission.CAMERA)) {
                intoTQWebServiceAc();
            }
        }
    }

    @Override
    public void onGetCCReplayDataSuccess(Object object) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object object) {

    }

    @Override
    public void onGetCataloguelSuccess(Object object) {

    }


    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object object) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }


    @Override
    public void onGetLessonSuccess(Object object) {
        // 获取课时成功
        boolean flag = (boolean) object;
        // A successful claim switches the button to "study" and sets status 3 locally, without
        // waiting for the next detail fetch.
        if (flag) {
            OneBtnDialog dialog = new OneBtnDialog(this, null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.show("温馨提示", "领取成功!", "确定");
            mStarBottomView.setText(getString(R.string.course_detail_golesson));
            mCourseStatus = 3;
        }
    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object object) {
        // 立即购买接口
        Intent it = null;
        Bundle bundle = null;
        // Opens the order confirmation page in OrderWebViewAc with a query built from a signed
        // parameter map.
        it = new Intent(this, OrderWebViewAc.class);
        try {
            // The user id is encrypted with DesPKCS7Encrypter, Base64-encoded and URL-encoded
            // before going into the query as userid.
            DesPKCS7Encrypter des = new DesPKCS7Encrypter();
            String uid = "" + UserSPF.getInstance().getUserId();

            ByteArrayInputStream b = new ByteArrayInputStream(uid.getBytes("utf-8"));
            ByteArrayOutputStream baps = new ByteArrayOutputStream();
            BASE64Encoder b1 = new BASE64Encoder();
            des.encrypt(b, baps);
            b1.encode(baps.toByteArray());
            String encrypt = b1.encode(baps.toByteArray());
            uid = Utils.UrlEncode(encrypt);

            bundle = new Bundle();
            Map<String, String> mapCommon = new HashMap<String, String>();
            String time = Tools.getBeijingTime();

            mapCommon.put("appid", "100005");
            mapCommon.put("devicetype", "1");
            mapCommon.put("time", time);
            mapCommon.put("userid", uid);
            mapCommon.put("ver", "1.0");
            mapCommon.put("theme", "kaoyan");
            // This signature covers all six fields including userid and is lower-cased, unlike the
            // favorite requests, which use Tools.sign's output as is.
            mapCommon.put("sign", Tools.sign(mapCommon).toLowerCase());

            // Tools.getStringFromMap turns the signed map into the query string appended to the
            // order page address.
            bundle.putString("url", "https://order.shop.example/cart/confirmPage?" + Tools.getStringFromMap(mapCommon));
            //表示免收立即购买过来
            bundle.putBoolean("fromMianShou",true);
            it.putExtras(bundle);
            startActivity(it);

        } catch (Exception e) {


        }
    }

    @Override
    public void onGetZeroLessonSuccess(Object object) {
        // 获取零元课成功
        List<String> rest = (List<String>) object;
        // Any non-empty list counts as a successful claim: the button switches to study and status
        // becomes 3. An empty list shows a failure toast.
        if (rest.size() >= 1) {
            OneBtnDialog dialog = new OneBtnDialog(this, null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.show("温馨提示", "领取成功!", "确定");
            mStarBottomView.setText(getString(R.string.course_detail_golesson));
            mCourseStatus = 3;
        } else {
            showToastShort("领取失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the share SDK so that share flows started from ShareDialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进入在线咨询界面
     */
    private void intoTQWebServiceAc() {
        Intent it = new Intent(this, TQWebServiceAc.class);
        it.putExtra("url", mUrl);
        // The page title follows the category chosen in onClick: "PreSales" gets the
        // course-consult title, anything else the after-sales title.
        if ("PreSales".equals(mTQCategory)) {
            it.putExtra("title", "课程咨询");
        } else {
            it.putExtra("title", "售后咨询");
        }
        startActivity(it);
    }
}
