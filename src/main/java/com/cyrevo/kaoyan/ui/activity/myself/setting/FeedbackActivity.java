/*
 * Screen where a user picks a feedback category, writes feedback text, optionally attaches one
 * photo and a contact, then submits. initData asks the presenter for categories, and
 * onGetFeedbackCategorySuccess filters them into the tag layout, whose selection sets
 * feedbackCategory. Tapping the photo view checks the storage permission and opens a list dialog
 * for camera or album, or for delete and reselect once a photo is loaded. TakePhoteUtil loads the
 * picture, the success listener uploads the cached file, and onUploadImgSuccess keeps the returned
 * path in imgUrl. The toolbar's right text validates input and posts category, text, contact and
 * imgUrl; on success it toasts the server message and closes.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.flowlayout.FlowLayout;
import com.cyrevo.commonlibrary.view.flowlayout.TagAdapter;
import com.cyrevo.commonlibrary.view.flowlayout.TagFlowLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.ListDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.PermissionUtils;
import com.cyrevo.kaoyan.utils.TakePhoteUtil;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.FeedbackCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.UploadImgEntity;
import com.cyrevo.network_mvp.childmvp.presenter.FeedbackPresenter;
import com.cyrevo.network_mvp.childmvp.view.IFeedbackView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 问题反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.state_view)
    StateView stateView;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    /**
     * Base name, without ".jpg", of the picture; it is set anew each time initPhotoDialog runs,
     * and the upload listener looks for getExternalCacheDir()/<name>.jpg, so it depends on the
     * name last passed to TakePhoteUtil.
     */
    private String PHOTO_FILE_NAME;
    //拍照到的图片处理类
    private TakePhoteUtil takePhoteUtil;
    /**
     * Request codes matched in onRequestPermissionsResult: a storage grant reopens the photo
     * dialog and a camera grant starts capture.
     */
    private static final int REQUEST_STORAGE = 110;
    private static final int REQUEST_CAMERA = 111;
    /**
     * Created anew on each denial that no longer shows a rationale; twoBtnDialoglister dismisses
     * it, so it must exist before that listener can fire.
     */
    private TwoBtnDialog permissionHintDialog;
    private TagAdapter<FeedbackCategoryEntity> tagAdapter;
    //反馈的类型
    private String feedbackCategory;
    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        mStateViewInView = stateView;
        // initListener registers a listener on takePhoteUtil, so it has to be created here first.
        takePhoteUtil = new TakePhoteUtil(FeedbackActivity.this);
        //获取反馈分类
        mPresenter.getFeedbackCategory();
    }

    @Override
    public void initListener() {
        super.initListener();
        takePhoteUtil.setOnImageLoadSuccessListener(new TakePhoteUtil.OnImageLoadSuccessListener() {
            @Override
            public void onSuccess() {
                //加载图片成功后，上传图片到服务器
                File cameraFile = new File(getExternalCacheDir(), PHOTO_FILE_NAME + ".jpg");
                // Uploads only when the file is really there and the util reports a loaded photo,
                // so a deleted or failed picture is never sent.
                if (cameraFile.exists() && takePhoteUtil.isLoadPhoto()) {
                    //上传图片到服务器
                    mPresenter.uploadImg(cameraFile);
                }
            }
        });
        //提交反馈
        toolBar.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                switch (view.getId()){
                    case R.id.toolbar_right_tv:
                        //提交反馈（内容和联系方式）
                        String feedback = etFeedback.getText().toString().trim();
                        String contact = etContactWay.getText().toString().trim();
                        // Checks run in order: category, then non-empty text, then contact; the
                        // first failure shows a toast and returns without posting.
                        if (TextUtils.isEmpty(feedbackCategory)){
                            MToast.makeTextShort(FeedbackActivity.this,"请选择反馈类型").show();
                            return;
                        }
                        if (TextUtils.isEmpty(feedback)){
                            MToast.makeTextShort(FeedbackActivity.this,"请填写反馈内容").show();
                            return;
                        }
                        // Contact is optional; if given it must pass either the email or the phone
                        // check, so "abc" fails both and is rejected while an empty field goes
                        // straight through.
                        if (!TextUtils.isEmpty(contact)){
                            if (!Tools.validateEmail(contact) && !Tools.validatePhone(contact)){
                                MToast.makeTextShort(FeedbackActivity.this,"请输入正确的手机号或邮箱").show();
                                return;
                            }
                        }
                        // imgUrl is null when no upload has succeeded or the photo was deleted, so
                        // a feedback without an image is posted in that case.
                        mPresenter.postFeedback(FeedbackActivity.this,imgUrl,feedbackCategory,feedback,contact);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                //存储权限
                if (takePhoteUtil != null && checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    initPhotoDialog(takePhoteUtil.isLoadPhoto());
                }
                break;
        }
    }
    /**
     * 初始化选择拍照与从相册中选的弹窗选择
     */
    private void initPhotoDialog(boolean isLoadPhoto) {
        // The current time in milliseconds is formatted with the pattern yyyyMMdd to give the file
        // name used by both camera and album.
        PHOTO_FILE_NAME = Util.formatDate(String.valueOf(System.currentTimeMillis()), "yyyyMMdd");
        final ArrayList<String> list = new ArrayList<>();
        // Item meanings depend on isLoadPhoto: position 0 is take photo or delete, position 1
        // picks from the album in both cases, as "从相册选择" or "重新选择".
        if (!isLoadPhoto) {
            list.add("拍照");
            list.add("从相册选择");
        } else {
            list.add("删除图片");
            list.add("重新选择");
        }
        final ListDialog listDialog = new ListDialog(FeedbackActivity.this, list);
        listDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        if (takePhoteUtil != null) {
                            if (!isLoadPhoto) {
                                //相机权限
                                if (checkPermissions(Manifest.permission.CAMERA)) {
                                    takePhoto();
                                }
                            } else {
                                // Deleting restores the placeholder, clears the util's loaded flag
                                // and drops imgUrl, so the next submit carries no image.
                                ivPhoto.setImageResource(R.drawable.opinion_camera);
                                takePhoteUtil.resetIsLoadPhoto();
                                imgUrl = null;
                            }
                        }
                        break;
                    case 1:
                        if (takePhoteUtil != null) {
                            takePhoteUtil.loadFromLocalAlbum(PHOTO_FILE_NAME, true, ivPhoto);
                        }
                        break;
                    default:
                        break;
                }
                // Dismissed after any item, including positions outside the two cases.
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        takePhoteUtil.takePhoto(PHOTO_FILE_NAME, true, ivPhoto);
    }
    /**
     * 上传成功后的图片地址
     */
    private String imgUrl;
    //反馈分类
    @Override
    public void onGetFeedbackCategorySuccess(Object o) {
        // The untyped result is written to JSON and read back with a List<FeedbackCategoryEntity>
        // type token to get typed entries.
        Gson gson = new Gson();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, o) : gson.toJson(o);
        Type type = new TypeToken<List<FeedbackCategoryEntity>>() {
        }.getType();
        List<FeedbackCategoryEntity> categoryEntities = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
        // A null or empty list sets no adapter, so no tag can be chosen and every submit stops at
        // the category check.
        if (categoryEntities != null && categoryEntities.size() > 0) {
            Iterator<FeedbackCategoryEntity> iterator = categoryEntities.iterator();
            while (iterator.hasNext()) {
                FeedbackCategoryEntity categoryEntity = iterator.next();
                if (categoryEntity != null) {
                    // Categories whose title contains "PC" or "H5" are dropped; removal goes
                    // through the iterator so the loop does not throw
                    // ConcurrentModificationException.
                    if (categoryEntity.getTitle().contains("PC") || categoryEntity.getTitle().contains("H5")) {
                        iterator.remove();
                    }
                }
            }
            initFeedbackCategory(categoryEntities);
        }
    }

    //提交反馈
    @Override
    public void onPostFeedbackSuccess(Object o) {
        // The result is cast to BaseModel; its message is toasted and the screen closes.
        BaseModel model = (BaseModel) o;
        MToast.makeTextShort(FeedbackActivity.this,model.getMsg()).show();
        finish();
    }

    //上传图片
    @Override
    public void onUploadImgSuccess(Object o) {
        Gson gson = new Gson();
        BaseModel model = (BaseModel) o;
        // The result part is converted to UploadImgEntity through JSON; a null entity leaves
        // imgUrl as it was.
        Object result = model.getPHPResult();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        UploadImgEntity imgEntity = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, UploadImgEntity.class) : gson.fromJson(json, UploadImgEntity.class);
        if (imgEntity != null) {
            imgUrl = imgEntity.getPath();
        }
    }

    private void initFeedbackCategory(final List<FeedbackCategoryEntity> categoryEntities) {
        tagAdapter = new TagAdapter<FeedbackCategoryEntity>(categoryEntities) {
            @Override
            public View getView(FlowLayout parent, final int position, FeedbackCategoryEntity bean) {
                // Inflated with attachToRoot false because the flow layout adds the returned view
                // itself.
                TextView textView = (TextView) LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.item_feedback_type,flowLayout,false);
                textView.setText(bean.getTitle());
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.shape_txt_bg_stroke_themecolor);
                textView.setTextColor(getResources().getColor(R.color.toolbar_bg));
                // position indexes the same filtered list given to the adapter, so the stored
                // title matches the tapped tag.
                FeedbackCategoryEntity categoryEntity = categoryEntities.get(position);
                feedbackCategory = categoryEntity.getTitle()+"";
            }

            @Override
            public void unSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.shape_txt_bg_stroke_grey);
                textView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        };
        flowLayout.setAdapter(tagAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission's result is checked, as each request here asks for a single
        // permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_STORAGE:
                    //存储权限
                    initPhotoDialog(takePhoteUtil.isLoadPhoto());
                    break;
                case REQUEST_CAMERA:
                    //打开相机
                    takePhoto();
                    break;

            }
        } else {
            // When the system will no longer show a rationale, a dialog offers the settings screen
            // instead; if a rationale would still be shown, nothing happens.
            if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity.this, permissions[0])) {
                permissionHintDialog = new TwoBtnDialog(FeedbackActivity.this, twoBtnDialoglister);
                if (requestCode == REQUEST_STORAGE) {
                    permissionHintDialog.show(PermissionUtils.setHintLanguage("存储"), "取消", "去设置");
                } else {
                    permissionHintDialog.show(PermissionUtils.setHintLanguage("相机"), "取消", "去设置");
                }
            }
        }
    }

    private View.OnClickListener twoBtnDialoglister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            permissionHintDialog.dismiss();
            switch (view.getId()) {
                case R.id.dg_confirm:
                    // Opens this app's details page in system settings, addressed by a "package:"
                    // URI built from getPackageName().
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                default:
                    permissionHintDialog.dismiss();
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or album results are not forwarded, so the util only sees finished
        // picks.
        if (resultCode != RESULT_CANCELED) {
            if (takePhoteUtil != null) {
                takePhoteUtil.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (takePhoteUtil != null) {
            takePhoteUtil.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; ButterKnife.bind
        // runs after it because the views must already be in the window.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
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

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feed_back;
    }

}
