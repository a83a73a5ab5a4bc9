package com.cyrevo.kaoyan.ui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.course.ui.student.StudentCardActivity;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.dialog.TikuListDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.course.MyCourseDownLoadActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.activity.myself.LiveCollectionNewAc2;
import com.cyrevo.kaoyan.ui.activity.myself.MyActivationCodeAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyAgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyselfDataActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordPackageActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsTypeActivity;
import com.cyrevo.kaoyan.ui.activity.myself.order.MyOrderAc;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.activity.myself.studytool.StudyToolActivity;
import com.cyrevo.kaoyan.ui.activity.todo.TikuCollectAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuErrorNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuRecordAc;
import com.cyrevo.kaoyan.ui.adapter.exam.share.ShareData;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.logic.MyselfTikuTopPopLogic;
import com.cyrevo.module.commentnew.activity.MyCommentActivity;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.course.activity.list.CourseMineActivity;
import com.cyrevo.module.mymaterial.activity.MyMaterialNewAc;
import com.cyrevo.network_mvp.childmvp.model.EBNotifyMyselfData;
import com.cyrevo.network_mvp.childmvp.model.EveryMsgCountEntity;
import com.cyrevo.network_mvp.childmvp.model.NewsCountEntity;
import com.cyrevo.network_mvp.childmvp.model.NewsNumberEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuShareData;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.presenter.MyFragmentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;
import com.cyrevo.network_mvp.childmvp.view.IMyFragmentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * "Mine" tab: shows login state, message badges and the chosen question bank, and opens the pages
 * of the personal section.
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements IMyFragmentView, ICommentView, MyselfTikuTopPopLogic.OnPopClickListener, TikuListDialog.OnItemClickListener {
    private static final int REQUEST_STORAGE = 110;

    @BindView(R.id.tl_collapse)
    RelativeLayout tl_collapse;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;

    @BindView(R.id.iv_no_login)
    AppCompatImageView iv_no_login;
    @BindView(R.id.iv_my_avatar)
    RoundImageView ivMyAvatar;
    @BindView(R.id.tv_my_nick)
    TextView tvMyNick;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.news_red_dot)
    View newsRedDot;

    @BindView(R.id.tv_my_number)
    TextView tv_my_number;

    @BindView(R.id.tv_recommend_more)
    TextView tv_recommend_more;

    @BindView(R.id.tv_home_username_vip)
    TextView tv_home_username_vip;

    @BindView(R.id.tv_comment_received_count)
    TextView tv_comment_received_count;
    /**
     * Latest unread comment count, passed on to MyCommentActivity.
     */
    private int unReadNum;
    private CommentPresenter commentPresenter;

    private TikuShareData mShareData;
    /**
     * False until the first share response arrives.
     */
    private boolean mShareInit;
    private ShareDialog mShareDialog;

    private TikuListDialog tikuListDialog;

    List<PopEntity> mDataList = new ArrayList<>();
    /**
     * 0 means no subject is known yet.
     */
    private int mSubjectId = 0;//题库id

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my_new_1;
    }

    @Override
    protected MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        LogUtils.eTag("wd", "initImmersionBar");
        // The placeholder view is sized to the status bar height so content starts below the bar.
        // Its parent must be a LinearLayout, to match the params type.
        View statusBarView = rootView.findViewById(R.id.statusBar);
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ImmersionBar.getStatusBarHeight(mActivity));
        statusBarView.setLayoutParams(statusBarParams);
        ImmersionBar.with(this)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(false)
                .init();
    }



    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        commentPresenter = new CommentPresenter(this);
    }

    @Override
    protected void loadData() {
        // Logged-in users see avatar, name, ID and VIP tag. Guests see the login prompt with ID
        // cleared.
        if (UserSPF.getInstance().isLogin()) {
            ll_login.setVisibility(View.VISIBLE);
            iv_no_login.setVisibility(View.INVISIBLE);
            GlideUtils.displayLoginTime(getActivity(), UserSPF.getInstance().getAvatarUrl(),
                    ivMyAvatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
            // Line breaks are removed so the nickname stays on one line.
            tvMyNick.setText(UserSPF.getInstance().getUserName().replace("\n", ""));
            tv_my_number.setText("ID:" + UserSPF.getInstance().getStudentNo());
            if (Tools.getStudentInfo().isVip()) {
                tv_home_username_vip.setVisibility(View.VISIBLE);
            } else {
                tv_home_username_vip.setVisibility(View.GONE);
            }
            if (UserSPF.getInstance().isPaymentUser()) {
                tvInfo.setText("学员卡");
                layoutManager.setVisibility(View.VISIBLE);
            } else {
                layoutManager.setVisibility(View.GONE);
                tvInfo.setText("个人资料");
            }
        } else {
            ll_login.setVisibility(View.GONE);
            iv_no_login.setVisibility(View.VISIBLE);
            tvMyNick.setText("登录/注册");
            tv_my_number.setText("");
            tvInfo.setText("个人资料");
        }
        // Requested whether or not the user is logged in.
        setCommentMessageCount();
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers again while still registered.
        EventBus.getDefault().register(this);
        mPresenter.getSubjects();
        mPresenter.getZhuanTiShare();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onGetCommentMessageCount(Integer num) {
        unReadNum = num;
        if (num > 0) {
            tv_comment_received_count.setVisibility(View.VISIBLE);
            // 99 and above shows "99+", so 5 shows "5" and 99 shows "99+". Zero or negative hides
            // the badge. num must not be null, since it is unboxed.
            if (num >= 99) {
                tv_comment_received_count.setText("99+");
            } else {
                tv_comment_received_count.setText("" + num);
            }
        } else {
            tv_comment_received_count.setVisibility(View.GONE);
            tv_comment_received_count.setText("0");
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (UserSPF.getInstance().isLogin()) {
                mPresenter.getUnReadNewsCount();//新闻红点请求
                setCommentMessageCount();
            }
            // Re-reads the saved subject so the label matches any choice stored since the last
            // display.
            if (!isFirstEnterMethod()) {
                mSubjectId = UserSPF.getInstance().getTikuSubject();
                tv_recommend_more.setText(UserSPF.getInstance().getTikuSubjectName());
            }

        }
    }

    /**
     * commentPresenter is created in initView and is null before it.
     */
    public void setCommentMessageCount() {
        if (commentPresenter != null) {
            commentPresenter.getCommentUserMessageCount();
        }
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        Gson gson = new Gson();
        // Result arrives as an untyped object, so it is written back to JSON and parsed into the
        // typed list. gson is never null here, so the NBSGsonInstrumentation call is the one that
        // runs.
        String newsList = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type listType = new TypeToken<List<NewsCountEntity>>() {
        }.getType();
        List<NewsCountEntity> newsData = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, newsList, listType) : gson.fromJson(newsList, listType);
        if (newsData != null) {
            // Expects at least two entries; the red dot shows when either of the first two counts
            // is above zero. Only when both are zero is the new-course count asked for, and
            // setIcon may still turn the dot on.
            if (newsData.get(0).getNum() > 0 || newsData.get(1).getNum() > 0) {
                newsRedDot.setVisibility(View.VISIBLE);
            } else {
                newsRedDot.setVisibility(View.GONE);
                if (UserSPF.getInstance().isLogin()) {
                    mPresenter.getNewCourseNewsNumber();
                }
            }
        }
    }


    @Override
    public void newsCourseIsReadSuccess(Object result) {
        Gson gs = new Gson();
        String jsonMyCourse = gs instanceof Gson ? NBSGsonInstrumentation.toJson(gs, result) : gs.toJson(result);
        NewsNumberEntity myCourseData = gs instanceof Gson ? NBSGsonInstrumentation.fromJson(gs, jsonMyCourse, NewsNumberEntity.class)
                : gs.fromJson(jsonMyCourse, NewsNumberEntity.class);
        // When no new course exists the dot keeps the hidden state set in onSuccess.
        if (myCourseData.isIsExistNew()) {//判断是否有新课程的红点
            setIcon(myCourseData);
        }
    }

    @Override
    public void onSubjectSuccess(Object result) {
        Gson gson = new Gson();
        if (mDataList != null) {
            mDataList.clear();
        }
        String jsonSubject = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type listType = new TypeToken<List<PopEntity>>() {
        }.getType();
        mDataList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, jsonSubject, listType) : gson.fromJson(jsonSubject, listType);
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        // With no saved subject (id 0 or name null) the first entry becomes the selection and is
        // saved. Otherwise the saved choice wins even if it is absent from the new list.
        if (UserSPF.getInstance().getTikuSubject() == 0 || UserSPF.getInstance().getTikuSubjectName() == null) {//选择的第一科目
            mSubjectId = mDataList.get(0).getProductid();
            UserSPF.getInstance().setTikuSubject(mSubjectId);
            UserSPF.getInstance().setTikuSubjectName(mDataList.get(0).getShortname());
            tv_recommend_more.setText(mDataList.get(0).getShortname());
        } else {//选择的本地缓存
            mSubjectId = UserSPF.getInstance().getTikuSubject();
            tv_recommend_more.setText(UserSPF.getInstance().getTikuSubjectName());
        }
        // The dialog is rebuilt on every subject response so it holds the fresh list.
        tikuListDialog = new TikuListDialog(mActivity, mDataList);
        tikuListDialog.setOnItemClickListener(this);
    }

    @Override
    public void onGetZhuanTiSuccess(Object result) {
        Gson gson = new Gson();
        String shareData = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type type = new TypeToken<TikuShareData>() {
        }.getType();
        mShareData = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, shareData, type) : gson.fromJson(shareData, type);
        // The first response, from initData, only marks the share data as loaded. Any later
        // response comes from the refetch in share(), so it opens the dialog the user asked for
        // when the data is complete.
        if (mShareInit && isShareDataComplete()) {
            share();
        } else {
            mShareInit = true;
        }
    }

    @Override
    public void onGetAccountInfoSuccess(Object result) {
        Gson gson = new Gson();
        String personInfoStr = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type type = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo personInfoData = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, personInfoStr, type) : gson.fromJson(personInfoStr, type);

        LJPLog.e("用户信息：" + result.toString());
        // Copies each profile field into UserSPF. Numeric ids and the exam year are stored as
        // strings through "" concatenation.
        UserSPF.getInstance().setUserName(personInfoData.getName());
        UserSPF.getInstance().setAvatarUrl(personInfoData.getAvatar());
        UserSPF.getInstance().setUserSex(personInfoData.getGender());
        UserSPF.getInstance().setUserMobile(personInfoData.getPhone());

        UserSPF.getInstance().setCurrentProvinceCode(personInfoData.getProvinceId());
        UserSPF.getInstance().setCurrentProvinceName(personInfoData.getProvinceName());
        UserSPF.getInstance().setCurrentCityCode(personInfoData.getCityId());
        UserSPF.getInstance().setCurrentCityName(personInfoData.getCityName());
        UserSPF.getInstance().setStudentNo(personInfoData.getStudentId());
        UserSPF.getInstance().setPaymentUser(personInfoData.isOfflinePaymentUser());

        UserSPF.getInstance().setUserExamTime("" + personInfoData.getExamYear());
        UserSPF.getInstance().setUserAimProfession(personInfoData.getAimMajorName());
        UserSPF.getInstance().setUserAimProfessionID("" + personInfoData.getAimMajorId());
        UserSPF.getInstance().setUserAimSchool(personInfoData.getAimSchoolName());
        UserSPF.getInstance().setUserAimSchoolID(personInfoData.getAimSchoolId());
        UserSPF.getInstance().setUserStatus(personInfoData.getStatus());
        UserSPF.getInstance().setUserUndergraduateSchoolID(personInfoData.getSchoolId());
        UserSPF.getInstance().setUserUndergraduateSchool(personInfoData.getSchoolName());
        UserSPF.getInstance().setUserGrade(personInfoData.getGrade());
        UserSPF.getInstance().setUserUndergraduateProfessionID("" + personInfoData.getMajorId());
        UserSPF.getInstance().setUserUndergraduateProfession(personInfoData.getMajorName());

        // Saves the whole response as JSON, including fields not copied above.
        String personInfoStr2 = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        UserSPF.getInstance().setStudentInfo(personInfoStr2);
    }

    /**
     * Only entries with msgType 2 affect the dot. If several match, the last one decides.
     */
    private void setIcon(NewsNumberEntity myCourseData) {
        List<EveryMsgCountEntity> EveryMsgCountList = myCourseData.getEveryMsgCount();
        for (int i = 0; i < EveryMsgCountList.size(); i++) {
            EveryMsgCountEntity everyMsgCountEntity = EveryMsgCountList.get(i);
            if (everyMsgCountEntity.getMsgType() == 2) {//新课程的msgType 为2
                if (everyMsgCountEntity.getNoReadCount() == 0) {
                    newsRedDot.setVisibility(View.GONE);//隐藏
                } else {
                    newsRedDot.setVisibility(View.VISIBLE);//显示
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EBNotifyMyselfData bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getmAvatar())) {
                GlideUtils.displayLoginTime(getActivity(), bean.getmAvatar(),
                        ivMyAvatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
            } else if (!TextUtils.isEmpty(bean.getmNick())) {
                tvMyNick.setText(bean.getmNick());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_no_login, R.id.ll_login, R.id.tv_student_info, R.id.tv_course_collect, R.id.tv_course_my_download,
            R.id.tv_course_my_agreement, R.id.tv_course_my_code, R.id.tv_course_record, R.id.tv_course_my_material, R.id.fame_news, R.id.tv_recommend_more,
            R.id.tv_course_my_course, R.id.tv_tiku_record, R.id.tv_tiku_errornote, R.id.tv_tiku_note, R.id.tv_tiku_collect,
            R.id.tv_other_friend, R.id.tv_other_logout, R.id.tv_other_agreement, R.id.tv_other_tool, R.id.tv_my_set, R.id.fl_fragment_my_myselfdata,
            R.id.tv_my_order, R.id.ll_my_comment, R.id.tv_my_nick, R.id.tv_my_news_collapse
    })
    public void onViewClicked(View view) {
        boolean isLogin = UserSPF.getInstance().isLogin();
        switch (view.getId()) {
            case R.id.tv_tiku_collect://收藏
                // mSubjectId stays 0 until subjects load or a saved subject is read, so 0 blocks
                // opening any question-bank page.
                if (mSubjectId != 0) {
                    Intent intent = new Intent(getActivity(), TikuCollectAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    intent.putExtras(bundle);
                    startAcCheckLogin(intent);
                } else {
                    MToast.makeTextShort(getContext(), "获取数据失败！请重新加载！").show();
                }
                break;
            case R.id.tv_tiku_note://笔记
                if (mSubjectId != 0) {
                    Intent intent = new Intent(getActivity(), TikuPaperNoteAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    intent.putExtras(bundle);
                    startAcCheckLogin(intent);
                } else {
                    MToast.makeTextShort(getContext(), "获取数据失败！请重新加载！").show();
                }
                break;
            case R.id.tv_tiku_errornote://错题本
                if (mSubjectId != 0) {
                    Intent intent = new Intent(getActivity(), TikuErrorNoteAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    intent.putExtras(bundle);
                    startAcCheckLogin(intent);
                } else {
                    MToast.makeTextShort(getContext(), "获取数据失败！请重新加载！").show();
                }
                break;
            case R.id.tv_tiku_record://记录
                if (mSubjectId != 0) {
                    Intent intent = new Intent(getActivity(), TikuRecordAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    intent.putExtras(bundle);
                    startAcCheckLogin(intent);
                } else {
                    MToast.makeTextShort(getContext(), "获取数据失败！请重新加载！").show();
                }
                break;
            case R.id.tv_recommend_more://切换题库
                // If the subject response has not built the dialog yet, one is made from the
                // current list, which may be empty.
                if (tikuListDialog == null) {
                    tikuListDialog = new TikuListDialog(mActivity, mDataList);
                    tikuListDialog.setOnItemClickListener(this);
                } else {
                    tikuListDialog.setEntityChecked();
                }
                tikuListDialog.show();
                break;
            case R.id.fl_fragment_my_myselfdata://主页-个人资料
            case R.id.iv_no_login://没有登录的头像
            case R.id.ll_login://主页-个人资料
            case R.id.tv_my_nick:
                // Payment users open the student card, matching the "学员卡" label set in loadData.
                if (UserSPF.getInstance().isPaymentUser()) {
                    startAcCheckLogin(StudentCardActivity.class);
                } else {
                    startAcCheckLogin(MyselfDataActivity.class);
                }
                break;
            case R.id.fame_news:
            case R.id.tv_my_news_collapse:
                if (isLogin) {
                    // Request code 1103 is handled in onActivityResult, which can switch the main
                    // tab.
                    startActivityForResult(new Intent(getActivity(), NewsTypeActivity.class), 1103);
                } else {
                    // Stores which activity to return to before the login screen opens.
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    Intent intent0 = new Intent(mActivity, LoginActivity.class);
                    intent0.putExtra("isToLoginAc", true);
                    startActivity(intent0);
                }
                break;
            case R.id.tv_student_info://个人资料
                startAcCheckLogin(MyselfDataActivity.class);
                break;
            case R.id.tv_course_my_code://我的激活码
                startAcCheckLogin(MyActivationCodeAc.class);
                break;
            case R.id.tv_course_my_agreement://我的协议
                startAcCheckLogin(MyAgreementAc.class);
                break;
            case R.id.tv_course_my_course://我的课程
                startAcCheckLogin(CourseMineActivity.class);
                break;
            case R.id.tv_course_my_download://我的下载
                startAcCheckLogin(MyCourseDownLoadActivity.class);
                break;
            case R.id.tv_course_record://课程记录
                startAcCheckLogin(CourseRecordPackageActivity.class);
                break;
            case R.id.tv_course_collect://课程收藏
                startAcCheckLogin(LiveCollectionNewAc2.class);
                break;
            case R.id.tv_course_my_material://我的资料
                if (!checkQuanXian()) {
                    return;
                }
                startAcCheckLogin(MyMaterialNewAc.class);
                break;
            case R.id.tv_other_friend://配置分享
                // Runtime permission checks exist only from API 23. Older versions get storage at
                // install and share at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
                break;
            case R.id.tv_other_logout://注销账号
                Intent intent3 = new Intent(getActivity(), PushWebView.class);
                intent3.putExtra("url", "https://www.edu-portal.example/registrationProtocol/protocol_app/506.shtml");
                intent3.putExtra("title", "账号注销");
                startActivity(intent3);
                break;
            case R.id.tv_other_agreement://协议
                Intent intent2 = new Intent(getActivity(), PushWebView.class);
                intent2.putExtra("url", "https://www.edu-portal.example/registrationProtocol/protocol_app/508.shtml");
                intent2.putExtra("title", "青禾考研APP隐私保护政策");
                startActivity(intent2);
                break;
            case R.id.tv_other_tool://工具
                Intent intent = new Intent(getActivity(), StudyToolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_set://设置
                startAcCheckLogin(SettingActivity.class);
                break;
            case R.id.tv_my_order://订单
                startAcCheckLogin(MyOrderAc.class);
                break;
            case R.id.ll_my_comment://评论
                if (isLogin) {
                    Intent intent1 = new Intent(getActivity(), MyCommentActivity.class);
                    intent1.putExtra("unReadCommentNum", unReadNum);
                    startActivity(intent1);
                } else {
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    Intent intent0 = new Intent(mActivity, LoginActivity.class);
                    intent0.putExtra("isToLoginAc", true);
                    startActivity(intent0);
                }
                break;
        }
    }

    //授权
    public boolean checkQuanXian() {
        // Casts the host to MainActivity, so this fragment must live in MainActivity. A false
        // result stops the materials page from opening.
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return ((MainActivity) getActivity()).checkPermissions(PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1103) {
            if (resultCode == 1104) {//消息模块准备去介绍页
                ((MainActivity) getActivity()).setCurrentFragment(3);
            } else if (resultCode == 1121) {//消息模块准备 我的
                ((MainActivity) getActivity()).setCurrentFragment(2);
            } else if (resultCode == 1201) {//消息模块准备首页
                ((MainActivity) getActivity()).setCurrentFragment(0);
            } else if (resultCode == REQUEST_STORAGE && UserSPF.getInstance().isLogin()) {//消息模块回跳我的，当前用户是登录状态，请求新消息
                mPresenter.getUnReadNewsCount();
            }
        }
    }

    /**
     * Opens the dialog only when url, title and image url are all non-empty; description may be
     * null. Otherwise the share data is fetched again, and onGetZhuanTiSuccess calls back here
     * if the new data is complete.
     */
    private void share() {
        if (isShareDataComplete()) {
            // One dialog is reused, and it is not shown a second time while already open.
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(getActivity());
            }
            mShareDialog.setShareInfo(mShareData.getUrl(), mShareData.getTitle(), mShareData.getImgurl(), mShareData.getDescription());
            if (!mShareDialog.isShowing()) {
                mShareDialog.show();
            }
        } else {
            //获取数据失败
            mPresenter.getZhuanTiShare();
        }
    }

    private boolean isShareDataComplete() {
        return mShareData != null && mShareData.getUrl() != null && mShareData.getTitle() != null && mShareData.getImgurl() != null
                && !mShareData.getUrl().isEmpty() && !mShareData.getTitle().isEmpty() && !mShareData.getImgurl().isEmpty();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onPopItemClick(String currentType) {

    }

    @Override
    public void onPopItemIdClick(int position) {
        // position indexes mDataList and must be within its size. The choice is saved so it
        // survives restarts.
        PopEntity dataBean = mDataList.get(position);
        mSubjectId = dataBean.getProductid();
        tv_recommend_more.setText(dataBean.getShortname());
        UserSPF.getInstance().setTikuSubject(mSubjectId);
        UserSPF.getInstance().setTikuSubjectName(dataBean.getShortname());
    }

    @Override
    public void onItemClick(int position) {
        // Same as onPopItemIdClick: the picked subject becomes current and is saved.
        PopEntity dataBean = mDataList.get(position);
        mSubjectId = dataBean.getProductid();
        tv_recommend_more.setText(dataBean.getShortname());
        UserSPF.getInstance().setTikuSubject(mSubjectId);
        UserSPF.getInstance().setTikuSubjectName(dataBean.getShortname());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile is fetched on every resume while logged in; onGetAccountInfoSuccess writes it to
        // UserSPF.
        if (UserSPF.getInstance().isLogin()) {
            mPresenter.getUserInfoNew();
        }
        // Same refresh as on becoming visible, and the header is also redrawn from UserSPF.
        if (!isFirstEnterMethod()) {
            mSubjectId = UserSPF.getInstance().getTikuSubject();
            tv_recommend_more.setText(UserSPF.getInstance().getTikuSubjectName());
            loadData();
        }
    }


    @Override
    public void onAddCommentSuccess(Integer data) {

    }

    @Override
    public void onDeleteSuccess(Boolean success) {

    }

    @Override
    public void onGetSingleCountSuccess(Integer data) {

    }

    @Override
    public void onGetShareDataSuccess(ShareData data) {

    }

    @Override
    public void onUpdateCommentUserMessageCount(Boolean success) {

    }

    @Override
    public void onGetReportTypeSuccess(List<ReportTypeMode> result) {

    }

    @Override
    public void onAddReportSuccess(Integer result) {

    }

    @Override
    public void onAddLikeSuccess(Integer result) {

    }

    @Override
    public void onGetDetailSuccess(CommentDataMode commentDataMode) {

    }

    @Override
    public void onGetListSuccess(CommentListData commentListData) {

    }


    /**
     * Storage request for sharing. The fragment itself makes the request, so the answer comes
     * back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share();
            } else {
                MToast.makeTextShort(getContext(), getResources().getString(R.string.denied_permission)).show();
            }
        }
    }
}
