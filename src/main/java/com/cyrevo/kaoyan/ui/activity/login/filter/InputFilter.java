/*
 * Contract for reformatting typed phone text, checking it for completeness and supplying a
 * dialing-code prefix.
 */
package com.cyrevo.kaoyan.ui.activity.login.filter;

public interface InputFilter {
    /**
     * 是否已输入完成
     */
    boolean isValid();

    /**
     * 是否合法的输入内容
     */
    boolean isValid(String text1);

    /**
     * 输入过滤逻辑, 返回处理之后的文本
     */
    String onFilter(String text);

    /**
     * 获取手机号前缀
     */
    String getPhonePrefix();
}
