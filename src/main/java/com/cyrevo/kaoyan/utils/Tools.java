/*
 * Static helpers for an Android app: request signing and MD5 hex digests, device and package info,
 * network checks, date and duration formatting, ID and name validation, phone-number formatting,
 * and reading the stored student profile. The four sign methods build one plain-text layout (keys
 * sorted, joined as key=value pairs separated by &), append a fixed suffix and hash it with
 * encodeMD5, so the receiving side must rebuild exactly the same text. setInstallPermission keeps
 * its dialog in the static oneBtnDialog field across calls and hands off to
 * toInstallPermissionSettingIntent. Every other method is stateless, and each call creates its own
 * SimpleDateFormat.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Tools {

    /**
     * Request code passed to startActivityForResult when opening the unknown-sources settings
     * screen, so the calling Activity's onActivityResult can recognise that result.
     */
    public static final int INSTALL_PERMISS_CODE = 462;
    /**
     * One dialog shared by every call to setInstallPermission, so repeated calls reuse or re-show
     * it instead of stacking new dialogs; it keeps a reference to the Activity it was built with
     * until its button clears the field.
     */
    static OneBtnDialog oneBtnDialog;

    /**
     * 时间戳转换为字符串
     *
     * @param time
     * @return
     */
    public static String parseTime(String time, String formate) {
        // 毫秒数
        if (time != null && !"".equals(time.trim())) {
            // The text must be epoch milliseconds in decimal; anything else throws
            // NumberFormatException. The result is formatted in the device's default time zone.
            long timeLong = Long.parseLong(time);
            SimpleDateFormat format = new SimpleDateFormat(formate);
            Date date = new Date(timeLong);
            return format.format(date);
        } else {
            // Null or blank input yields null rather than an empty string, so callers must check
            // before using the result.
            return null;
        }
    }

    /**
     * Keys are lower-cased into a HashMap, so two keys differing only in case collapse into one,
     * and the value that survives depends on iteration order. Example: {"Uid":"7","a":"1"} becomes
     * "a=1&uid=7" before the suffix is added. A null value is concatenated as the text "null".
     */
    public static String sign(Map<String, String> params) {
        // first sort map by key
        int size = params.size();
        List<String> keys = new ArrayList<String>(size);
        Map<String, String> lowerKeyMap = new HashMap<String, String>();
        Set<String> paramsKey = params.keySet();
        for (String key : paramsKey) {
            lowerKeyMap.put(key.toLowerCase(), params.get(key));
        }
        keys.addAll(lowerKeyMap.keySet());
        // Sorting makes the signature independent of the caller's map iteration order; String
        // ordering is by UTF-16 code unit.
        Collections.sort(keys);
        // then concat key,value to plain string
        String plainText = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = lowerKeyMap.get(key);
            if (i == 0) {
                plainText += key + "=" + value;
            } else {
                plainText += "&" + key + "=" + value;
            }
        }
        // Logs the text before the suffix is appended.
        LJPLog.d("YANYAN" + plainText);
        // The suffix is appended with no separator. The result is 32 lowercase hex characters, or
        // null if MD5 is unavailable.
        return encodeMD5(plainText + "SIGN_SECRET_PLACEHOLDER");
    }

    /**
     * Same algorithm and suffix as sign, so both give identical output for the same map; editing
     * one does not change the other.
     */
    public static String signTiKu(Map<String, String> params) {
        // first sort map by key
        int size = params.size();
        List<String> keys = new ArrayList<String>(size);
        Map<String, String> lowerKeyMap = new HashMap<String, String>();
        Set<String> paramsKey = params.keySet();
        for (String key : paramsKey) {
            lowerKeyMap.put(key.toLowerCase(), params.get(key));
        }
        keys.addAll(lowerKeyMap.keySet());
        Collections.sort(keys);
        // then concat key,value to plain string
        String plainText = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = lowerKeyMap.get(key);
            if (i == 0) {
                plainText += key + "=" + value;
            } else {
                plainText += "&" + key + "=" + value;
            }
        }
        LJPLog.d("YANYAN" + plainText);
        return encodeMD5(plainText + "SIGN_SECRET_PLACEHOLDER");
    }

    public static String encodeMD5(String ciphertext) {
        String str = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so
            // non-ASCII values hash as their UTF-8 bytes.
            md5.update(ciphertext.getBytes());
            byte[] b = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed. Adding 256 maps -128..-1 to 128..255, and values under 16
                // get a leading zero so every byte is exactly two hex digits, e.g. 10 becomes "0a"
                // and -1 becomes "ff".
                int i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getIMEI(Context context) {
        // The context is not used; the value comes entirely from DeviceUtils.getUniqueDeviceId().
        return DeviceUtils.getUniqueDeviceId();
    }

    public static String getMac(Context context) {
        StringBuilder builder = new StringBuilder();
        String mac;
        // Any exception, including a null service or connection info, is caught. Both that case
        // and a null or "null" address fall through to the fixed text at the end.
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
            if (mac != null && !"null".equalsIgnoreCase(mac)) {
                // A successful result is prefixed with "wifi" so it can be told apart from the
                // fallback text.
                return builder.append("wifi").append(mac).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "IMEI IS NOT FOUND";
    }

    public static String getMacAdd(Context context) {
        // Unlike getMac, nothing is caught here and the raw address is returned as is, possibly
        // null.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();

        return mac;
    }

    public static String getCellPhoneInfo(Activity activity) {
        /**
         * android获取手机型号 android.os.Build.MODEL. 获取手机厂商
         * android.os.Build.MANUFACTURER. 获取手机当前系统语言
         * android.os.Build.VERSION. 获取手机系统版本
         * android.os.Build.VERSION.RELEASE. 获取手机ROM版本
         * android.os.Build.DISPLAY 获取手机硬件设备信息 android.os.Build.VERSION
         * Build.SERIAL 获取硬件序列号 HARDWARE 获取手机硬件品牌 RADIO 获取无线电版本
         * Build.BOOTLOADER 获取bootloader版本 TYPE 获取编译版本类型 DEVICE 获取驱动名称 获取胎记flag
         * BOARD 获取主板名称 获取bootloader版本 Build.BOOTLOADER ID 获取编译版本 IP地址
         * InetAddress.getLocalHost().getHostAddress();
         */

        // 获取手机型号
        String phoneModel = DeviceUtils.getModel();
        return phoneModel;
    }

    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = ctx.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // Stays 0 when the package lookup throws NameNotFoundException.
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context ctx) {
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = ctx.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = packInfo.versionName;
            // A null or empty version name, or any exception, gives an empty string, so callers
            // never receive null.
            if (version != null && version.length() > 0) {
                return version;
            }
            return "";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        int num = networkInfos.length;
        for (int i = 0; i < num; i++) {
            // Returns true on the first network reported as CONNECTED. The type and subtype checks
            // below do not affect the result, so mobile connections of any kind count as
            // connected.
            if (networkInfos[i].getState().equals(NetworkInfo.State.CONNECTED)) {
                networkInfos[i].getTypeName();
                // 是否为移动网络
                if (networkInfos[i].getTypeName().equalsIgnoreCase("mobile")) {
                    networkInfos[i].getSubtypeName().equalsIgnoreCase("EDGE");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 格式化时间为规定格式
     *
     * @param startTime
     * @param endTime
     * @param pattern
     * @return
     */
    public static String formatDuration(long startTime, long endTime, String pattern) {
        // Null only when start is after end; equal timestamps are allowed and give a single value.
        if (startTime > endTime) {
            return null;
        }

        StringBuffer formatSb = new StringBuffer();
        Date beginTimeDate = new Date(startTime);
        Date endTimeDate = new Date(endTime);

        if ("yyyy-MM-dd".equals(pattern)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            String beginTimeStr = dateFormat.format(beginTimeDate);
            String endTimeStr = dateFormat.format(endTimeDate);

            // Example: both times on the same day give just that date; different days give "begin
            // - end".
            if (beginTimeStr.equals(endTimeStr)) {
                formatSb.append(beginTimeStr);
            } else {
                formatSb.append(beginTimeStr);
                formatSb.append(" - ");
                formatSb.append(endTimeStr);
            }
        } else if ("yyyy-MM-dd HH:mm".equals(pattern) || "yyyy.MM.dd HH:mm".equals(pattern)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            String beginTimeStr = dateFormat.format(beginTimeDate);
            String endTimeStr = dateFormat.format(endTimeDate);
            LJPLog.d("lg", "beginTimeStr = " + beginTimeStr + " ; endTimeStr = " + endTimeStr);

            // Both supported patterns contain exactly one space, so index 0 holds the date and
            // index 1 holds the time.
            String[] beginSplitTime = beginTimeStr.split(" ");
            String[] endSplitTime = endTimeStr.split(" ");
            if (beginSplitTime[0].equals(endSplitTime[0])) {
                // Example: same day, 09:00 to 10:30 gives the date, four spaces, then
                // "09:00-10:30". Identical minutes give the full begin string once.
                if (beginSplitTime[1].equals(endSplitTime[1])) {
                    formatSb.append(beginTimeStr);
                } else {
                    formatSb.append(beginSplitTime[0]);
                    formatSb.append("    ");
                    formatSb.append(beginSplitTime[1]);
                    formatSb.append("-");
                    formatSb.append(endSplitTime[1]);
                }
            } else {
                formatSb.append(beginTimeStr);
                formatSb.append(" - ");
                formatSb.append(endTimeStr);
            }
        } else {
            // An unsupported pattern is only logged and the method returns an empty string, not
            // null.
            Log.e("Tools_formatDuration", "不支持的时间转换格式");
        }

        return formatSb.toString();
    }


    public static boolean setInstallPermission(final Activity activity) {
        // True when the API level is below 26 or installs from this app are already allowed;
        // otherwise false, and the user is prompted.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 26) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                result = false;
                // A new dialog is built only when none exists or the existing one is hidden; a
                // visible dialog is left alone.
                if (oneBtnDialog == null || !oneBtnDialog.isShowing()) {
                    oneBtnDialog = new OneBtnDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The static field is cleared before opening settings so the next call
                            // builds a fresh dialog tied to its own Activity.
                            oneBtnDialog.dismiss();
                            oneBtnDialog = null;
                            if (Build.VERSION.SDK_INT >= 26) {
                                toInstallPermissionSettingIntent(activity);
                            }
                        }
                    });
                    // Blocks outside touches so the user can only leave through the button that
                    // leads to settings.
                    oneBtnDialog.setCanceledOnTouchOutside(false);
                }
                if (!oneBtnDialog.isShowing()) {
                    oneBtnDialog.show("安装权限", "需要打开允许来自此来源的应用安装权限，请去设置中开启此权限", "去设置");
                }
            }
        }
        return result;
    }

    private static void toInstallPermissionSettingIntent(Activity activity) {
        // The package URI opens the settings screen for this app only, rather than the general
        // list.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The grant result is checked by the Activity in onActivityResult using
        // INSTALL_PERMISS_CODE.
        activity.startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * 获取本地缓存地址
     *
     * @param context
     * @return
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // External app cache is used when storage is mounted or is built-in (not removable);
        // otherwise it falls back to internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 判断当前网络是否为wifi
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, info is null and the method returns false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否为null或者""
     *
     * @param sInput
     * @return
     */
    public static boolean isNull(String sInput) {
        // The literal text "null" in any case counts as null, but a whitespace-only string does
        // not.
        if (null == sInput || sInput.equals("") || sInput.equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    /**
     * 验证身份证号码
     *
     * @param id
     * @return 是的话返回真，否则返回假
     */
    public static boolean validateIdCard(String id) {
        // The formats are tried in order and the first match wins. String.matches requires the
        // whole string to match, so trailing characters fail every pattern.
        if (isNull(id)) {
            return false;
        }

        // 港澳居民来往内地通行证
        if (id.matches("^[H|M|h|m][0-9]{7,10}")) {
            return true;
        }

        // strict regular expression for resident ID
        if (id.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)")) {
            return true;
        }

        // strict regular expression for hk ID eg:R123456(A)
        if (id.matches("^[A-Z]{1,2}[0-9]{6}\\([0-9A-Z]\\)$")) {
            return true;
        }

        // 澳门特别行政区身份证
        if (id.matches("^[1|5|7][0-9]{6}\\([0-9Aa]\\)")) {
            return true;
        }

        // 台湾身份证W123456789
        if (id.matches("^[a-zA-Z][0-9]{9}$")) {
            return true;
        }
        return false;
    }

    /**
     * 验证姓名
     *
     * @param name
     * @param min
     * @param max
     * @return 是的话返回真，否则返回假
     */
    public static boolean validateName(String name, int min, int max) {
        if (isNull(name)) {
            return false;
        }

        // Each Han character in U+4E00–U+9FA5 counts 2; an ASCII letter, middle dot U+00B7 or
        // period counts 1. Any other character, including a space, rejects the name at once.
        // Example: two Han characters plus "a" give 5, which passes for min 4 and max 20.
        int realLen = 0;
        for (int i = 0; i < name.length(); i++) {
            String next = name.substring(i, i + 1);
            // # 分别是汉字、字母、·位数
            if (!next.matches("[\\u4e00-\\u9fa5]") && !next.matches("^[a-zA-Z\u00B7.]$")) {
                return false;
            } else if (next.matches("[\\u4e00-\\u9fa5]")) {
                realLen += 2;
            } else if (next.matches("^[a-zA-Z\u00B7.]$")) {
                realLen += 1;
            }
        }
        // Both bounds are inclusive.
        if (realLen < min || realLen > max) {
            return false;
        }

        return true;
    }

    /**
     * 获取北京时间
     *
     * @return
     */
    public static String getBeijingTime() {
        // Fixed +8 hour offset, giving "yyyyMMddHHmmss" at UTC+8 regardless of the device zone.
        return getFormatedDateString(8f);
    }

    /**
     * 获取当前默认格式化的时间
     *
     * @param timeZoneOffset 时区
     * @return
     */
    public static String getFormatedDateString(float timeZoneOffset) {
        // Offsets outside -12..13 hours fall back to 0, i.e. UTC.
        if (timeZoneOffset > 13 || timeZoneOffset < -12) {
            timeZoneOffset = 0;
        }

        // Hours become milliseconds: 8 gives 28,800,000 and 5.5 gives 19,800,000; the fraction is
        // kept because the float is multiplied before the cast.
        int newTime = (int) (timeZoneOffset * 60 * 60 * 1000);
        TimeZone timeZone = null;
        // Any zone ID with this raw offset only names the SimpleTimeZone, which has no daylight
        // saving, so the output depends only on the offset. With no matching ID, the device
        // default zone is used instead.
        String[] ids = TimeZone.getAvailableIDs(newTime);
        if (ids.length == 0) {
            // 没有对应的时区则获取默认时区
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = new SimpleTimeZone(newTime, ids[0]);
        }
        // 24-hour fields give a 14-digit string.
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
        formater.setTimeZone(timeZone);

        return formater.format(new Date());
    }

    /**
     * 拼接字符串
     *
     * @param params
     * @return
     */
    public static String getStringFromMap(Map<String, String> params) {
        StringBuilder postData = new StringBuilder();
        try {
            // Pairs follow the map's own iteration order, and keys and values are joined without
            // URL encoding.
            for (Map.Entry<String, String> param : params.entrySet()) {
                postData.append(param.getKey());
                postData.append('=');
                postData.append(param.getValue());
                postData.append('&');
            }
            // Drops the trailing '&'. An empty map makes substring(0, -1) throw, which is caught
            // and rethrown as a RuntimeException.
            String postDataString = postData.toString().substring(0, postData.length() - 1);
            return postDataString;
        } catch (Exception e) {
            throw new RuntimeException("Encoding not supported: " + 'u' + 't' + 'f' + '-' + 8, e);
        }
    }

    public static String signViedoCenter(Map<String, String> params) {
        // first sort map by key
        int size = params.size();
        List<String> keys = new ArrayList<String>(size);
        Map<String, String> lowerKeyMap = new HashMap<String, String>();
        Set<String> paramsKey = params.keySet();
        // Unlike the other sign methods, keys keep their case, so sorting is case-sensitive: "B"
        // sorts before "a", and "Uid" and "uid" stay separate entries.
        for (String key : paramsKey) {
            lowerKeyMap.put(key, params.get(key));
        }
        keys.addAll(lowerKeyMap.keySet());
        Collections.sort(keys);
        // then concat key,value to plain string
        String plainText = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = lowerKeyMap.get(key);
            if (i == 0) {
                plainText += key + "=" + value;
            } else {
                plainText += "&" + key + "=" + value;
            }
        }
        return encodeMD5(plainText + "SIGN_SECRET_PLACEHOLDER");
    }

    /**
     * Same plain text and suffix as sign, without the log line.
     */
    public static String signInfo(Map<String, String> params) {
        // first sort map by key
        int size = params.size();
        List<String> keys = new ArrayList<String>(size);
        Map<String, String> lowerKeyMap = new HashMap<String, String>();
        Set<String> paramsKey = params.keySet();
        for (String key : paramsKey) {
            lowerKeyMap.put(key.toLowerCase(), params.get(key));
        }
        keys.addAll(lowerKeyMap.keySet());
        Collections.sort(keys);
        // then concat key,value to plain string
        String plainText = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = lowerKeyMap.get(key);
            if (i == 0) {
                plainText += key + "=" + value;
            } else {
                plainText += "&" + key + "=" + value;
            }
        }
        return encodeMD5(plainText + "SIGN_SECRET_PLACEHOLDER");
    }

    /**
     * 阅读量
     */
    public static String displayReadCount(double readCounts) {
        String readNo;
        // Zero and negative counts both show "0".
        if (readCounts <= 0) {
            readNo = "0";
        } else if (readCounts < 10000) {
            // For values below 10000, Double.toString always contains a '.', so cutting there
            // drops the fraction without rounding: 1234.9 becomes "1234".
            readNo = readCounts + "";
            readNo = readNo.substring(0, readNo.indexOf("."));
        } else {
            // Example: 12345 / 10000 = 1.2345, rounded half-up to 1.2, shows "1.2万"; exactly 10000
            // shows "1.0万".
            double readNoD = readCounts / 10000;
            readNoD = new BigDecimal(readNoD).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            readNo = readNoD + "万";
        }
        return readNo;
    }

    public static boolean isToday(String cacheTime) {
        // Compares only the day of the month, so cacheTime must be a decimal day number;
        // non-numeric text throws NumberFormatException.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (cacheTime != null && today == Integer.parseInt(cacheTime)) {
            return true;
        }
        return false;
    }

    public static String getTodayDate() {
        long d = System.currentTimeMillis();
        Date date = new Date(d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date is formatted in the device's default time zone.
        return sdf.format(date);
    }

    // 解析yyyy-MM-dd格式的日期，为空或解析失败时返回当前时间
    public static long parseDateTime(String dateTime) {
        long dateTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(dateTime)) {
            return dateTimeMillis;
        }

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // On a parse failure the current time set above is kept.
            dateTimeMillis = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTimeMillis;

    }

    public static boolean isOutOfDate(String dateTime) {
        if (TextUtils.isEmpty(dateTime))
            return false;
        // One day is added to the parsed midnight, so a date counts as out of date only once that
        // whole day has passed. An unparseable date becomes now plus one day and so returns false.
        long finalTime = parseDateTime(dateTime) + 1000 * 60 * 60 * 24;
        long cutTime = System.currentTimeMillis() - finalTime;
        return cutTime > 0;
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 将时间戳格式转换成正常格式
     *
     * @param dateFormate
     * @return
     */
    public static String getData(String dateFormate) {
        // 创建两个格式化模板对象
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMddhhmmss");
        SimpleDateFormat sf2 = new SimpleDateFormat("yyyy.MM.dd");

        // 把时间字符串按照sf1的格式解析成一个Date对象
        Date d = null;
        try {
            d = sf1.parse(dateFormate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sf2.format(d);
    }

    /**
     * 拨打电话
     * @param mContext
     * @param number
     */
    public static void dial(Context mContext, String number) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself. Only SecurityException is caught.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            mContext.startActivity(intent);
        } catch (SecurityException se) {
            Log.e("Tools_call() : ", se.getMessage());
        }
    }

    /**
     * 转换手机号
     *
     * @param phoneNum
     * @return
     */
    public static String formatPhoneNum(String phoneNum) {
        // Removes every "+86" and every non-digit, e.g. "+86 (123) 4567-8901" becomes
        // "12345678901".
        String regEx = "(\\+86)|[^0-9]";
        return Pattern.compile(regEx).matcher(phoneNum).replaceAll("");
    }

    /**
     * 手机号码三段加空格
     *
     * @param phoneNum
     * @return
     */
    public static String addPhoneNum(String phoneNum) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < phoneNum.length(); i++) {
            String temp = String.valueOf(phoneNum.charAt(i));
            // Spaces go after the 3rd and 7th characters: "12345678901" becomes "123 4567 8901".
            // Shorter input simply gets fewer spaces.
            if (i == 2) {
                sb.append(temp + " ");
            } else if (i == 6) {
                sb.append(temp + " ");
            } else {
                sb.append(temp);
            }
        }
        return sb.toString();
    }

    // 倒计时天数补足三位，各位之间以空格分隔
    public static String getKaoYanDay(String disCantDown) {
        StringBuffer sb = new StringBuffer();
        // Pads to three digits with two spaces between them: "123" gives "1  2  3", "42" gives "0
        // 4  2", "5" gives "0  0  5". Empty input or more than three characters gives an empty
        // string.
        if (disCantDown.length() == 3) {
            for (int i = 0; i < disCantDown.length(); i++) {
                String temp = String.valueOf(disCantDown.charAt(i));
                if (i == 0) {
                    sb.append("" + temp);
                } else if (i == 1) {
                    sb.append("  " + temp);
                } else if (i == 2) {
                    sb.append("  " + temp);
                }
            }
        } else if (disCantDown.length() == 2) {
            for (int i = 0; i < disCantDown.length(); i++) {
                String temp = String.valueOf(disCantDown.charAt(i));
                if (i == 0) {
                    sb.append("0  " + temp);
                } else if (i == 1) {
                    sb.append("  " + temp);
                }
            }
        } else if (disCantDown.length() == 1) {
            for (int i = 0; i < disCantDown.length(); i++) {
                String temp = String.valueOf(disCantDown.charAt(i));
                sb.append("0  0  " + temp);
            }
        }
        return sb.toString();
    }

    public static UserInfo getStudentInfo() {
        // The profile is stored as JSON text. Empty or null storage gives null; malformed JSON
        // makes Gson throw JsonSyntaxException.
        String s = UserSPF.getInstance().getStudentInfo();
        UserInfo userInfo = null;
        if (s != null && !s.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<UserInfo>() {
            }.getType();
            userInfo = gson.fromJson(s, type);
        }
        return userInfo;
    }
}
