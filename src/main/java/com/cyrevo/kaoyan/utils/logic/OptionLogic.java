/*
 * Holds the state of one displayed question: its correct answers, its option views, which options
 * the user picked, whether it has been answered, and the views of the analysis area. It has no
 * logic of its own; other code fills it through the setters and reads it back, so every field is
 * null until set, except the selection list, which starts empty. Each option is described by an
 * OptionSingleEntity that groups its code label, text view, container layout and a selected flag.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionLogic {

    //正确答案数组
    private String correctCodes;
    /**
     * The int array and the two string forms of the correct answer are stored exactly as given; no
     * setter keeps them in step with each other.
     */
    private int[] correctIndexsInt;
    //正确答案下标
    private String correctIndexsString;
    //问题选项数组
    private List<OptionSingleEntity> optionSingleEntityList;
    //是否已回答
    private Boolean isAnswer;
    //问题选择的下标
    private ArrayList<Integer> selectIndexList = new ArrayList<>();
    private TextView tvTopic;
    private LinearLayout llAnalysis;
    //选项结果textvie
    private TextView tvAnalysis_answer;
    //提示语textview
    private TextView tvAnalysis_hint;
    //解析webview
    private WebView wvAnalysis;

    //解析的scrollView
    private ScrollView scrollView;

    /**
     * Returns the boxed Boolean, which is null until setIsAnswer is called, so unboxing it before
     * then throws NullPointerException.
     */
    public Boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(Boolean answerResult) {
        isAnswer = answerResult;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to its
     * list show up here.
     */
    public void setSelectIndexList(ArrayList<Integer> selectIndexList) {
        this.selectIndexList = selectIndexList;
    }

    /**
     * Returns the live list, so callers that add or remove indexes change this object's selection
     * directly.
     */
    public ArrayList<Integer> getSelectIndexList() {
        return selectIndexList;
    }

    public TextView getTvTopic() {
        return tvTopic;
    }

    public void setTvTopic(TextView tvTopic) {
        this.tvTopic = tvTopic;
    }

    public LinearLayout getLlAnalysis() {
        return llAnalysis;
    }

    public void setLlAnalysis(LinearLayout llAnalysis) {
        this.llAnalysis = llAnalysis;
    }

    public TextView getTvAnalysis_answer() {
        return tvAnalysis_answer;
    }

    public void setTvAnalysis_answer(TextView tvAnalysis_answer) {
        this.tvAnalysis_answer = tvAnalysis_answer;
    }

    public TextView getTvAnalysis_hint() {
        return tvAnalysis_hint;
    }

    public void setTvAnalysis_hint(TextView tvAnalysis_hint) {
        this.tvAnalysis_hint = tvAnalysis_hint;
    }

    public WebView getWvAnalysis() {
        return wvAnalysis;
    }

    public void setWvAnalysis(WebView wvAnalysis) {
        this.wvAnalysis = wvAnalysis;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public String getCorrectCodes() {
        return correctCodes;
    }

    public void setCorrectCodes(String correctCodes) {
        this.correctCodes = correctCodes;
    }

    public int[] getCorrectIndexsInt() {
        return correctIndexsInt;
    }

    public void setCorrectIndexsInt(int[] correctIndexsInt) {
        this.correctIndexsInt = correctIndexsInt;
    }

    public List<OptionSingleEntity> getOptionSingleEntityList() {
        return optionSingleEntityList;
    }

    /**
     * Stored by reference, the same as the selection list.
     */
    public void setOptionSingleEntityList(List<OptionSingleEntity> optionSingleEntityList) {
        this.optionSingleEntityList = optionSingleEntityList;
    }

    public String getCorrectIndexsString() {
        return correctIndexsString;
    }

    public void setCorrectIndexsString(String correctIndexsString) {
        this.correctIndexsString = correctIndexsString;
    }

    /**
     * Groups the views that make up one answer option with its selected flag, which starts false
     * and changes only through setSelected.
     */
    public static class OptionSingleEntity {
        private TextView optionCode;
        private TextView optionTextView;
        private LinearLayout optionLinearLayout;
        private boolean isSelected = false;

        public TextView getOptionCode() {
            return optionCode;
        }

        public void setOptionCode(TextView optionCode) {
            this.optionCode = optionCode;
        }

        public TextView getOptionTextView() {
            return optionTextView;
        }

        public void setOptionTextView(TextView optionTextView) {
            this.optionTextView = optionTextView;
        }

        public LinearLayout getOptionLinearLayout() {
            return optionLinearLayout;
        }

        public void setOptionLinearLayout(LinearLayout optionLinearLayout) {
            this.optionLinearLayout = optionLinearLayout;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
