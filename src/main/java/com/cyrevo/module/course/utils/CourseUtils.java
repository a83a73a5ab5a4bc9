/*
 * Static helpers for course screens: turn product-type codes and lesson-status numbers into
 * Chinese labels, decrypt and check player init parameters from a RoomBean, add a stroke to a
 * TextView's text, and format a start and end time pair for display. The class keeps no state
 * beyond public constants. decodeInitParams is the only helper that reports to the user, through
 * toasts on the BaseActivity it is given.
 */
package com.cyrevo.module.course.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.player.ParamsInitBean;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CourseUtils {


    public static int Type_Player_NoInit = 0;
    public static int Type_Player_YewInit = 1;
    public static int Type_Player_Local = 2;
    public static String type_player_flag = "type_player_flag";

    /**
     * Switching on a null String throws NullPointerException, so callers must pass a non-null
     * code; any code outside "1" to "12" matches no case and returns the empty string. For example
     * "2" returns the zhibo label and "13" returns "".
     */
    public static String getProductTypeString(String ProductType) {
        String result = "";

        switch (ProductType) {
            case "1":
                result = dianbo;
                break;
            case "2":
                result = zhibo;
                break;
            case "3":
                result = mianshou;
                break;
            case "4":
                result = "图书";
                break;
            case "5":
                result = "纸质资料";
                break;
            case "6":
                result = "电子资料";
                break;
            case "7":
                result = "服务";
                break;
            case "8":
                result = "试卷";
                break;
            case "9":
                result = "模考";
                break;
            case "10":
                result = "线上混合";
                break;
            case "11":
                result = tingkema;
                break;
            case "12":
                result = dianbojiazhibo;
                break;
        }

        return result;
    }

    public final static String dianbo = "点播";
    public final static String zhibo = "直播";
    public final static String mianshou = "面授";
    public final static String tingkema = "听课码";
    public final static String dianbojiazhibo = "点播+直播";

    public final static String polyv_lubo_userid = "YOUR_POLYV_USER_ID";
    public final static int videotype_cc_dianbo = 1;//传入的类型是CC录播
    public final static int videotype_polyv_dianbo = 2;//传入的类型是保利威录播
    public final static int videotype_polyv_live = 3;//传入的类型是保利威直播

    public final static int lessontype_zhibo = 0;//在我的课程界面中判断直播
    public final static int lessontype_lubo = 1;//在我的课程界面中判断录播

    /**
     * Status codes 1 to 7 used as case labels in getLessonStatusString; they must stay distinct,
     * since duplicate case labels do not compile.
     */
    public final static int LESSON_STATUS_EXPECT = 1;
    public final static int LESSON_STATUS_INTO = 2;
    public final static int LESSON_STATUS_DOING = 3;
    public final static int LESSON_STATUS_NOREVIEW = 4;
    public final static int LESSON_STATUS_REVIEW = 5;
    public final static int LESSON_STATUS_LIVELIMIT = 6;
    public final static int LESSON_STATUS_REVIEWLIMIT = 7;//回放功能限制


    public static String getLessonStatusString(int lesson_status) {
        String result = "";
        switch (lesson_status) {
            case LESSON_STATUS_EXPECT:
                result = "敬请期待";
                break;
            case LESSON_STATUS_INTO:
                result = "进入教室";
                break;
            case LESSON_STATUS_DOING:
                result = "正在直播";
                break;
            case LESSON_STATUS_NOREVIEW:
                result = "暂无回放";
                break;
            case LESSON_STATUS_REVIEW:
                result = "观看回放";
                break;
            case LESSON_STATUS_LIVELIMIT:
                result = "直播功能限制";
                break;
            case LESSON_STATUS_REVIEWLIMIT:
                result = "回放功能限制";
                break;
            // Status 8 has no named constant yet still maps to its own label; 0, negative values
            // and values above 8 return the empty string.
            case 8:
                result = "立即观看";
                break;
        }
        return result;
    }

    /**
     * 解密初始化参数并校验其内容，缺少参数时提示并返回null
     */
    public static ParamsInitBean decodeInitParams(BaseActivity mContext, RoomBean roomBean) throws Exception {
        // The encrypted vcaParam text is decrypted with a fixed key and IV string, parsed by Gson
        // into ParamsInitBean, then checked according to the RoomBean's Companion. Exceptions from
        // decryption or parsing reach the caller without any toast.
        ParamsInitBean paramsInitBean;
        String input_a = roomBean.getVcaParam();//加密后的参数
        // Only the characters from index 24 onward are passed as the IV argument.
        String aStr = "YOUR_DES3_IV_SOURCE_PLACEHOLDER0".substring(24);
        //解密后的参数
        input_a = Des3Utils.des3DecodeCBC(input_a, "YOUR_DES3_KEY", aStr);
        Gson gson = new Gson();
        Type type = new TypeToken<ParamsInitBean>() {
        }.getType();
        paramsInitBean = gson.fromJson(input_a, type);
        //校验初始化参数内容
        switch (roomBean.getCompanion()) {
            // Companion 0 requires both Live_AppID and Live_AppSecret; the first missing one
            // triggers the toast, so at most one message is shown.
            case 0://保利威直播
                if (paramsInitBean.getLive_AppID() == null) {
                    mContext.showToastShort("缺少polyv_appid参数");
                    return null;
                }
                if (paramsInitBean.getLive_AppSecret() == null) {
                    mContext.showToastShort("缺少polyv_appsecret参数");
                    return null;
                }
                break;
            case 1://CC录播
                if (roomBean.getCompanion() == 30) {//保利威录播
                    if (paramsInitBean.getConfig() == null) {
                        mContext.showToastShort("缺少polyv_config参数");
                        return null;
                    }
                    if (paramsInitBean.getIv() == null) {
                        mContext.showToastShort("缺少polyv_iv参数");
                        return null;
                    }
                    if (paramsInitBean.getAeskey() == null) {
                        mContext.showToastShort("缺少polyv_aeskey参数");
                        return null;
                    }
                } else {
                    // For Companion 1 this branch checks Replay_User_ID, then Replay_SecretKey,
                    // stopping at the first null.
                    if (paramsInitBean.getReplay_User_ID() == null) {
                        mContext.showToastShort("缺少cc_userid参数");//CC录播账号
                        return null;
                    }
                    if (paramsInitBean.getReplay_SecretKey() == null) {
                        mContext.showToastShort("缺少cc_secretkey参数");//CC录播密匙
                        return null;
                    }
                }

                break;

        }

        // Companion values other than 0 and 1 reach here with no checks; only null fields are
        // rejected, so empty strings pass.
        return paramsInitBean;
    }

    /**
     * 文字加描边
     *
     * @param tv_title
     */
    public static void setTextPaint(TextView tv_title, float width) {
        // Changes the TextView's own TextPaint, so the fill-and-stroke style applies to all text
        // that view draws; the stroke width is in pixels.
        TextPaint paint = tv_title.getPaint();  //android.text.TextPaint
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置画笔类型
        paint.setStrokeWidth(width);  //设置描边的宽度
    }

    /**
     * Both strings must follow yyyy-MM-dd HH:mm:ss; parsing with a ParsePosition returns null
     * instead of throwing on bad input, and this method then returns null. Trailing text after a
     * valid prefix is ignored by that parse.
     */
    public static String setOutlineLiveTime(String str_start, String str_end) {
        String result = null;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = formatter.parse(str_start, new ParsePosition(0));
        SimpleDateFormat formatter_end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end = formatter_end.parse(str_end, new ParsePosition(0));
        if (start == null || end == null) {
            return null;
        }
        Calendar start_calendar = Calendar.getInstance();
        start_calendar.setTime(start);

        Calendar end_calendar = Calendar.getInstance();
        end_calendar.setTime(end);

        // Each flag includes the one before it, so isDaySame implies same year and month;
        // comparing DAY_OF_MONTH alone would match the 5th of two different months.
        boolean isYearSame = start_calendar.get(Calendar.YEAR) == end_calendar.get(Calendar.YEAR);
        boolean isMonthSame = isYearSame && (start_calendar.get(Calendar.MONTH) == end_calendar.get(Calendar.MONTH));
        boolean isDaySame = isMonthSame && (start_calendar.get(Calendar.DAY_OF_MONTH) == end_calendar.get(Calendar.DAY_OF_MONTH));

        if (!isYearSame) {//判断是否是同一年
            result = ConverToStringYMDHM(start) + " - " + ConverToStringYMDHM(end);
        } else if (!isMonthSame) {//判断是否是同一个月
            result = ConverToStringYMDHM(start) + " - " + ConverToStringYMDHM(end);
        } else if (!isDaySame) {//判断是否是同一天
            result = ConverToStringYMDHM(start) + " - " + ConverToStringYMDHM(end);
        } else {
            // Same-day ranges print the end as time only with a bare hyphen: start 09:00 and end
            // 11:30 on one day give "yyyy.MM.dd 09:00-11:30" with the date filled in, while other
            // ranges print both full stamps around " - ".
            result = ConverToStringYMDHM(start) + "-" + ConverToStringHM(end);
        }

        return result;
    }

    /**
     * A new SimpleDateFormat per call avoids sharing its mutable state across threads; it formats
     * in the default locale and time zone.
     */
    public static String ConverToStringYMDHM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String ConverToStringHM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

}
