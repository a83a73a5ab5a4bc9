/*
 * Maps a numeric question type id to its Chinese display name and returns "未定义" for any id not
 * listed. Id 100 depends on the stored "BANK_CURRENT_TYPE" preference, read with default "4": a
 * value of "6" gives the politics combined name, "4" gives the English combined name, and any
 * other stored value falls through to "未定义".
 */
package com.cyrevo.kaoyan.utils.logic;

import com.cyrevo.commonlibrary.util.PreferenceUtils;

public class QuestionTypeLogic {

    public static String getQuestionType(int typeId) {
        if (typeId == 21) {
            return "英语知识运用";
        } else if (typeId == 22) {
            return "阅读理解_选择";
        } else if (typeId == 23) {
            return "阅读理解_搭配";
        } else if (typeId == 24) {
            return "阅读理解_翻译";
        } else if (typeId == 25) {
            return "写作_应用文";
        } else if (typeId == 26) {
            return "写作_短文";
        } else if (typeId == 33) {
            return "政治材料分析";
        } else if (typeId == 31) {
            return "政治单选题";
        } else if (typeId == 32) {
            return "政治多选题";
        } else if (typeId == 100) {
            if (PreferenceUtils.getString("BANK_CURRENT_TYPE","4").equals("6")){
                return "政治综合题型";
            } else if (PreferenceUtils.getString("BANK_CURRENT_TYPE","4").equals("4")){
                return "英语综合题型";
            }
        }
        return "未定义";
    }

}
