/*
 * Static helpers for an Android client. They format epoch milliseconds and server timestamps for
 * list displays, mask eleven-character phone strings, format byte sizes, and log and toast. They
 * also round-trip a ContinuePlay object through Java serialization as an uppercase hex string. The
 * time-range methods parse both inputs through formatDate with the pattern yyyy-MM-dd HH:mm:ss,
 * compare calendar fields of the results, and pick among the ConverToString formatters. saveObject
 * encodes with bytesToHexString and readObject decodes with StringToBytes, so a string from
 * saveObject can be passed back to readObject. No state is held, and each date formatter is
 * created inside the call that uses it.
 */
package com.galverel.utils;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.cyrevo.network_mvp.childmvp.model.ContinuePlay;
import com.galverel.constants.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;

public class Utils {

    //今天是xxxx年xx月xx日
    public static String transferLongToDate(long millSec){
        // The Chinese characters are not pattern letters, so SimpleDateFormat copies them
        // literally and replaces only yyyy, MM and dd; the date is rendered in the device's
        // default time zone.
        SimpleDateFormat sdf= new SimpleDateFormat("今天是yyyy年MM月dd日");
        Date date= new Date(millSec);
        return sdf.format(date);
    }
    public static String transferLongToTime(long millSec){
        // Uses the 24-hour clock with leading zeros in the default time zone, so a time of 9:05 in
        // the evening gives 21:05.
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
        Date date= new Date(millSec);
        return sdf.format(date);
    }
    public static String getTimeString(int totaltime){
        // Zero and negative totals collapse to the seconds-only text, while positive values below
        // a minute still carry a zero-minute prefix, e.g. 45 gives 0分45秒.
        if(totaltime<=0){
            return "0秒";
        }else if(totaltime<60){
            return "0分"+totaltime+"秒";
        }else if(totaltime>=60){
            // Minutes are never folded into hours: 3725 seconds gives min 62 and sec 3725-3720=5,
            // so the result is 62分5秒.
            int min = totaltime/60;
            int sec = totaltime-min*60;
            return min + "分" + sec + "秒";
        }
        return "0分0秒";
    }


    //手机号脱敏：样式 137****1234
    public static String getMobileString(String mobileStr){
        // Only strings of exactly eleven characters are masked. Characters 0-2 are kept, 3-6
        // become four asterisks and 7-10 are kept, so abcdefghijk becomes abc****hijk; any other
        // length is returned as given.
        if(mobileStr.length()==11){
            return mobileStr.substring(0, 3) + "****" + mobileStr.substring(7);
        }else {
            return mobileStr;
        }
    }



    public static void log(String content){
        // Logging is gated on the Constant.DEBUG flag and writes at verbose level under the tag
        // main.
        if (Constant.DEBUG){
            Log.v("main",content);
        }
    }

    public static void updateDemoTable(Document xmldoc,SQLiteDatabase db){
    }

    public static void showToast(final Activity activity, final String content) {
        // Posting through runOnUiThread lets callers on background threads show the toast; when
        // already on the UI thread the Runnable runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 格式化文件大小
     */
    public static String formatBytes(long bytes)
    {
        // The format follows the default locale, so separators may vary, and at most one
        // fractional digit is kept.
        DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance();
        df.setMaximumFractionDigits(1);
        // Bytes are first divided by 1048576 to get MB, and only above 1024 MB is the value shown
        // in GB. For example 1610612736 bytes is 1536 MB and prints as 1.5GB, while 5242880 bytes
        // prints as 5MB; exactly 1024 MB stays in MB. Both suffixes are followed by a space.
        double mbytes = bytes/(1024*1024.0);
        if (mbytes > 1024){
            return df.format(mbytes/1024)+"GB ";
        } else {
            return df.format(mbytes)+"MB ";
        }
    }

    //序列化对象
    public static String saveObject(ContinuePlay obj) {
        // Starts empty so that an IOException during serialization yields an empty string rather
        // than null.
        String objString = "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Java serialization requires ContinuePlay and every object it references to be
            // Serializable; otherwise writeObject throws NotSerializableException, an IOException,
            // and the empty string is returned.
            objectOutputStream.writeObject(obj);
            // The hex text carries two uppercase digits per byte, so its length is twice the
            // serialized size.
            objString = Utils.bytesToHexString(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
        return objString;
    }

    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        // An empty array gives an empty string, distinct from the null returned for a null array.
        if (src.length == 0) {
            return "";
        }
        // The initial capacity is only a sizing hint; the buffer grows to the two characters per
        // byte actually appended.
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String hv;
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns the signed byte into 0-255 first, so byte -1 becomes ff
            // rather than ffffffff. A single-digit result such as a for byte 10 gets a leading 0,
            // giving 0A after upper-casing.
            hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }

    //读取对象
    public static Object readObject(String objString) {
        try {
            // The hex text is decoded by StringToBytes, which gives null for odd-length or non-hex
            // input.
            byte[] bytes = StringToBytes(objString);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
            // The caller must cast the result. StreamCorruptedException, other IOExceptions and
            // ClassNotFoundException are caught, and each ends in a null return.
            return inputStream.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * 十六进制String转byte数组
     *
     * @param src
     *            待转换的字符串
     * @return 解析出的字节数组，长度为奇数或含非十六进制字符时返回null
     */
    public static byte[] StringToBytes(String src) {
        // Upper-casing lets lowercase hex digits through, and trimming drops surrounding
        // whitespace before the even-length check.
        src = src.toUpperCase().trim();

        if ((src.length() % 2) != 0)
            return null;
        byte[] buffer = new byte[src.length() / 2];
        char c1, c2;
        int value;
        for (int i = 0; i < src.length(); i++) {
            c1 = src.charAt(i);
            // 48-57 are the ASCII codes of 0-9 and 65-70 those of A-F; subtracting 55 maps A to 10
            // through F to 15.
            if ((c1 >= 48) && (c1 <= 57)) {
                value = c1 - 48;
            } else if ((c1 >= 65) && (c1 <= 70)) {
                value = c1 - 55;
            } else {
                return null;
            }
            // The pre-increment consumes the second digit of the pair, so with the loop's own
            // increment i advances by two per byte. After it i is odd and i/2 is the pair index,
            // so 1F gives value 1*16+15=31 stored at buffer[0].
            c2 = src.charAt(++i);
            if ((c2 >= 48) && (c2 <= 57)) {
                value = value * 16 + c2 - 48;
            }
            else if ((c2 >= 65) && (c2 <= 70)) {
                value = value * 16 + c2 - 55;
            }
            else {
                return null;
            }
            // Values 128-255 wrap to negative bytes, the inverse of the 0xFF mask in
            // bytesToHexString.
            buffer[i / 2] = (byte) value;
        }
        return buffer;
    }


    public static String courseListTimeDisplay(String startTime,String endTime){
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatDate(startTime);
            endDate = formatDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        date.setTime(startDate);
        Calendar endtDate = Calendar.getInstance();
        endtDate.setTime(endDate);
        boolean isSameYear = false;
        boolean isSameMonth = false;
        boolean isSameDay = false;
        // The flags are chained: a month match counts only when the years match, and a day match
        // only when the month matches, so isSameDay means the same calendar day.
        if(date.get(Calendar.YEAR) == endtDate.get(Calendar.YEAR)){
            isSameYear = true;
        }
        if(isSameYear&&date.get(Calendar.MONTH) == endtDate.get(Calendar.MONTH)){
            isSameMonth = true;
        }
        if(isSameMonth&&date.get(Calendar.DAY_OF_MONTH) == endtDate.get(Calendar.DAY_OF_MONTH)){
            isSameDay = true;
        }
        // The first three branches all give the full yyyy.MM.dd HH:mm form on both sides, joined
        // by space-hyphen-space. Only a range within one calendar day drops the end date, so a
        // 09:00 to 10:30 slot becomes the start date and time followed by -10:30 with no spaces.
        if(!isSameYear){//如果不是同一年，则返回y.M.d H:m-y.M.d H:m
            String date_start = ConverToStringYMDHM(startDate);
            String date_end = ConverToStringYMDHM(endDate);
            return date_start+" - "+date_end;
        }else if(isSameYear&&!isSameMonth){//如果是同一年但不是同一月/则返回 y.M.d H:m-y.M.d H:m
            String date_start = ConverToStringYMDHM(startDate);
            String date_end = ConverToStringYMDHM(endDate);
            return date_start+" - "+date_end;
        }else if(isSameYear&&isSameMonth&&!isSameDay){//同一年同一月但不是同一天，则返回y.M.d H:m-y.M.d H:m
            String date_start = ConverToStringYMDHM(startDate);
            String date_end = ConverToStringYMDHM(endDate);
            return date_start+" - "+date_end;
        }else{//同一年同一月同一天，则返回 y.M.d H:m-H:m
            String date_start = ConverToStringYMDHM(startDate);
            String date_end = ConverToStringHM(endDate);
            return date_start+"-"+date_end;
        }
    }

    /**
     * 预约列表时间处理
     */
    public static String reacherListTimeDisplay(String startTime,String endTime){
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatDate(startTime);
            endDate = formatDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        date.setTime(startDate);
        Calendar endtDate = Calendar.getInstance();
        endtDate.setTime(endDate);
        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(System.currentTimeMillis()));
        boolean isSameYear = false;
        boolean isSameMonth = false;
        boolean isSameDay = false;
        boolean isSameYearToday = false;
        if(date.get(Calendar.YEAR) == endtDate.get(Calendar.YEAR)){
            isSameYear = true;
        }
        if(isSameYear&&date.get(Calendar.MONTH) == endtDate.get(Calendar.MONTH)){
            isSameMonth = true;
        }
        if(isSameYear&&isSameMonth){
            int startD = date.get(Calendar.DAY_OF_MONTH);
            int endD = endtDate.get(Calendar.DAY_OF_MONTH);
            if(startD == endD){
                isSameDay = true;
            }
        }
        // Only the start's year is compared with the current year; the end's year matters through
        // isSameYear, which the branch below also requires.
        if(date.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR)){
            isSameYearToday = true ;
        }
        // Month and day alone are shown only when both ends fall in the current year. Otherwise
        // the year is included on both sides, so a range spanning a year boundary always gets
        // yyyy.MM.dd.
        if(isSameYear&&isSameYearToday){//在同一年内，且在今年内，时间显示m.d
            String date_start = ConverToStringMD(startDate);
            String date_end = ConverToStringMD(endDate);
            return date_start+" - "+date_end;
        }else{//否则时间显示y.m.d
            String date_start = ConverToStringYMD(startDate);
            String date_end = ConverToStringYMD(endDate);
            return date_start+" - "+date_end;
        }
    }


    //历史记录和点播列表中的 发布新闻时间的转换和直播新闻和点播时间的转换
    public static String liveNewsListTimeDisplay(String startTime, String endTime){
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatDate(startTime);
            endDate = formatDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar date = Calendar.getInstance();
        date.setTime(startDate);
        Calendar endTime_Date = Calendar.getInstance();
        endTime_Date.setTime(endDate);
        boolean isSameYear = false;
        boolean isSameMonth = false;
        boolean isSameDay = false;
        boolean isToday = false;
        if(date.get(Calendar.YEAR) == endTime_Date.get(Calendar.YEAR)){
            isSameYear = true;
        }
        if(isSameYear&&date.get(Calendar.MONTH) == endTime_Date.get(Calendar.MONTH)){
            isSameMonth = true;
        }
        if(isSameMonth&&date.get(Calendar.DAY_OF_MONTH) == endTime_Date.get(Calendar.DAY_OF_MONTH)){
            isSameDay = true;
        }
        // Today is detected by comparing the start's day of year with the current one within the
        // same year. The end is tied to that day only through isSameDay.
        if(date.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
            int day = date.get(Calendar.DAY_OF_YEAR);
            int nowDay = today.get(Calendar.DAY_OF_YEAR);
            if(day-nowDay==0){
                isToday = true;
            }
        }
        // The short HH:mm - HH:mm form is used only for a range that starts and ends today; a
        // same-day range on any other day gets the full form on both sides.
        if(isSameDay&&isToday){//同一天返回 HH:mm-HH:mm
            String startTimeString = ConverToStringHM(startDate);
            String endTimeString = ConverToStringHM(endDate);
            return startTimeString+" - "+endTimeString;
        }else{
            //只要不是同一天，就显示 y.M.d H:m-y.M.d H:m
            String startTimeString = ConverToStringYMDHM(startDate);
            String endTimeString = ConverToStringYMDHM(endDate);
            return startTimeString+" - "+endTimeString;
        }

    }

    //首页直播新闻和点播时间的转换
    public static String liveNewsListTimeDisplayHome(String startTime, String endTime){
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatDate(startTime);
            endDate = formatDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar date = Calendar.getInstance();
        date.setTime(startDate);
        Calendar endTime_Date = Calendar.getInstance();
        endTime_Date.setTime(endDate);
        boolean isSameYear = false;
        boolean isSameMonth = false;
        boolean isSameDay = false;
        boolean isToday = false;
        if(date.get(Calendar.YEAR) == endTime_Date.get(Calendar.YEAR)){
            isSameYear = true;
        }
        if(isSameYear&&date.get(Calendar.MONTH) == endTime_Date.get(Calendar.MONTH)){
            isSameMonth = true;
        }
        if(isSameMonth&&date.get(Calendar.DAY_OF_MONTH) == endTime_Date.get(Calendar.DAY_OF_MONTH)){
            isSameDay = true;
        }
        if(date.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
            int day = date.get(Calendar.DAY_OF_YEAR);
            int nowDay = today.get(Calendar.DAY_OF_YEAR);
            if(day-nowDay==0){
                isToday = true;
            }
        }
        // Differs from liveNewsListTimeDisplay only here: a range lying wholly within today keeps
        // the start date, giving yyyy.MM.dd HH:mm - HH:mm.
        if(isSameDay&&isToday){//同一天返回 y.M.d H:m - H:m
            String startTimeString = ConverToStringYMDHM(startDate);
            String endTimeString = ConverToStringHM(endDate);
            return startTimeString+" - "+endTimeString;
        }else{
            //只要不是同一天，就显示 y.M.d H:m-y.M.d H:m
            String startTimeString = ConverToStringYMDHM(startDate);
            String endTimeString = ConverToStringYMDHM(endDate);
            return startTimeString+" - "+endTimeString;
        }

    }

    //格式化时间
    public static Date formatDate(String date) throws ParseException {
        // Input is read in the default time zone with the default lenient parsing. parse throws
        // ParseException when the text cannot be parsed from its start, and characters after a
        // match are ignored.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = dateParser.parse(date);
        return parse;
    }

    public static String ConverToStringYMDHM(Date date){//y.M.d H:m
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(date);
    }
    public static String ConverToStringMDHM(Date date){//M.d H:m
        return new SimpleDateFormat("MM.dd HH:mm").format(date);
    }

    public static String ConverToStringHM(Date date){//H:m
        return new SimpleDateFormat("HH:mm").format(date);
    }
    public static String ConverToStringYMD(Date date){//y.M.d
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }
    public static String ConverToStringMD(Date date){//M.d
        return new SimpleDateFormat("MM.dd").format(date);
    }

    /**
     * The String overloads take the same yyyy-MM-dd HH:mm:ss text as formatDate and reformat only
     * the chosen fields; on a parse failure the stack trace is printed.
     */
    public static String ConverToStringHM(String time){//H:m
        Date date = null;
        try {
            date = formatDate(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }


    public static String ConverToStringMD(String time){//M.d
        Date date = null;
        try {
            date = formatDate(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("MM.dd").format(date);
    }

    public static String ConverToStringYMD(String time){//y.M.d
        Date date = null;
        try {
            date = formatDate(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }
}
