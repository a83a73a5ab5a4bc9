/*
 * Collects up to four document photos (two identity-card sides, a report card and an admission
 * card) for a course relearn request and sends them through RequestRelearnPresenter. At start it
 * reads the package id and origin tag from the intent. Unless the origin is "MyCourseAc", it asks
 * the presenter for previously submitted data, whose image URLs are shown in the slots. Tapping a
 * photo frame remembers that slot and opens a two-item dialog that hands capture or album picking
 * to TakePhoteUtil, whose success listener marks the slot as loaded. Submit needs both
 * identity-card sides, either freshly loaded or already present as URLs. It then builds File
 * handles in the external cache directory and passes them to the presenter. On success the
 * activity either just closes or opens ApprovalProgressActivity, depending on the origin.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SelectableRoundedImageView;
import com.cyrevo.kaoyan.utils.StringListDialog;
import com.cyrevo.kaoyan.utils.TakePhoteUtil;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressListBean;
import com.cyrevo.network_mvp.childmvp.model.RelearnDataBean;
import com.cyrevo.network_mvp.childmvp.presenter.RequestRelearnPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRequestRelearnView;

import java.io.File;
import java.util.ArrayList;

public class SubmitRelearnDataActivity extends BaseActivity<RequestRelearnPresenter> implements IRequestRelearnView {
    /**
     * onRequestPermissionsResult branches on these codes; only a granted REQUEST_CAMERA resumes a
     * capture, while a storage result at most shows a toast.
     */
    private static final int REQUEST_STORAGE = 110;
    private static final int REQUEST_CAMERA = 111;

    /**
     * Slot keys passed to TakePhoteUtil as photo names; submitData looks for "<key>.jpg" in the
     * external cache directory, so a key must stay in step with the name under which the photo is
     * stored.
     */
    private static final String ID_CARD_1 = "ID_card_1";
    private static final String ID_CARD_2 = "ID_card_2";
    private static final String REPORT_CARD = "report_card";
    private static final String ADMISSION_CARD = "admission_card";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_photo_1)
    SelectableRoundedImageView ivPhoto1;
    @BindView(R.id.iv_photo_2)
    SelectableRoundedImageView ivPhoto2;
    @BindView(R.id.iv_photo_3)
    SelectableRoundedImageView ivPhoto3;
    @BindView(R.id.iv_photo_4)
    SelectableRoundedImageView ivPhoto4;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_example_1)
    TextView tvExample1;
    @BindView(R.id.iv_camera_1)
    ImageView ivCamera1;
    @BindView(R.id.fl_photo_container_1)
    FrameLayout flPhotoContainer1;

    @BindView(R.id.tv_example_2)
    TextView tvExample2;
    @BindView(R.id.iv_camera_2)
    ImageView ivCamera2;
    @BindView(R.id.fl_photo_container_2)
    FrameLayout flPhotoContainer2;

    @BindView(R.id.tv_example_3)
    TextView tvExample3;
    @BindView(R.id.iv_camera_3)
    ImageView ivCamera3;
    @BindView(R.id.fl_photo_container_3)
    FrameLayout flPhotoContainer3;

    @BindView(R.id.tv_example_4)
    TextView tvExample4;
    @BindView(R.id.iv_camera_4)
    ImageView ivCamera4;
    @BindView(R.id.fl_photo_container_4)
    FrameLayout flPhotoContainer4;

    private TakePhoteUtil takePhoteUtil;
    /**
     * Slot of the most recently tapped frame, kept so that a camera permission grant arriving
     * later in onRequestPermissionsResult can resume the capture for the same slot.
     */
    private String mPhotoName;
    private SelectableRoundedImageView mSelectableRoundedImageView;
    /**
     * Set only by the load-success listener in showTakePhotoDialog and never reset here; true
     * means a new local image exists for that slot and will be sent as a File.
     */
    private boolean isLoadIDCard1 = false;
    private boolean isLoadIDCard2 = false;
    private boolean isLoadReportCard = false;
    private boolean isLoadAdmissionCard = false;
    private String mPackageId;

    /**
     * Image URLs from an earlier submission; a non-empty identity-card URL lets submitData accept
     * that side without a new photo.
     */
    private String identityCardAImgUrl;
    private String identityCardBImgUrl;
    private String reportCardImgUrl;
    private String admissionCardImgUrl;

    /**
     * Origin tag: "MyCourseAc" skips loading earlier data in initView and, on success, routes on
     * to ApprovalProgressActivity.
     */
    private String fromWhere;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_submit_relearn);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_submit_relearn_data;
    }

    @Override
    protected RequestRelearnPresenter createPresenter() {
        return new RequestRelearnPresenter(SubmitRelearnDataActivity.this);
    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            mPackageId = intent.getStringExtra("package_id");
            fromWhere = intent.getStringExtra("from_where");
            // For any other origin, including a missing extra (null), the earlier submission is
            // fetched and later arrives in onGetMyRelearnData.
            if (!"MyCourseAc".equals(fromWhere))
                mPresenter.getRelearnData(mPackageId, Tools.getIMEI(getCurrentActivity()));
        }
        // Created after the request is sent; onActivityResult and onDestroy null-check it because
        // it exists only once initView has run.
        takePhoteUtil = new TakePhoteUtil(this);
    }

    @Override
    public void onGetRelearnProgressSuccess(ApprovalProgressListBean approvalProgressListBean) {

    }

    @Override
    public void onGetMyRelearnData(RelearnDataBean relearnDataBean) {
        // Each non-empty URL is shown through Glide and its example hint is hidden, but the camera
        // icon stays visible and the isLoad flags stay false, so submitData relies on the URL
        // fields for these slots.
        if (relearnDataBean == null) return;
        identityCardAImgUrl = relearnDataBean.getIdentityCardAImgUrl();
        identityCardBImgUrl = relearnDataBean.getIdentityCardBImgUrl();
        reportCardImgUrl = relearnDataBean.getReportCardImgUrl();
        admissionCardImgUrl = relearnDataBean.getAdmissionCardImgUrl();

        if (!TextUtils.isEmpty(identityCardAImgUrl)) {
            GlideUtils.display(this, identityCardAImgUrl, ivPhoto1);
            tvExample1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(identityCardBImgUrl)) {
            GlideUtils.display(this, identityCardBImgUrl, ivPhoto2);
            tvExample2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reportCardImgUrl)) {
            GlideUtils.display(this, reportCardImgUrl, ivPhoto3);
            tvExample3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(admissionCardImgUrl)) {
            GlideUtils.display(this, admissionCardImgUrl, ivPhoto4);
            tvExample4.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A storage denial only shows a toast and the user must tap again, whereas a camera grant
        // resumes the capture with the slot saved in mPhotoName and mSelectableRoundedImageView.
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MToast.makeTextShort(this, getResources().getString(R.string.denied_permission)).show();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(mPhotoName, mSelectableRoundedImageView);
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.denied_permission)).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped; every other result is forwarded whatever its request
        // code, leaving TakePhoteUtil to decide whether it belongs to it.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (takePhoteUtil != null) {
                takePhoteUtil.onActivityResult(requestCode, resultCode, data);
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

    private void checkPermission() {
    }

    @OnClick({R.id.fl_photo_container_1, R.id.fl_photo_container_2, R.id.fl_photo_container_3, R.id.fl_photo_container_4, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The submit button skips the storage check; for a photo frame, a false checkPermissions
        // result ends the click with no dialog.
        if (view.getId() != R.id.btn_submit) {
            if (!checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE))
                return;
        }
        switch (view.getId()) {
            case R.id.fl_photo_container_1:
                showTakePhotoDialog(ID_CARD_1, ivPhoto1, tvExample1, ivCamera1);
                break;
            case R.id.fl_photo_container_2:
                showTakePhotoDialog(ID_CARD_2, ivPhoto2, tvExample2, ivCamera2);
                break;
            case R.id.fl_photo_container_3:
                showTakePhotoDialog(REPORT_CARD, ivPhoto3, tvExample3, ivCamera3);
                break;
            case R.id.fl_photo_container_4:
                showTakePhotoDialog(ADMISSION_CARD, ivPhoto4, tvExample4, ivCamera4);
                break;
            case R.id.btn_submit:
                submitData();
                break;
        }
    }

    /**
     * Stores the slot in the shared fields before showing the dialog, because a camera permission
     * request can finish after this method has returned.
     */
    private void showTakePhotoDialog(final String photoName, final SelectableRoundedImageView imageView, final TextView example, final ImageView camera) {
        mPhotoName = photoName;
        mSelectableRoundedImageView = imageView;
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        final StringListDialog listDialog = new StringListDialog(this, list);
        listDialog.setOnItemClickListener(new StringListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // TakePhoteUtil keeps a single success listener, and it is replaced on every
                // dialog choice, so only the most recently chosen slot gets its flag set.
                takePhoteUtil.setOnImageLoadSuccessListener(new TakePhoteUtil.OnImageLoadSuccessListener() {
                    @Override
                    public void onSuccess() {
                        example.setVisibility(View.GONE);
                        camera.setVisibility(View.GONE);
                        // Matches the captured view by reference to pick its flag; a view other
                        // than the four photo fields sets no flag.
                        if (imageView == ivPhoto1) {
                            isLoadIDCard1 = true;
                        } else if (imageView == ivPhoto2) {
                            isLoadIDCard2 = true;
                        } else if (imageView == ivPhoto3) {
                            isLoadReportCard = true;
                        } else if (imageView == ivPhoto4) {
                            isLoadAdmissionCard = true;
                        }
                    }
                });
                switch (position) {
                    case 0:
                        // If camera permission is not yet granted, nothing is captured here; the
                        // capture resumes in onRequestPermissionsResult when REQUEST_CAMERA is
                        // granted.
                        if (checkPermissions(Manifest.permission.CAMERA))
                            takePhoto(photoName, imageView);
                        break;
                    case 1:
                        takePhoteUtil.loadFromLocalAlbum(photoName, true, imageView);
                        break;
                    default:
                        break;
                }
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    private void takePhoto(String pHotoName, SelectableRoundedImageView imageView) {
        takePhoteUtil.takePhoto(pHotoName, true, imageView);
    }

    private void submitData() {
        // Example: side one was loaded (isLoadIDCard1 true) while side two was never loaded and
        // identityCardBImgUrl is empty, so the second clause is true, a toast shows and nothing is
        // sent; the report and admission cards are optional.
        if ((!isLoadIDCard1&&TextUtils.isEmpty(identityCardAImgUrl)) || (!isLoadIDCard2&&TextUtils.isEmpty(identityCardBImgUrl))) {
            MToast.makeTextShort(this, "身份证照片上传未完成").show();
            return;
        }
        File externalCacheDir = getExternalCacheDir();
        File faceImgFile = null;
        File residentCardAImgFile = null;
        File residentCardBImgFile = null;
        File flowTableImgFile = null;
        // A slot becomes a File only when freshly loaded; a missing cache directory shows a toast
        // but submission still goes on with null for that slot, and slots backed by server URLs
        // are also sent as null.
        if (isLoadIDCard1) {
            if (externalCacheDir.exists()) {
                faceImgFile = new File(externalCacheDir, ID_CARD_1 + ".jpg");
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.img_path_not_exists)).show();
            }
        }
        if (isLoadIDCard2) {
            if (externalCacheDir.exists()) {
                residentCardAImgFile = new File(externalCacheDir, ID_CARD_2 + ".jpg");
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.img_path_not_exists)).show();
            }
        }
        if (isLoadReportCard) {
            if (externalCacheDir.exists()) {
                residentCardBImgFile = new File(externalCacheDir, REPORT_CARD + ".jpg");
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.img_path_not_exists)).show();
            }
        }
        if (isLoadAdmissionCard) {
            if (externalCacheDir.exists()) {
                flowTableImgFile = new File(externalCacheDir, ADMISSION_CARD + ".jpg");
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.img_path_not_exists)).show();
            }
        }
        // The local variable names do not match the slots: faceImgFile holds ID_CARD_1,
        // residentCardAImgFile holds ID_CARD_2, residentCardBImgFile holds REPORT_CARD and
        // flowTableImgFile holds ADMISSION_CARD, so the presenter's parameter order decides the
        // mapping.
        mPresenter.submitRelearnData(faceImgFile, residentCardAImgFile, residentCardBImgFile, flowTableImgFile, mPackageId);
    }

    @Override
    public void onSubmitSuccess(Object o) {
        // Any origin other than "MyCourseAc" just closes; "MyCourseAc" opens the approval progress
        // screen with the package id and isRelearnDataInto set, then finishes so Back does not
        // return here.
        if (!"MyCourseAc".equals(fromWhere)) {
            finish();
            return;
        }
        Intent intent = new Intent(SubmitRelearnDataActivity.this, ApprovalProgressActivity.class);
        intent.putExtra("package_id", mPackageId);
        intent.putExtra("isRelearnDataInto", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the traced span also covers the base class
        // setup; the end marker follows it.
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
        // The other lifecycle overrides bracket each super call with NBS begin and end calls in
        // the same way, and onStop reports the stop before calling super.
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
