/*
 * Turns share platform choices into numeric destination codes and builds the unlock prompt text.
 * getSharePlamId maps a SHARE_MEDIA value to a code, and isSamePla compares that code with an
 * entry's destination. createShareString combines getDesStringByInt and int2Hanzi into the prompt.
 */
package com.cyrevo.kaoyan.ui.adapter.exam.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.network_mvp.childmvp.model.TikuShareBean;

public class Shareutils {

    /**
     * 1	微信群
     * 2	QQ 群
     * 3	微信朋友圈
     * 4	QQ 空间
     *
     * @param pla
     * @return
     */
    public static int getSharePlamId(SHARE_MEDIA pla) {
        if (pla == SHARE_MEDIA.QQ) {
            return 2;
        } else if (pla == SHARE_MEDIA.WEIXIN) {
            return 1;
        } else if (pla == SHARE_MEDIA.QZONE) {
            return 4;
        } else if (pla == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return 3;
        }

        // Any platform other than the four above yields 0.
        return 0;

    }


    //分享平台是否与目标平台一致
    public static boolean isSamePla(ShareTopics.ObjectListBean datas, SHARE_MEDIA pla) {
        // Both overloads work the same way; a destination of 0 also counts as a match for any
        // unmapped platform, since both sides are then 0.
        if (datas.getDestination() == getSharePlamId(pla)) {
            return true;
        }
        return false;
    }
    //分享平台是否与目标平台一致
    public static boolean isSamePla(TikuShareBean datas, SHARE_MEDIA pla) {
        if (datas.getDestination() == getSharePlamId(pla)) {
            return true;
        }
        return false;
    }

    public static String createShareString(int des,int needTimes,int CurShareTimes) {
        // The count shown is what is still needed: des 1, needTimes 3 and CurShareTimes 1 leave 2,
        // giving 分享至两个微信班级群解锁.
        String text = String.format("分享至%s个%s解锁", int2Hanzi(needTimes - CurShareTimes),
                getDesStringByInt(des));

        // Code 3 discards the count and uses a fixed sentence instead.
        if (des == 3) {//针对朋友圈
            text = "分享至朋友圈解锁";
        }
        return text;
    }
    public static String getDesStringByInt(int code) {
        String str = "";
        if (code == 1) {
            str = "微信班级群";
        } else if (code == 2) {
            str = "QQ班级群";
        } else if (code == 3) {
            str = "微信朋友圈";
        } else if (code == 4) {
            str = "QQ空间";
        }
        return str;
    }
    public static String int2Hanzi(int i) {
        switch (i) {
            case 1:
                return "一";
            case 2:
                return "两";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            // Zero, negatives and anything above 9 all fall here.
            default:
                return "零";
        }
    }
}
