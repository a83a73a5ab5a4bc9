/*
 * Stateless static helpers for an Android app: dp/pixel conversion, rendering millisecond
 * timestamps and date ranges as display strings, MD5 and signing-certificate SHA-1 hex digests,
 * building a signed URL-encoded parameter string, checking free space under Constant.STORAGE_PATH,
 * and reading manifest meta-data and the system user agent. No fields are shared, and each date
 * method builds its own SimpleDateFormat, so calls have no required order. The range formatters
 * courseListTimeDisplay and reacherListTimeDisplay parse input with formatDate(String) and render
 * through the ConverToString helpers.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.constants.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Util {

	/**
	 * 传入像素点，返回dp值计算方法 return Math.round(observed_dimension /
	 * densityDpiPerDp);
	 */
	public static int pixelToDp(Context context, int pixel) {

		// Rounds to the nearest dp; with density 2.0, 45 px gives 22.5 and rounds to 23. Negative
		// inputs are returned as they are, without conversion.
		final float densityDpiPerDp = context.getResources()
				.getDisplayMetrics().density;

		return pixel >= 0 ? Math.round(pixel / densityDpiPerDp) : pixel;

	}

	/**
	 * 
	 * 传入dp值，返回像素点计算方法 return Math.round(observed_dimension * densityDpiPerDp);
	 */
	public static int dpToPixel(Context context, int dp) {

		final float densityDpiPerDp = context.getResources()
				.getDisplayMetrics().density;
		// Negative values pass through unchanged; otherwise, for example, 10 dp at density 1.5
		// becomes 15 px.
		return dp >= 0 ? Math.round(dp * densityDpiPerDp) : dp;

	}

	/**
	 * The text must be epoch milliseconds; on any parse or format failure the exception is printed
	 * and the empty string is returned.
	 */
	public static String formatDisplayTime(String text) {
		String context = "";
		try {
			long timestempLong = Long.parseLong(text);
			Date date = new Date(timestempLong);
			long MINUTE_MILLIS = 60 * 1000;
			long HOUR_MILLIS = 60 * MINUTE_MILLIS;
			long DAY_MILLIS = 24 * HOUR_MILLIS;
			Date now = new Date();
			SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
			// Formatting now as "yyyy" and parsing it back gives midnight of January 1 of the
			// current year in the default time zone; older dates are shown as a full date.
			final Date thisYear = new Date(yearFormat.parse(
					yearFormat.format(now)).getTime());
			final Date today = new Date(fd.parse(fd.format(now)).getTime());
			final Date yesterday = new Date(today.getTime() - DAY_MILLIS);
			fd = new SimpleDateFormat("yyyy-MM-dd");

			long difference = now.getTime() - date.getTime();
			if (date.before(thisYear)) {
				context = new SimpleDateFormat("yyyy-MM-dd").format(date);
			} else if (difference < MINUTE_MILLIS) {
				context = "刚刚";
			} else if (difference < HOUR_MILLIS) {
				// Integer division truncates, so 150000 ms gives 2 and the text "2分钟前".
				int minutes = (int) (difference / MINUTE_MILLIS);
				context = String.valueOf(minutes) + "分钟前";
			} else if (difference < DAY_MILLIS && date.before(now)
					&& difference < DAY_MILLIS) {
				// Hours are truncated too: 5.9 hours shows as 5. Anything a day or more old but
				// still in this year falls through to the final yyyy-MM-dd branch.
				int hours = (int) (difference / HOUR_MILLIS);
				context = String.valueOf(hours) + "小时前";
			} else if (difference < DAY_MILLIS && date.before(now)
					&& difference > 6 * HOUR_MILLIS) {
				context = "今天 " + new SimpleDateFormat("HH:mm").format(date);
			} else {
				context = fd.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return context;
	}

	public static String formatDate(String dateTime, String format) {
		long timestamp = 0;
		// An empty dateTime leaves the timestamp at 0, so the epoch is formatted; non-numeric text
		// throws NumberFormatException from Long.valueOf.
		if (!TextUtils.isEmpty(dateTime))
			timestamp = Long.valueOf(dateTime);
		if (TextUtils.isEmpty(format))
			format = "yyyyMMddHHmmss";
		Date date = new Date(timestamp);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	/**
	 * Removes ASCII spaces, turns ASCII commas into full-width ones, then splits on full-width
	 * commas: "a, b,c" gives [a, b, c]. Trailing empty pieces are dropped by String.split.
	 */
	public static String[] getKeyWords(String txt) {
		txt = txt.replace(" ", "");
		String words[] = txt.replaceAll(",", "，").split("，");
		return words;
	}

	public static String parseTime(String time, String format) {
		// Null or blank input gives null instead of throwing; other non-numeric text still throws
		// NumberFormatException.
		if (time == null || "".equals(time.trim())) {
			return null;
		}
		long timestampl = Long.parseLong(time);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		Date date = new Date(timestampl);
		return simpleDateFormat.format(date);
	}

	public static String sHA1(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Hashes the first signing certificate of this package and renders it as uppercase hex
			// bytes joined by colons, with single digits padded, so 0x0A becomes "0A".
			byte[] cert = info.signatures[0].toByteArray();
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] publicKey = md.digest(cert);
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < publicKey.length; i++) {
				String appendString = Integer.toHexString(0xFF & publicKey[i])
						.toUpperCase(Locale.US);
				if (appendString.length() == 1)
					hexString.append("0");
				hexString.append(appendString);
				hexString.append(":");
			}
			String result = hexString.toString();
			// Drops the colon appended after the last byte.
			return result.substring(0, result.length() - 1);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins the elements with "$$" between them, so [a, b, c] gives "a$$b$$c"; an empty array
	 * gives "".
	 */
	public static String getCommentTypeInfo(String[] str) {
		String delSourceString = "";
		for (int i = 0; i < str.length; i++) {
			if (i == (str.length - 1)) {
				delSourceString += str[i];
				return delSourceString;
			}
			delSourceString += str[i] + "$$";
		}
		return delSourceString;

	}

	public static String getCommentThumb(String thumb, int position) {
		// Splits on "__" and returns the piece at position; a position past the last piece throws
		// ArrayIndexOutOfBoundsException.
		String[] strArray = thumb.split("__");
		return strArray[position];
	}

	public static String GetStringFromMap(String ID) {
		String time = Tools.parseTime(String.valueOf(System.currentTimeMillis()),
				"yyyyMMddHHmmss");
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", "100005");
		params.put("platform", "1");
		params.put("time", time);
		params.put("ver", "2.0");
		// The signature covers only the four entries put so far; "sign" and "Id" are added
		// afterwards, so they are not part of what Tools.sign receives.
		String sign = Tools.sign(params);
		params.put("sign", sign);
		params.put("Id", ID);
		StringBuilder sb = new StringBuilder();
		try {
			// Pairs come out in HashMap iteration order, not insertion order; keys and values are
			// URL-encoded as UTF-8 and joined with '&'.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				sb.append('=');
				sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				sb.append('&');
			}
			String PostData = sb.toString();
			// The map always holds six entries, so there is always a trailing '&' to cut off here.
			int lengthLess_1 = PostData.length() - 1;
			PostData = PostData.substring(0, lengthLess_1);
			return PostData;
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException("Encoding not supported: " + "UTF-8", ex);
		}

	}

	public static void setFreeSpace(Context con) {
		try {
			// The context must be an Activity whose layout contains all_free_space; otherwise the
			// exception is swallowed and the label is left unchanged.
			TextView spaceFree = (TextView) ((Activity) con)
					.findViewById(R.id.all_free_space);

			StatFs stat = new StatFs(Constant.STORAGE_PATH);

			long blockSize = stat.getBlockSize();

			long availableBlocks = stat.getAvailableBlocks();

			long totalBlocks = stat.getBlockCount();
			spaceFree.setText("可用空间:" + formatBytes(availableBlocks * blockSize));

		} catch (Exception e) {

		}
	}

	/**
	 * Converts bytes to MB with 1048576 bytes per MB, switches to GB above 1024 MB, and keeps at
	 * most one decimal: 1610612736 bytes is 1536 MB, shown as "1.5GB ". The default-locale format
	 * may add grouping separators.
	 */
	public static String formatBytes(long paramLong) {
		DecimalFormat localDecimalFormat = (DecimalFormat) DecimalFormat
				.getInstance();
		localDecimalFormat.setMaximumFractionDigits(1);
		double d = paramLong / 1048576.0D;
		String str;
		if (d > 1024.0D)
			str = localDecimalFormat.format(d / 1024.0D) + "GB ";
		else
			str = localDecimalFormat.format(d) + "MB ";
		return str;

	}

	public static String GetKeyByUid(String UID) {
		String pwd = "YOUR_DEFAULT_KEY";

		// An empty UID, like any UID not matched below, gets the default value; a null UID throws
		// NullPointerException.
		if (UID.length() == 0) {
			return pwd;
		}

		if (UID.equals("46DFDA31005378B1")) {
			pwd = "YOUR_KEY_1";
		} else if (UID.equals("2784E20D973D9300")) {
			pwd = "YOUR_KEY_2";
		} else if (UID.equals("7517E68465AC937F")) {
			pwd = "YOUR_KEY_3";
		} else if (UID.equals("6A97DE02CE8B893A")) {
			pwd = "YOUR_KEY_4";
		}

		return pwd;
	}

	public static boolean enough(Context con) {
		try {
			StatFs stat = new StatFs(Constant.STORAGE_PATH);

			long blockSize = stat.getBlockSize();

			long availableBlocks = stat.getAvailableBlocks();

			// Free bytes are converted to MB and must exceed 150; exactly 150 MB counts as too
			// little and shows the toast.
			if (availableBlocks * blockSize / 1048576.0D > 150.0D) {
				return true;
			} else {
				Toast.makeText(con, "空间不足150M!", Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {
			// If the storage path cannot be queried, the check returns true and lets the caller
			// proceed.
			return true;
		}
	}

	public static String encodeMD5(String strPwd) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the digest depends on how non-ASCII
			// text is encoded there.
			messageDigest.update(strPwd.getBytes());
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer("");
			for (int i = 0; i < byteArray.length; i++) {
				// Each byte is written as two lowercase hex digits, zero-padded, and the whole
				// 32-character result is uppercased on return.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
					md5StrBuff
							.append("0")
							.append(Integer.toHexString(0xFF & byteArray[i]));
				} else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
			return md5StrBuff.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTimeString(int time) {
		String temime = "0'0''";
		if (time <= 0) {
			return temime;
		} else {
			// Input is in seconds and output uses ' for minutes and '' for seconds, without zero
			// padding: 45 gives 45'' and 125 gives 2'5''.
			if (time < 60) {
				temime = time + "''";
			} else if (time >= 60) {
				int times = time - time / 60 * 60;
				temime = time / 60 + "'" + times + "''";
			}

			return temime;
		}
	}

	public static String getAppMetaData(Context ctx, String key) {
		// Returns null for a null context, an empty key, missing meta-data, or an unknown package.
		if (ctx == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(key);
					}
				}

			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return resultData;
	}

	/**
	 * 返回Android系统的USER-AGENT
	 * 
	 * @return String
	 */
	public static String getUserAgent() {
		StringBuffer sb = new StringBuffer();
		String uaString = System.getProperty("http.agent");
		// If the http.agent property is unset, getProperty returns null and this line throws
		// NullPointerException.
		int length = uaString.length();
		for (int i = 0; i < length; i++) {
			char c = uaString.charAt(i);
			if (c > 31 && c < 127) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}

		}

		return sb.toString();
	}

	public static String courseListTimeDisplay(String startTime, String endTime) {
		Date startDate = null, endDate = null;
		try {
			// Both strings must match "yyyy-MM-dd HH:mm:ss".
			startDate = formatDate(startTime);
			endDate = formatDate(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(startDate);
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(endDate);

		boolean bySameYear = false, bySameMoth = false, bySameDay = false;
		bySameYear = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR);
		if (bySameYear) {
			bySameMoth = startCal.get(Calendar.MONTH) == endCal
					.get(Calendar.MONTH);
			if (bySameMoth) {
				bySameDay = startCal.get(Calendar.DAY_OF_MONTH) == endCal
						.get(Calendar.DAY_OF_MONTH);
			}
		}

		// Ranges that cross a year, month or day boundary print both ends as yyyy.MM.dd HH:mm
		// joined by " - ".
		if (!bySameYear) {
			return ConverToStringYMDHM(startDate) + " - "
					+ ConverToStringYMDHM(endDate);
		}

		if (!bySameMoth) {
			return ConverToStringYMDHM(startDate) + " - "
					+ ConverToStringYMDHM(endDate);
		}

		if (!bySameDay) {
			return ConverToStringYMDHM(startDate) + " - "
					+ ConverToStringYMDHM(endDate);
		}
		// A range within one day repeats only the end time, in the form "yyyy.MM.dd HH:mm-HH:mm"
		// with no spaces around the dash.
		return ConverToStringYMDHM(startDate) + "-"
				+ ConverToStringHM(endDate);
	}

	public static String ConverToStringYMDHM(Date date) {
		SimpleDateFormat loSimpleDateFormat = new java.text.SimpleDateFormat(
				"yyyy.MM.dd HH:mm");
		return loSimpleDateFormat.format(date);
	}

	public static Date formatDate(String dateTime) throws ParseException {
		SimpleDateFormat loSimpleDateFormat = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return loSimpleDateFormat.parse(dateTime);
	}

	public static String ConverToStringHM(Date date) {
		SimpleDateFormat loSimpleDateFormat = new java.text.SimpleDateFormat(
				"HH:mm");
		return loSimpleDateFormat.format(date);
	}

	public static String reacherListTimeDisplay(String startTime, String endTime) {
		Date startDate = null, endDate = null;
		try {
			startDate = formatDate(startTime);
			endDate = formatDate(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(startDate);
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(endDate);
		Calendar nowCal = Calendar.getInstance();
		Date nowDate = new Date(System.currentTimeMillis());
		nowCal.setTime(nowDate);

		boolean bySameYear = false, bySameMoth = false, bySameDay = false;
		boolean bySameYearNow = false;
		bySameYear = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR);
		if (bySameYear) {
			bySameMoth = startCal.get(Calendar.MONTH) == endCal
					.get(Calendar.MONTH);
			if (bySameMoth) {
				bySameDay = startCal.get(Calendar.DAY_OF_MONTH) == endCal
						.get(Calendar.DAY_OF_MONTH);

			}
		}
		// The year is printed if the range spans two years or if its start is not in the current
		// year; otherwise both ends are shown as MM.dd.
		bySameYearNow = startCal.get(Calendar.YEAR) == nowCal
				.get(Calendar.YEAR);
		if (!bySameYear) {
			return ConverToStringYMD(startDate) + " - "
					+ ConverToStringYMD(endDate);
		} else if (!bySameYearNow) {
			return ConverToStringYMD(startDate) + " - "
					+ ConverToStringYMD(endDate);
		} else {
			return ConverToStringMD(startDate) + " - "
					+ ConverToStringMD(endDate);
		}
	}

	public static String ConverToStringYMD(Date date) {
		SimpleDateFormat loSimpleDateFormat = new java.text.SimpleDateFormat(
				"yyyy.MM.dd");
		return loSimpleDateFormat.format(date);
	}

	public static String ConverToStringMD(Date date) {
		SimpleDateFormat loSimpleDateFormat = new java.text.SimpleDateFormat(
				"MM.dd");
		return loSimpleDateFormat.format(date);
	}

	/**
	 * 将日期字符串转换为 yyyy-MM-dd HH:mm:ss 格式
	 */
	public static String coverStringToDate(String oriDate, int oriCode) {
		SimpleDateFormat sdf = null;
		// oriCode selects the input pattern: 1 is compact yyyyMMddHHmmss, 2 is a Chinese-style
		// date with a trailing space and no time, which gives 00:00:00, and any other code uses
		// the output pattern itself.
		switch (oriCode) {
		case 1:
			sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			break;
		case 2:
			sdf = new SimpleDateFormat("yyyy年MM月dd日 ");
			break;
		default:
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		try {
			Date date = sdf.parse(oriDate);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String sub = sdf.format(date);
			return sub;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a parse failure the result is the current time in Date.toString form, not the
		// yyyy-MM-dd HH:mm:ss pattern.
		return new Date().toString();
	}

}
