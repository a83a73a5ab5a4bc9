/*
 * Shows a bottom-anchored share sheet and sends one link, with a title, description and thumbnail,
 * to the social platform whose button is tapped, through the Umeng share library. A caller first
 * fills in the content with one setShareInfo overload, then shows the dialog. On first creation,
 * onCreate binds the views and init chooses which buttons are visible from mIsSina and mIsPdf, so
 * those flags must be set before then. Each tap goes through onViewClicked to one of the two share
 * overloads, chosen by CURRENT_IMG_TYPE. Results arrive at umShareListener, which shows a toast,
 * dismisses the dialog on success and informs the optional OnShareSuccess callback.
 */
package com.cyrevo.kaoyan.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

public class ShareDialog extends BaseDialog {

    //image type in url
    private static final int IMG_TYPE_URL = 10;
    //image type in drawable
    private static final int IMG_TYPE_DRAWABLE = 11;
    @BindView(R.id.tv_friends_circle)
    TextView tvFriendsCircle;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qq_sapce)
    TextView tvQqSapce;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Set in every constructor by casting to Activity, so a Context that is not an Activity fails
     * with ClassCastException here rather than later in ShareAction.
     */
    private Activity mContext;
    private int mDist;

    /**
     * Stays 0 until a setShareInfo overload runs, and 0 matches neither constant, so before that
     * the platform buttons do nothing.
     */
    private int CURRENT_IMG_TYPE;
    /*share content; mImgUrl is used when the image type is URL*/
    private String mUrl;
    private String mTitle;
    private String mImgUrl;
    private String mDescription;
    /*when the image type is resource*/
    private int mDrawableId;

    /**
     * Only the three-argument constructor sets this; it decides whether the cancel button cancels
     * or dismisses the dialog.
     */
    private DialogInterface.OnCancelListener mCancelListener;

    /**
     * Read only in init, so changing it after the dialog has been created does not change which
     * buttons are visible.
     */
    private boolean mIsSina = false;
    /**
     * When true, init hides the friends-circle and QQ-space buttons and shows the copy-link button
     * instead.
     */
    private boolean mIsPdf = false;

    public ShareDialog(Activity context) {
        super(context, R.style.dialog_base);
        mContext = context;
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = (Activity) context;
    }

    /**
     * The listener is also passed to super, so a cancel() from the cancel button reaches it.
     */
    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (Activity) context;
        mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Pins the window to the bottom at the width mWidth, with the height fitted to the button
        // row.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout((int) mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);

        // The Sina button and the QQ-space button are shown one at a time, never both.
        if (mIsSina) {
            tvSina.setVisibility(View.VISIBLE);
            tvQqSapce.setVisibility(View.GONE);
        } else {
            tvSina.setVisibility(View.GONE);
            tvQqSapce.setVisibility(View.VISIBLE);
        }
        // Runs after the Sina block, so it overrides it: with mIsSina false and mIsPdf true, QQ
        // space is first shown and then hidden again.
        if (mIsPdf) {
            tvFriendsCircle.setVisibility(View.GONE);
            tvQqSapce.setVisibility(View.GONE);
            tvLink.setVisibility(View.VISIBLE);
        } else {
            tvLink.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the URL-thumbnail path; a null imgUrl later yields a share with no thumbnail.
     */
    public void setShareInfo(String url, String title, String imgUrl, String description) {
        CURRENT_IMG_TYPE = IMG_TYPE_URL;
        this.mUrl = url;
        this.mTitle = title;
        this.mImgUrl = imgUrl;
        this.mDescription = description;
    }

    /**
     * Unlike the other overloads, this one shares straight away through shareType.
     * CURRENT_IMG_TYPE and the content are set first so that shareType takes the drawable branch
     * with current data. mIsSina only takes effect if the dialog has not been created yet.
     */
    public void setShareInfo(String url, String title, int drawableId, String description, boolean isSina, int dist) {
        CURRENT_IMG_TYPE = IMG_TYPE_DRAWABLE;
        this.mUrl = url;
        this.mTitle = title;
        this.mDrawableId = drawableId;
        this.mDescription = description;
        this.mIsSina = isSina;
        this.mDist = dist;
        shareType(dist);
    }

    public void setShareInfo(String url, String title, int drawableId, String description) {
        CURRENT_IMG_TYPE = IMG_TYPE_DRAWABLE;
        this.mUrl = url;
        this.mTitle = title;
        this.mDrawableId = drawableId;
        this.mDescription = description;
    }

    /**
     * hideCientel is stored as mIsPdf, which switches init to the copy-link layout.
     */
    public void setShareInfo(String url, String title, int drawableId, String description, boolean hideCientel) {
        CURRENT_IMG_TYPE = IMG_TYPE_DRAWABLE;
        this.mUrl = url;
        this.mTitle = title;
        this.mDrawableId = drawableId;
        this.mDescription = description;
        this.mIsPdf = hideCientel;
    }


    /**
     * Each platform button shares with whichever image form the last setShareInfo call chose; the
     * link and cancel buttons ignore the image type.
     */
    @OnClick({R.id.tv_sina, R.id.tv_link, R.id.tv_friends_circle, R.id.tv_wechat, R.id.tv_qq, R.id.tv_qq_sapce, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sina:
                if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                    share(SHARE_MEDIA.SINA, mUrl, mTitle, mImgUrl, mDescription);
                } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                    share(SHARE_MEDIA.SINA, mUrl, mTitle, mDrawableId, mDescription);
                }
                break;
            case R.id.tv_link:
                // Puts mUrl on the clipboard as plain text, shows a confirmation toast and closes
                // the dialog; it does not go through the share library or its listener.
                if (mContext != null) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("clip_url", mUrl);
                    cmb.setPrimaryClip(clipData);
                    MToast.makeTextShort(mContext, "链接复制成功").show();
                    dismiss();
                }
                break;
            case R.id.tv_friends_circle:
                if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mImgUrl, mDescription);
                } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mDrawableId, mDescription);
                }
                break;
            case R.id.tv_wechat:
                if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                    share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mImgUrl, mDescription);
                } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                    share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mDrawableId, mDescription);
                }
                break;
            case R.id.tv_qq:
                if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                    share(SHARE_MEDIA.QQ, mUrl, mTitle, mImgUrl, mDescription);
                } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                    share(SHARE_MEDIA.QQ, mUrl, mTitle, mDrawableId, mDescription);
                }
                break;
            case R.id.tv_qq_sapce:
                if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                    share(SHARE_MEDIA.QZONE, mUrl, mTitle, mImgUrl, mDescription);
                } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                    share(SHARE_MEDIA.QZONE, mUrl, mTitle, mDrawableId, mDescription);
                }
                break;
            // With a cancel listener, cancel() closes the dialog and reports it to that listener.
            case R.id.tv_cancel:
                if (mCancelListener != null) {
                    cancel();
                } else {
                    dismiss();
                }

                break;
        }
    }

    /**
     * Maps dist to a platform: 1 is WeChat, 2 is QQ, 3 is WeChat moments and 5 is Sina. Any other
     * value, 4 for example, shares nothing.
     */
    private void shareType(int dist) {
        if (dist == 1) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (dist == 2) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.QQ, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.QQ, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (dist == 3) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (dist == 5) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.SINA, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.SINA, mUrl, mTitle, mDrawableId, mDescription);
            }
        }
    }

    /**
     * Wraps the link in a UMWeb with title and description, adds a network thumbnail only when
     * imgUrl is non-null, and starts the share from the Activity held in mContext; the outcome is
     * reported to umShareListener.
     */
    private void share(SHARE_MEDIA shareMedia, String url, String title, String imgUrl, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        if (imgUrl != null)
            web.setThumb(new UMImage(mContext, imgUrl));
        web.setDescription(description);
        new ShareAction(mContext).setPlatform(shareMedia).
                withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Same as the URL variant, except the thumbnail is always built from the drawable resource id.
     */
    private void share(SHARE_MEDIA shareMedia, String url, String title, int drawableId, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(mContext, drawableId));
        web.setDescription(description);
        new ShareAction(mContext).setPlatform(shareMedia).
                withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * onStart and onCancel are empty, so a share the user cancels leaves the dialog open with no
     * toast.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success toast is skipped for the platforms in this list, but the dialog is still
            // dismissed and the callback still runs for them.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                MToast.makeTextShort(mContext, getPlatformName(platform) + "分享成功啦").show();
            }
            // Dismissal comes before the callback, so the callback runs after the dialog has been
            // asked to close.
            dismiss();
            if (onShareSuccess != null) {
                onShareSuccess.shareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors from the listed platforms are ignored entirely, and on any error the dialog
            // stays open.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                // When the throwable's text contains "2008", the toast says the app named by
                // getErrorPlatformName is not installed; otherwise it shows the platform name and
                // the exception text.
                if (t.toString().contains("2008")) {
                    MToast.makeTextShort(mContext, "您的设备没有安装" + getErrorPlatformName(platform)).show();
                } else {
                    MToast.makeTextShort(mContext, getPlatformName(platform) + "失败啦" + t.toString()).show();
                }
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        // Maps to the app name rather than the target, so QZONE reports QQ and WEIXIN_CIRCLE
        // reports WeChat; any other platform gives an empty string.
        private String getErrorPlatformName(SHARE_MEDIA platform) {
            String shareName;
            switch (platform.toString()) {
                case "SINA":
                    shareName = "新浪微博";
                    break;
                case "QZONE":
                case "QQ":
                    shareName = "QQ";
                    break;
                case "WEIXIN_CIRCLE":
                case "WEIXIN":
                    shareName = "微信";
                    break;
                default:
                    shareName = "";
                    break;
            }
            return shareName;
        }

        // Gives a distinct label for each of the five platforms used here, and an empty string for
        // anything else, which leaves the toast without a name.
        public String getPlatformName(SHARE_MEDIA platform) {
            String shareName;
            switch (platform.toString()) {
                case "SINA":
                    shareName = "新浪微博";
                    break;
                case "QZONE":
                    shareName = "QQ空间";
                    break;
                case "QQ":
                    shareName = "QQ";
                    break;
                case "WEIXIN_CIRCLE":
                    shareName = "微信朋友圈";
                    break;
                case "WEIXIN":
                    shareName = "微信";
                    break;
                default:
                    shareName = "";
                    break;
            }
            return shareName;
        }
    };

    public void setOnShareSuccess(OnShareSuccess onShareSuccess) {
        this.onShareSuccess = onShareSuccess;
    }

    /**
     * Optional; when null, a successful share only toasts and dismisses.
     */
    private OnShareSuccess onShareSuccess;

    /**
     * Receives the platform on a successful result, after the dialog has been dismissed.
     */
    public interface OnShareSuccess {
        void shareSuccess(SHARE_MEDIA platform);
    }


}
