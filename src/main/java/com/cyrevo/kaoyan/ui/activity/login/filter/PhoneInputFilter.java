/*
 * Formats a typed mobile number into 3-4-4 groups separated by spaces and tracks completion in the
 * public isValid flag. onFilter and isValid(String) both overwrite that flag, and isValid()
 * reports whichever of them ran last.
 */
package com.cyrevo.kaoyan.ui.activity.login.filter;

import android.text.TextUtils;

/**
 * 手机号码的输入过滤
 */
public class PhoneInputFilter implements InputFilter {
    public boolean isValid = false;
    // 分割位
    public static final int[] index = {3, 7};
    // 手机区号
    public static final String CODE_NUMBER = "86";

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public boolean isValid(String text1) {
        // Empty text returns false and leaves the flag unchanged. Otherwise exactly 13 characters
        // (11 digits plus two spaces) counts as complete.
        if (TextUtils.isEmpty(text1)){
            return false;
        }
        isValid=text1.length()==13;
        return isValid;
    }

    @Override
    public String onFilter(String text) {
        System.out.println("text"+text);

        if (TextUtils.isEmpty(text)) {
            isValid = false;
            return "";
        } else {
            // 过滤掉所有的空格字符
            char[] chars = text.toCharArray();
            StringBuilder filterText = new StringBuilder();
            for (char aChar : chars) {
                if (aChar != ' ') {
                    filterText.append(aChar);
                }
            }
            text = filterText.toString();

            // 添加手机分割空格
            chars = text.toCharArray();
            StringBuilder numberText = new StringBuilder();
            for (int i = 0, j = 0; i < chars.length; i++) {
                System.out.println(chars[i]);
                numberText.append(chars[i]);
                // A space goes after position index[j]-1, that is after positions 2 and 6, unless
                // that character is the last one. So "1381" becomes "138 1", but "138" stays
                // without a trailing space.
                if (j < index.length && i == index[j] - 1 && i != chars.length - 1) {
                    numberText.append(' ');
                    j++;
                }
            }
            text = numberText.toString();
            // 限制最大长度为13位(11位号码加2个分割空格)
            if (text.length() > 12) {
                // Reached only when more than 11 digits were typed. For example, 12 digits become
                // 14 characters here, and the cut drops the last digit.
                text = text.substring(0, 13);
            }
            // 是否已输入完成
            isValid = text.length() == 13;
            System.out.println("aaa"+text);
        }
        return text;
    }

    @Override
    public String getPhonePrefix() {
        return CODE_NUMBER;
    }
}
