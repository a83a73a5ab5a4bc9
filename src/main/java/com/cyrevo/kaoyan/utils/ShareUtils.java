/*
 * Shares a web link with a title, description and thumbnail to one platform through the Umeng
 * share SDK, and reports the outcome with toasts. A caller builds the class with an Activity and
 * may register OnShareSuccess. It then calls setShareInfo, which stores the fields and dispatches
 * straight away by destination code. shareType picks the platform and the thumbnail overload, and
 * each share overload builds a UMWeb and starts a ShareAction. The SDK reports back through
 * umShareListener, which shows a toast and notifies the registered listener on success.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyrevo.commonlibrary.util.MToast;

public class ShareUtils {


    private Activity mContext;
    private boolean mIsSina = false;
    private String mUrl;
    private String mTitle;
    private String mDescription;
    private String mImgUrl;
    private int mDrawableId;
    private DialogInterface.OnCancelListener mCancelListener;
    private OnShareSuccess onShareSuccess;

    private int mDist;
    private static final int IMG_TYPE_URL = 10;
    private static final int IMG_TYPE_DRAWABLE = 11;
    /**
     * Chooses which share overload shareType calls: IMG_TYPE_URL uses mImgUrl as the thumbnail,
     * and IMG_TYPE_DRAWABLE uses mDrawableId.
     */
    private int CURRENT_IMG_TYPE;

    public ShareUtils(Activity context) {
        mContext = context;
    }

    /*
    * dist=1, 微信好友
    * dist=2, QQ
    * dist=3, 朋友圈
    * dist=5, 微博*/
    public void setShareInfo(String url, String title, int drawableId, String description, boolean isSina, int dist) {
        // Set before shareType runs, so the drawable-resource overload is chosen.
        CURRENT_IMG_TYPE = IMG_TYPE_DRAWABLE;
        mUrl = url;
        mTitle = title;
        mDrawableId = drawableId;
        mDescription = description;
        mIsSina = isSina;
        mDist = dist;

        //獲取分享方式
        shareType(mDist);
    }

    /**
     * Maps 1 to WEIXIN, 2 to QQ, 3 to WEIXIN_CIRCLE and 5 to SINA. Any other code, such as 4,
     * matches no branch, so nothing is shared and no callback fires.
     */
    private void shareType(int mDist) {
        if (mDist == 1) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.WEIXIN, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (mDist == 2) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.QQ, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.QQ, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (mDist == 3) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mDrawableId, mDescription);
            }
        } else if (mDist == 5) {
            if (CURRENT_IMG_TYPE == IMG_TYPE_URL) {
                share(SHARE_MEDIA.SINA, mUrl, mTitle, mImgUrl, mDescription);
            } else if (CURRENT_IMG_TYPE == IMG_TYPE_DRAWABLE) {
                share(SHARE_MEDIA.SINA, mUrl, mTitle, mDrawableId, mDescription);
            }
        }
    }

    private void share(SHARE_MEDIA shareMedia, String url, String title, String imgUrl, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // With a null imgUrl the link is shared without a thumbnail.
        if (imgUrl != null) {
            web.setThumb(new UMImage(mContext, imgUrl));  //缩略图
        }
        web.setDescription(description);//描述
        // The outcome is not returned. It arrives later in umShareListener's onResult or onError.
        new ShareAction(mContext).setPlatform(shareMedia).withMedia(web)
                .setCallback(umShareListener).share();
    }

    private void share(SHARE_MEDIA shareMedia, String url, String title, int drawableId, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // drawableId must name a drawable resource in this app, because UMImage builds the
        // thumbnail from it.
        web.setThumb(new UMImage(mContext, drawableId));  //缩略图
        web.setDescription(description);//描述
        new ShareAction(mContext).setPlatform(shareMedia).withMedia(web)
                .setCallback(umShareListener).share();
    }
    //回调部分
    public UMShareListener umShareListener = new UMShareListener() {
        // The start and cancel callbacks are empty, so only results and errors give feedback.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Toasts only for platforms outside this excluded group; SMS or EMAIL, for example,
            // get no toast. The OnShareSuccess call below still runs for every platform.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                MToast.makeTextShort(mContext, getPlatformName(platform) + "分享成功啦").show();
            }
            // The listener is optional and read when the result arrives, so it must be registered
            // before the share finishes.
            if (onShareSuccess != null) {
                onShareSuccess.shareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                // When the throwable's text contains "2008", the toast names the platform's app as
                // not installed. Otherwise the toast names the platform and appends the full error
                // text.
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

        // Groups platforms by the app they need: QZONE and QQ give the same name, as do WEIXIN and
        // WEIXIN_CIRCLE. Any other platform gives an empty string.
        private String getErrorPlatformName(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "QZONE":
                case "QQ":
                    return "QQ";
                case "WEIXIN_CIRCLE":
                case "WEIXIN":
                    return "微信";
                case "SINA":
                    return "新浪微博";
            }
            return "";
        }

        // Any platform not listed yields an empty name, so the toast shows only its suffix text.
        public String getPlatformName(SHARE_MEDIA platform) {
            String platformName = "";
            switch (platform.toString()) {
                case "QZONE":
                    platformName = "QQ空间";
                    break;
                case "SINA":
                    platformName = "新浪微博";
                    break;
                case "WEIXIN_CIRCLE":
                    platformName = "微信朋友圈";
                    break;
                case "WEIXIN":
                    platformName = "微信";
                    break;
                case "QQ":
                    platformName = "QQ";
                    break;
            }
            return platformName;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * A later call replaces the earlier listener, and passing null turns the notification off.
     */
    public void setOnShareSuccess(OnShareSuccess onShareSuccess) {
        this.onShareSuccess = onShareSuccess;
    }

    /**
     * Called with the platform after each successful result, including platforms that get no
     * toast.
     */
    public interface OnShareSuccess {
        void shareSuccess(SHARE_MEDIA platform);
    }
}
