/*
 * Builds one question page from a PracticeEntity and handles taps, answer checking and analysis
 * display for it. With no references text, each stem is stacked in the scroll view (single-tier).
 * Otherwise the references load into a WebView and each stem becomes a ViewPager page
 * (multi-tier). Each built stem gets an OptionLogic in optionsMap, keyed by its position in the
 * stem list; every later listener, highlight, answer-text and font-size method finds that stem's
 * views and correct indexes through this map. The setters must run before fitData, which runs from
 * initData or at once from the one-argument setPracticeData. Results and question numbers go out
 * through FragmentResponseListener, built from supernatantNumberLogic's map of outer page index to
 * question numbers.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.util.PreferenceUtils;
import com.cyrevo.commonlibrary.util.StringUtil;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.todo.ViewAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.PracticeBtnTouchListener;
import com.cyrevo.kaoyan.utils.logic.OptionLogic;
import com.cyrevo.kaoyan.utils.logic.OptionLogic.OptionSingleEntity;
import com.cyrevo.kaoyan.utils.logic.QuestionTypeLogic;
import com.cyrevo.kaoyan.utils.logic.SupernatantNumberLogic;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.AnswerCardExamEntity;
import com.cyrevo.network_mvp.childmvp.model.PracticeEntity;
import com.cyrevo.network_mvp.childmvp.model.PracticeStem;
import com.cyrevo.network_mvp.childmvp.model.PracticeStemOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PracticeOrExamFragment extends BaseFragment {

    private static final String TAG = "PracticeTodoFragment";
    @BindView(R.id.ll_fragment_practice_max)
    LinearLayout ll_fragment_practice_max;
    @BindView(R.id.scroll_view_fragment_practice)
    ScrollView mScrollView;
    @BindView(R.id.ll_fragment_practice_stem)
    LinearLayout mllStems;
    @BindView(R.id.ll_fragment_practice_analysis)
    LinearLayout llAnalysis;
    /**
     * Not bound by annotation: both build loops rebind it to the answer text view inside each
     * inflated stem item, so setLocalObjectAndOptionLayout can store that stem's own view in its
     * OptionLogic.
     */
    TextView tvAnalysis_answer;
    @BindView(R.id.wb_fragment_practice_analysis)
    WebView wvAnalysis;
    @BindView(R.id.ll_vp_practice_supernatant)
    LinearLayout ll_vp_practice_supernatant;
    private List<PracticeStem> mStemList;
    /**
     * Keyed by stem position within mStemList (0-based, which is also the pager page in multi-tier
     * mode). Each value holds that stem's option rows, analysis views, correct indexes and the
     * answered flag. Lookups elsewhere mostly assume the key exists.
     */
    HashMap<Integer, OptionLogic> optionsMap = new HashMap<>();
    private FragmentResponseListener mFragmentResponseListener;
    private PracticeEntity mPracticeEntity;
    @BindView(R.id.wv_practice_supernatant_topic)
    WebView wv_practice_supernatant_topic;
    @BindView(R.id.tv_todo_title_number_current)
    TextView tv_todo_title_number_current_supernatant;
    @BindView(R.id.tv_todo_title_number_total)
    TextView tv_todo_title_number_total;
    @BindView(R.id.tv_practice_answer_analysis_hint)
    TextView tv_practice_answer_analysis_hint;
    @BindView(R.id.tv_todo_title_number_name)
    TextView tv_todo_title_number_name;
    @BindView(R.id.tv_practice_confirm)
    TextView tv_practice_confirm;
    @BindView(R.id.vp_practice_supernatant)
    ViewPager vp_supernatant;
    @BindView(R.id.todo_title_number_root)
    LinearLayout todo_title_number_root;
    @BindView(R.id.fl_practice_supernatant)
    FrameLayout fl_practice_supernatant;
    /**
     * -1 marks a report view (the one-argument setPracticeData forces it). Combined with
     * practiceId != 100, it shows analysis up front and gives option rows colours instead of click
     * listeners.
     */
    private int isShowAnalysisFlag;

    /**
     * Outer page index, used as the key into supernatantNumberLogic's map and reported as-is to
     * the listener in single-tier mode.
     */
    private int mCurrentPageIndex;
    /**
     * Decided only in fitData from the references text, so it reads false until the views have
     * been built.
     */
    private boolean isSingleTier;
    /**
     * Recorded answers from the report, indexed by question number minus 1, as in the lookups
     * through supernatantNumberLogic below.
     */
    private List<AnswerCardExamEntity> answerCardExamList_report;
    /**
     * Exam answer card, indexed the same way; onPageSelected uses it to restore highlights when
     * the user swipes back to a page.
     */
    private List<AnswerCardExamEntity> answerCardExamList_examtodo;
    private boolean isReportInto = false;
    @BindView(R.id.btn_practice_supernatant_move)
    Button btn_practice_supernatant_move;
    private SupernatantNumberLogic supernatantNumberLogic;
    private int questionType;
    /**
     * Stays -1 unless the five-argument setPracticeData supplies a value; this class only ever
     * compares it with 100.
     */
    private int practiceId = -1;
    private PracticeBtnTouchListener practiceBtnTouchListener;

    /**
     * 设置习题数据 适用于练习 考试
     */
    public void setPracticeData(int isShowAnalysisFlag, int mCurrentPageIndex,
                                PracticeEntity mPracticeEntity, int questionType,
                                int practiceId) {
        // Only stores the values and builds nothing, so it must be called before initData runs
        // fitData. Otherwise the build uses the default flags.
        this.mPracticeEntity = mPracticeEntity;
        this.mCurrentPageIndex = mCurrentPageIndex;
        this.isShowAnalysisFlag = isShowAnalysisFlag;
        this.questionType = questionType;
        this.practiceId = practiceId;
    }

    /**
     * 设置习题数据   报告
     */
    public void setPracticeData(PracticeEntity mPracticeEntity) {
        this.mPracticeEntity = mPracticeEntity;
        // Forcing -1 switches fitData into report mode. Because fitData runs immediately, the
        // bound views and supernatantNumberLogic must already exist when this overload is called.
        isShowAnalysisFlag = -1;
        fitData();
    }


    /**
     * 设置是否是跳转入报告页面的习题
     */
    public void setIsReportInto(boolean isReport, List<AnswerCardExamEntity> answerCardExamList_temp) {
        // When isReport is true, report-mode option colours come from the user's recorded choices
        // in this list rather than from the correct answers.
        isReportInto = isReport;
        answerCardExamList_report = answerCardExamList_temp;
    }

    /**
     * 设置考试答题卡数据
     */
    public void setAnswerCardExamList_examtodo(List<AnswerCardExamEntity> answerCardExamList_temp) {
        // Read in onPageSelected; while it is null, swiping pages restores no exam highlights.
        answerCardExamList_examtodo = answerCardExamList_temp;
    }

    /**
     * 设置答案集合
     *
     * @param supernatantLogic
     */
    public void setSupernatantLogic(SupernatantNumberLogic supernatantLogic) {
        // Its map holds, for each outer page index, the 1-based question numbers of the stems on
        // that page. setSupernatantData, the report paths and the exam callbacks dereference it
        // without null checks, so it must be set before fitData runs in those modes.
        this.supernatantNumberLogic = supernatantLogic;
    }


    public void setSupernatantPage(int position) {
        //如果是第一次显示
        if (ll_vp_practice_supernatant.getMeasuredHeight() == 0) {
            LinearLayout.LayoutParams newLayout = (LinearLayout.LayoutParams) ll_vp_practice_supernatant.getLayoutParams();
            newLayout.height = 800;
            ll_vp_practice_supernatant.setLayoutParams(newLayout);
        }
        vp_supernatant.setCurrentItem(position);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_practice;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the fragment loads nothing itself, and all data arrives through the
        // setters above.
        return null;
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void initView(View view) {
        // Colour 0 is fully transparent ARGB, so the layout behind shows through the WebView.
        // resumeTimers resumes WebView timers for the whole process, not just this view.
        wvAnalysis.setBackgroundColor(0); // 设置背景色
        wvAnalysis.resumeTimers();
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the question UI only after the base class has finished its own data setup.
        fitData();
    }

    private void fitData() {
        // Returns without touching either container when there is no entity or no stems, so no
        // optionsMap entries exist afterwards.
        if (mPracticeEntity == null) return;
        mStemList = mPracticeEntity.getStems();
        if (mStemList == null || mStemList.size() == 0) {
            return;
        }
        //单层级
        if (mPracticeEntity.getReferences() == null || mPracticeEntity.getReferences().isEmpty()) {
            // Null or empty references mean single-tier: stems go into the scroll view. Otherwise
            // the pager layout is built under the references WebView.
            isSingleTier = true;
            mScrollView.setVisibility(View.VISIBLE);
            setSingleOrMultipleData();
            //多层极
        } else {
            isSingleTier = false;
            fl_practice_supernatant.setVisibility(View.VISIBLE);
            setSupernatantData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Rewrites the "/N" total each time the page becomes visible, taking N from
        // supernatantNumberLogic; nothing happens on hide or when the logic is unset.
        if (isVisibleToUser) {
            if (supernatantNumberLogic != null) {
                tv_todo_title_number_total.setText("/" + supernatantNumberLogic.getStemAllLength());
            }
        }
    }

    /**
     * 多层级
     */
    private void setSupernatantData() {
        // Resumes WebView timers before the references HTML is loaded into this view.
        wv_practice_supernatant_topic.resumeTimers();
        //设置头标题题号
        todo_title_number_root.setVisibility(View.VISIBLE);
        tv_todo_title_number_name.setText(QuestionTypeLogic.getQuestionType(mPracticeEntity.getTemplete()));
        // With more than one outer page in the map, the header shows the first question number of
        // this page. With a single entry, key 0 is used whatever mCurrentPageIndex is. Example:
        // map {0:[1,2,3], 1:[4,5]} with mCurrentPageIndex 1 shows "4".
        if (supernatantNumberLogic.getSuppernatantHashMap().size() > 1) {
            tv_todo_title_number_current_supernatant.setText(supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex).get(0) + "");
        } else {
            tv_todo_title_number_current_supernatant.setText(supernatantNumberLogic.getSuppernatantHashMap().get(0).get(0) + "");
        }
        // The total shown is the number of questions across all outer pages, not the stems on this
        // page.
        tv_todo_title_number_total.setText("/" + supernatantNumberLogic.getStemAllLength());
        //初始化移动类
        practiceBtnTouchListener = new PracticeBtnTouchListener(getActivity(), ll_vp_practice_supernatant);
        //设置图标可以移动
        btn_practice_supernatant_move.setOnTouchListener(practiceBtnTouchListener);
        //题干题文
        setReferences();

        // One inflated view per stem, in stem order, so pager position i equals optionsMap key i.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mStemList.size(); i++) {
            //单个习题 父控件
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_practice_stem_supernatant, null);
            //查看解析
            LinearLayout llLook = (LinearLayout) view.findViewById(R.id.ll_item_practice_stem_supernatant_look);
            TextView tvLookAnalysis = (TextView) view.findViewById(R.id.tv_item_practice_stem_supernatant_look);
            //题目
            TextView tvTopic = (TextView) view.findViewById(R.id.tv_item_practice_stem_topic);
            //选项
            LinearLayout llOptions = (LinearLayout) view.findViewById(R.id.ll_item_practice_stem_options);
            //答案,解析
            llAnalysis = (LinearLayout) view.findViewById(R.id.ll_fragment_practice_analysis);
            // Rebinding these fields on each pass is what lets setLocalObjectAndOptionLayout store
            // this stem's own analysis views, scroll view and hint in its OptionLogic. After the
            // loop the fields refer to the last stem's page.
            tvAnalysis_answer = (TextView) view.findViewById(R.id.tv_fragment_practice_analysis_answer);
            wvAnalysis = (WebView) view.findViewById(R.id.wb_fragment_practice_analysis);
            // From here on, mScrollView is this page's scroll view, used by the
            // scroll-after-answer code of this stem.
            mScrollView = view.findViewById(R.id.scroll_viw_supernatant);
            tv_practice_answer_analysis_hint = view.findViewById(R.id.tv_practice_answer_analysis_hint);
            wvAnalysis.setBackgroundColor(0); // 设置背景色
            wvAnalysis.resumeTimers();
            //题目没有选项时隐藏查看解析
            if (mStemList.get(i).getOptions() == null || mStemList.get(i).getOptions().isEmpty()) {
                llLook.setVisibility(View.GONE);
            } else {
                //当前不是考试界面就显示查看解析
                if (questionType != 1) {
                    // In exam mode (questionType 1) the look-analysis row keeps whatever
                    // visibility the item layout gives it.
                    llLook.setVisibility(View.VISIBLE);
                }
            }
            //查看解析的监听
            setLookAnalysisClickListener(tvLookAnalysis, i, tvTopic);
            //设置此题目 选项 答案 解析 的布局
            setLocalObjectAndOptionLayout(tvTopic, i, llOptions);
            // The page is added even when the stem has no options, so pager indexes stay aligned
            // with stem indexes.
            views.add(view);
            if (mStemList.get(i).getOptions() == null || mStemList.get(i).getOptions().isEmpty()) {//题干题目没有选项
                // This must follow setLocalObjectAndOptionLayout, because showAnalysisUI reads
                // optionsMap.get(i), which only exists once this stem has been built. A stem with
                // no options always shows its analysis right away.
                showAnalysisUI(i);
            } else {
                // Report-mode stems show their analysis immediately, except when practiceId is
                // 100.
                if (practiceId != 100 &&
                        isShowAnalysisFlag == -1) {//isShowAnalysisFlag==-1就是报告中的习题 应该显示解析
                    //报告中的习题显示解析
                    showAnalysisUI(i);
                }
            }
        }

        // The pager gets its adapter only after all pages are built and their OptionLogic entries
        // exist.
        ViewAdapter viewAdatper = new ViewAdapter(views);
        vp_supernatant.setAdapter(viewAdatper);
        vp_supernatant.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The header label is updated first because getCurrentStemIndex, used by the
                // report colouring and the exam highlight below, parses this label. Example: map
                // {0:[3,4]}, position 1 shows "4", so getCurrentStemIndex returns 3.
                if (supernatantNumberLogic.getSuppernatantHashMap().size() > 1) {
                    tv_todo_title_number_current_supernatant.setText(supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex).get(position) + "");
                } else {
                    tv_todo_title_number_current_supernatant.setText(supernatantNumberLogic.getSuppernatantHashMap().get(0).get(position) + "");
                }
                //通知页面切换
                if (mFragmentResponseListener != null) {
                    // Lets the host react to the inner page change; it is called after the header
                    // already shows the new question number.
                    mFragmentResponseListener.setActivitySupernatantPageselected();
                }

                //设置报告中选项的选中颜色
                setReportIntoOptionAttribute();
                //考试中恢复已选选项的高亮
                if (answerCardExamList_examtodo != null) {
                    // Uses the current question number as the index into the exam answer card
                    // list. -1 is passed as the page because the multi-tier branch of
                    // setOptionsHightlight uses the current pager item instead.
                    setOptionsHightlight(answerCardExamList_examtodo.get(getCurrentStemIndex()).getUIs(), -1);
                }
                // Closes the instrumentation bracket opened at the start of this callback.
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 单选或多选布局
     */
    private void setSingleOrMultipleData() {
        // Each stem is inflated and inserted into mllStems at index i. Only tvAnalysis_answer is
        // rebound per stem, so every stem's OptionLogic shares the fragment-level llAnalysis,
        // wvAnalysis and mScrollView.
        for (int i = 0; i < mStemList.size(); i++) {
            //单个习题 父控件
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_practice_stem, null);
            //题目
            TextView tvTopic = (TextView) view.findViewById(R.id.tv_item_practice_stem_topic);
            //选项
            LinearLayout llOptions = (LinearLayout) view.findViewById(R.id.ll_item_practice_stem_options);
            // This stem's own answer line, captured next into its OptionLogic.
            tvAnalysis_answer = (TextView) view.findViewById(R.id.tv_fragment_practice_analysis_answer);
            //设置此题目 选项 答案 解析 的布局
            setLocalObjectAndOptionLayout(tvTopic, i, llOptions);
            //添加到父布局中
            mllStems.addView(view, i);
            // Same report rule as the multi-tier build: analysis shows at once unless practiceId
            // is 100.
            if (practiceId != 100 &&
                    isShowAnalysisFlag == -1) {//isShowAnalysisFlag==-1就是报告中的习题 应该显示解析
                //报告中的习题显示解析
                showAnalysisUI(i);
            }
        }
    }

    /**
     * 给每个选项设置布局
     *
     * @param position         哪道题
     * @param llLocalAllOption 该题的所有选项
     */
    private void setLocalObjectAndOptionLayout(TextView textViewTopic, int position, LinearLayout llLocalAllOption) {
        // Builds one stem: topic text, option rows and an OptionLogic stored in optionsMap under
        // position. Which click behaviour each row gets depends on isShowAnalysisFlag, practiceId,
        // isMultiple, questionType, the stored BANK_CURRENT_TYPE and the tier mode.
        PracticeStem stem = mStemList.get(position);
        List<PracticeStemOption> options = stem.getOptions();
        // A stem whose option list is missing is built like one with an empty list: its topic and
        // analysis still show, with no option rows.
        if (options == null) {
            options = new ArrayList<>();
        }
        //设置题目
        if(!stem.getContent().isEmpty()){
            // The stem content is HTML, rendered through Html.fromHtml. Empty content hides the
            // topic view instead of leaving a blank line.
            textViewTopic.setText(Html.fromHtml(stem.getContent()));
        }else {
            textViewTopic.setVisibility(View.GONE);
        }

        //正确选项
        int[] correctIndexsArray = stem.getAnswerOptionsIndexs();
        //是否是多选
        boolean isMultiple = correctIndexsArray.length > 1;
        //确认答案 多选才有
        if (isMultiple) {
            // The confirm button is shown for multiple-answer stems only in single-tier with
            // practiceId 100, or outside report mode. It is one shared view, so each call replaces
            // the listener, and the last multiple-answer stem built owns it.
            if ((isSingleTier && (practiceId == 100)) || (isShowAnalysisFlag != -1)) {
                tv_practice_confirm.setVisibility(View.VISIBLE);
                setConfirmListener(textViewTopic, tv_practice_confirm, position);
            }
        }
        // 设置Options  mCorrectCodes
        final OptionLogic optionLogic = new OptionLogic();
        // Turns the index array into the comma form that joined selections are compared with.
        // Example: [0, 2] gives "[0, 2]", and stripping brackets and spaces gives "0,2". An empty
        // array gives "".
        String correctIndexs = Arrays.toString(correctIndexsArray).substring(1, Arrays.toString(correctIndexsArray).length() - 1).replace(" ", "");
        optionLogic.setCorrectIndexsString(correctIndexs);
        optionLogic.setCorrectIndexsInt(correctIndexsArray);
        // Collects the letter codes of the correct options with trailing spaces, e.g. "A C ", for
        // the correct/wrong answer text.
        String mCorrectCodes = "";
        List<OptionSingleEntity> optionSingleEntityList = new ArrayList<>();
        // These are the field views as they stand now: in multi-tier they were just rebound to
        // this stem's page, and in single-tier they are the shared fragment views.
        optionLogic.setLlAnalysis(llAnalysis);
        // false keeps the stem open to taps; showAnalysisUI and setAllLinearLayoutNoClick set it
        // true once the stem is answered.
        optionLogic.setIsAnswer(false);
        optionLogic.setTvAnalysis_answer(tvAnalysis_answer);
        optionLogic.setScrollView(mScrollView);
        optionLogic.setWvAnalysis(wvAnalysis);
        optionLogic.setTvTopic(textViewTopic);
        optionLogic.setTvAnalysis_hint(tv_practice_answer_analysis_hint);
        //遍历选项
        for (int j = 0; j < options.size(); j++) {
            //每个选项的布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_practice_stem_option, llLocalAllOption, false);
            //选项布局
            LinearLayout llOption = (LinearLayout) view.findViewById(R.id.ll_item_practice_stem_options);
            // Rows are inflated with the options container as parent but not attached, so each
            // view carries LinearLayout params that the margin code below can copy.
            TextView tvOptionTxt = (TextView) view.findViewById(R.id.tv_item_practice_stem_option_txt);
            TextView tvOptionCode = (TextView) view.findViewById(R.id.tv_item_practice_stem_option_code);
            //设置该选项背景选择器
            if (isMultiple) {
                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_selector_bg_multiple_transparent));
            } else {
                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_selector_bg_single_transparent));
            }
            //设置文字
            tvOptionTxt.setText(Html.fromHtml(options.get(j).getContent()));

            // The option code text is also what gets appended to mCorrectCodes for correct
            // options.
            tvOptionCode.setText(options.get(j).getCode());
            //设置选项间距
            if (j == options.size() - 1) {
                // Only the last option gets a 30px bottom margin, separating the option list from
                // what follows.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                linearParams.setMargins(0, 0, 0, 30); // 通过自定义Params
                view.setLayoutParams(linearParams); // 使控件生效
            }

            OptionSingleEntity optionSingleEntity = new OptionSingleEntity();
            optionSingleEntity.setOptionCode(tvOptionCode);
            optionSingleEntity.setOptionTextView(tvOptionTxt);
            optionSingleEntity.setOptionLinearLayout(llOption);
            //如果是正确答案
            if (optionLogic.getCorrectIndexsString().contains(String.valueOf(j))) {
                //设置正确答案 AB
                mCorrectCodes += tvOptionCode.getText().toString() + " ";

            }

            // The list is kept in option order, so index j in every listener and highlight method
            // maps to row j.
            optionSingleEntityList.add(optionSingleEntity);
            // In report mode rows get colours but no click listeners. Colours come from the
            // recorded answers when entered from a report, otherwise from the correct answers.
            if (isShowAnalysisFlag == -1 && practiceId != 100) {//报告中的习题isShowAnalysisFlag=-1
                //选中项以选中状态显示
                if (isReportInto) {
                    // Maps this stem to its answer card: map[mCurrentPageIndex][position] - 1.
                    // Example: map {2:[7,8]}, page 2, position 1 gives question 8, which is card
                    // index 7.
                    List<Integer> listAnswer = answerCardExamList_report.get(supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex).get(position) - 1).getUIs();
                    //选择的答案不为空
                    if (!listAnswer.isEmpty()) {
                        // Single or multiple styling here follows how many options the user
                        // recorded, not the stem's correct count. A multiple-answer stem answered
                        // with one option therefore gets single-style drawables.
                        boolean isMultiple_report = listAnswer.size() > 1;
                        if (listAnswer.contains(j)) {
                            if (isMultiple_report) {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_multiple));
                            } else {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                            }
                            tvOptionCode.setTextColor(KYUtils.getColor(R.color.white));
                        } else {
                            tvOptionCode.setTextColor(KYUtils.getColor(R.color.grey_666666));
                            //设置正常背景
                            if (isMultiple_report) {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_multiple_transparent));
                            } else {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                            }
                        }
                        //答案是空
                    } else {
                        //判断是否为多选
                        boolean isMultiple_report = stem.getAnswerOptionsIndexs().length > 1;
                        // With no recorded answer, the stem's own correct count picks the style,
                        // and every row stays in the unselected colours.
                        tvOptionCode.setTextColor(KYUtils.getColor(R.color.grey_666666));
                        if (isMultiple_report) {
                            tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_multiple_transparent));
                        } else {
                            tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                        }
                    }
                 //不是报告页面进入的习题
                } else {
                    // Without report data, the correct options are drawn as pressed so the answer
                    // is visible at a glance.
                    for (int m = 0; m < optionLogic.getCorrectIndexsInt().length; m++) {//题目的正确答案
                        if (j == optionLogic.getCorrectIndexsInt()[m]) {//第j个选项是正确答案
                            if (isMultiple) {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_multiple));
                            } else {
                                tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                            }
                            tvOptionCode.setTextColor(KYUtils.getColor(R.color.white));
                        }
                    }
                }

            } else {
                //多选
                if (isMultiple) {
                    // Multiple-answer stems always get the toggle listener; their result is
                    // checked only through the confirm button.
                    setOptionMultipleClickListener(llOption, j, position);
                } else {
                    //日常考试界面
                    if (questionType == 1) {
                        // Exam single choice moves the highlight and reports the pick to the
                        // listener at once, with no analysis.
                        setExamSingleOptionClickListener(llOption, j, position);
                    } else {
                        // The stored BANK_CURRENT_TYPE (default "4") chooses the single-choice
                        // behaviour. The value "4" gets the highlight-only listener, which never
                        // checks the answer.
                        String currentMode = PreferenceUtils.getString("BANK_CURRENT_TYPE", "4");
                        if (currentMode.equals("4")) {
                            setPracticeYingYuOptionClickListener(llOption, j, position);
                        } else {
                            //单选练习
                            if (isSingleTier || practiceId != 100) {
                                // This listener checks the answer on the first tap and locks the
                                // stem by showing the analysis.
                                setPracticeOptionSingleClickListener(llOption, j, position, textViewTopic);
                            } else {
                                setPracticeYingYuOptionClickListener(llOption, j, position);
                            }
                        }
                    }
                }
            }

            // Added at index j so row order matches optionSingleEntityList order.
            llLocalAllOption.addView(view, j);
        }
        // The OptionLogic is complete only after the loop. Putting it in optionsMap replaces any
        // earlier entry for the same position.
        optionLogic.setCorrectCodes(mCorrectCodes);
        optionLogic.setOptionSingleEntityList(optionSingleEntityList);
        optionsMap.put(position, optionLogic);
        // Applies the stored font sizes to every stem registered so far, so the stem built last
        // catches up with the current setting.
        setAllOptionTextSize();
    }


    public void setReportIntoOptionAttribute() {
        // Only for report pages opened from the report. It recolours options from recorded answers
        // and then rewrites the correct/wrong text.
        if (isShowAnalysisFlag == -1 && isReportInto) {
            int currentItem = 0;
            //多层级
            if (!isSingleTier) {
                // Multi-tier recolours just the visible pager page, using the card of the question
                // number shown in the header.
                currentItem = vp_supernatant.getCurrentItem();
                setoptionCodeAttribute(currentItem, answerCardExamList_report.get(getCurrentStemIndex()).getUIs());
            } else {
                // Single-tier recolours every stem of this outer page. Example: list [5,6] uses
                // cards 4 and 5 for optionsMap keys 0 and 1.
                List<Integer> list = supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex);
                for (int i = 0; i < list.size(); i++) {
                    setoptionCodeAttribute(i, answerCardExamList_report.get(list.get(i) - 1).getUIs());
                }
            }

            // currentItem is only meaningful in multi-tier; the single-tier branch of
            // setReportIntoAnswerHint loops over all stems and ignores it.
            setReportIntoAnswerHint(currentItem);

        }
    }

    //设置optionCode的属性 第几題   选中的选项list
    public void setoptionCodeAttribute(int supernatantPageindex, List<Integer> listAnswer) {

        // Returns quietly when no stem exists at that index. Otherwise recorded indexes are drawn
        // white on the pressed background and the rest grey. Single-style drawables are used even
        // for multiple-answer stems.
        if (optionsMap.get(supernatantPageindex) == null) return;
        List<OptionSingleEntity> optionSingleEntityList = optionsMap.get(supernatantPageindex).getOptionSingleEntityList();
        //答案不为空
        if (!listAnswer.isEmpty()) {
            for (int i = 0; i < optionSingleEntityList.size(); i++) {
                if (listAnswer.contains(i)) {
                    optionSingleEntityList.get(i).getOptionCode().setTextColor(KYUtils.getColor(R.color.white));
                    optionSingleEntityList.get(i).getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                } else {
                    optionSingleEntityList.get(i).getOptionCode().setTextColor(KYUtils.getColor(R.color.grey_666666));
                    optionSingleEntityList.get(i).getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                }
            }
        } else {
            for (int i = 0; i < optionSingleEntityList.size(); i++) {
                optionSingleEntityList.get(i).getOptionCode().setTextColor(KYUtils.getColor(R.color.grey_666666));
                optionSingleEntityList.get(i).getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
            }
        }

    }

    /**
     * 设置 提交答案 监听
     *
     * @param i       当前是哪道题
     * @param textViewTopic
     */
    private void setConfirmListener(final TextView textViewTopic, TextView tvTodoConfirm, final int i) {
        tvTodoConfirm.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // The confirm handler reads the stem's current toggle state from its OptionLogic
                // at click time, not from values captured at build time.
                OptionLogic optionLogic = optionsMap.get(i);
                List<OptionSingleEntity> listOption = optionLogic.getOptionSingleEntityList();
                String selectIndexs = "";

                // Selected row indexes are joined in ascending order, e.g. rows 0 and 2 give
                // "0,2,", the same order as the correct-index string.
                for (int j = 0; j < listOption.size(); j++) {
                    if (listOption.get(j).isSelected()) {//如果该选项被选中了
                        selectIndexs += j + ",";
                    }
                }
                if (selectIndexs.length() != 0) {
                    // Drops the trailing comma; with nothing selected the string stays "".
                    selectIndexs = selectIndexs.substring(0, selectIndexs.length() - 1);
                }

                //考试
                if (questionType == 1) {
                    // Exam path: the selection replaces the OptionLogic's own list, which is then
                    // sent with isMultiple true. It returns before the button is hidden or the
                    // analysis shown, so the user can change and confirm again.
                    ArrayList<Integer> selectIndexList = optionsMap.get(i).getSelectIndexList();
                    selectIndexList.clear();
                    if (selectIndexs.length() > 0) {
                        for (int k = 0; k < selectIndexs.split(",").length; k++) {
                            selectIndexList.add(Integer.parseInt(selectIndexs.split(",")[k]));
                        }
                    }
                    //给界面赋值选中的选项的indexList
                    if (mFragmentResponseListener != null) {
                        if (isSingleTier) {
                            // Single-tier answer card index comes from map[mCurrentPageIndex][i] -
                            // 1. Multi-tier parses the header number, e.g. "5" gives 4.
                            mFragmentResponseListener.setActivityExamAnswerFlag(i, supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex).get(i) - 1, selectIndexList, false, true);
                        } else {
                            mFragmentResponseListener.setActivityExamAnswerFlag(i, Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString()) - 1, selectIndexList, false, true);
                        }

                    }
                    // Skips the button hiding and analysis display below, which apply to practice
                    // only.
                    return;
                } else {
                    // Exact string equality means the selected set must match the correct set
                    // exactly. An empty selection always counts as wrong.
                    if (selectIndexs.length() != 0 && selectIndexs.equals(optionLogic.getCorrectIndexsString())) {
                        setAnswerFlag(true, optionLogic);
                    } else {
                        setAnswerFlag(false, optionLogic);
                    }
                    // Runs 100 ms later and scrolls by the topic view's measured height, bringing
                    // the options and analysis below the topic into view.
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollTo(0, textViewTopic.getMeasuredHeight());
                        }
                    }, 100);
                }
                // After a practice confirm the button is hidden for good; showAnalysisUI then
                // locks the rows and sets isAnswer.
                tvTodoConfirm.setVisibility(View.GONE);
                //第i个页面就会显示解析
                showAnalysisUI(i);
            }
        });
    }

    /**
     * 设置 单选 监听 显示解析页面
     *
     * @param tvOptionCode  选项布局
     * @param j             选项序号
     * @param i             当前是哪道题
     * @param textViewTopic
     */
    private void setPracticeOptionSingleClickListener(LinearLayout tvOptionCode, final int j, final int i, final TextView textViewTopic) {

        // Acts only while the stem is unanswered, so only the first tap counts. showAnalysisUI
        // runs before setSingleCodeTextAttribute, so the correct/wrong text written by the latter
        // is the one left on screen.
        tvOptionCode.setOnClickListener(v -> {
            //答案未选
            if (!optionsMap.get(i).getIsAnswer()) {
                //显示解析页面
                showAnalysisUI(i);
                //设置选项按钮选中效果
                setSingleCodeTextAttribute(i, j);
                //滑动到题目下方
                optionsMap.get(i).getScrollView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls the scroll view stored in this stem's OptionLogic, which in
                        // multi-tier is the page's own one.
                        optionsMap.get(i).getScrollView().scrollTo(0, textViewTopic.getMeasuredHeight());
                    }
                }, 100);
            }

        });
    }

    /**
     * 设置 查看解析按钮  监听 显示解析页面
     *
     * @param tvLook 查看解析按钮
     * @param i      当前是哪道题
     * @param textViewTopic
     */
    private void setLookAnalysisClickListener(TextView tvLook, int i, TextView textViewTopic) {
        // Acts only while this stem's analysis is hidden. When nothing is selected, it writes the
        // wrong-answer text and reports -1 itself. Otherwise it checks the toggled selection the
        // same way as the confirm button.
        tvLook.setOnClickListener(v -> {
            //显示解析页面
            if (!optionsMap.get(i).getLlAnalysis().isShown()) {
                List<OptionSingleEntity> listOption = optionsMap.get(i).getOptionSingleEntityList();
                int number = 0;
                for (int j = 0; j < listOption.size(); j++) {
                    if (!listOption.get(j).isSelected()) {//如果该选项没被选中
                        number++;
                    }
                }
                // A stem with zero options also takes this branch, since 0 unselected equals a
                // list size of 0.
                if (number == listOption.size()) {
                    optionsMap.get(i).getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_error, optionsMap.get(i).getCorrectCodes()));
                    optionsMap.get(i).getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.red_f96464));
                    if (mFragmentResponseListener != null) {
                        if (isSingleTier) {
                            mFragmentResponseListener.setActivityPracticeAnswerFlag(mCurrentPageIndex, -1);
                        } else {
                            // Multi-tier reports the header question number minus 1 rather than
                            // the outer page index.
                            mFragmentResponseListener.setActivityPracticeAnswerFlag(Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString()) - 1, -1);
                        }

                    }
                } else {
                    OptionLogic optionLogic = optionsMap.get(i);
                    String selectIndexs = "";
                    for (int j = 0; j < listOption.size(); j++) {
                        if (listOption.get(j).isSelected()) {//如果该选项被选中了
                            selectIndexs += j + ",";
                        }
                    }
                    if (selectIndexs.length() != 0) {
                        selectIndexs = selectIndexs.substring(0, selectIndexs.length() - 1);
                    }
                    // Same exact-match rule as confirm: "0,2" against correct "0,2" counts as
                    // right, and "0" does not.
                    if (selectIndexs.length() != 0 && selectIndexs.equals(optionLogic.getCorrectIndexsString())) {
                        setAnswerFlag(true, optionLogic);
                    } else {
                        setAnswerFlag(false, optionLogic);
                    }
                }
                //滑动到题目下方
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo(0, textViewTopic.getMeasuredHeight());
                    }
                }, 100);
                // Shows the analysis last, after the answer text is set, and locks the stem's
                // rows.
                showAnalysisUI(i);
                setAllLinearLayoutNoClick(i);// 当前道题目 不可点击
            }
        });
    }

    /**
     * 设置 选项点击监听 多选
     *
     * @param tvOptionCode  选项按钮
     * @param j             选项序号
     * @param optionLogicI 当前题目 optionLogic
     */
    private void setOptionMultipleClickListener(LinearLayout tvOptionCode, final int j, final int optionLogicI) {
        // Toggles one row's selected flag and switches between multiple-style pressed and normal
        // drawables. It reports nothing; confirm or look-analysis does the checking.
        tvOptionCode.setOnClickListener(v -> {
            if (!optionsMap.get(optionLogicI).getIsAnswer()) {//如果该题还没有选答案
                OptionLogic optionLogic = optionsMap.get(optionLogicI);
                OptionSingleEntity optionSingleEntity = (OptionSingleEntity) optionLogic.getOptionSingleEntityList().get(j);
                TextView tv = optionSingleEntity.getOptionCode();
                if (optionSingleEntity.isSelected()) {//选中

                    tv.setTextColor(KYUtils.getColor(R.color.grey_666666));
                    tv.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_multiple_transparent));

                    optionSingleEntity.setSelected(false);
                } else {//没选中
                    tv.setTextColor(KYUtils.getColor(R.color.white));
                    tv.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_multiple));
                    optionSingleEntity.setSelected(true);
                }
            }
        });

    }

    //无论被什么选中其他的都为未选中状态
    private void setExamSingleOptionClickListener(LinearLayout tvOptionCode, final int optionIndex, final int i) {
        // The loop runs only when the tapped row is not already selected: it clears every other
        // row and selects this one. The listener is told about the pick even when the row was
        // already selected.
        tvOptionCode.setOnClickListener(v -> {
            ArrayList<Integer> selectIndexList = optionsMap.get(i).getSelectIndexList();
            //选中状态
            OptionSingleEntity optionSingleEntity = (OptionSingleEntity) optionsMap.get(i).getOptionSingleEntityList().get(optionIndex);
            if (!optionSingleEntity.isSelected()) {//如果该选项没被选中
                for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                    if (j != optionIndex) {//如果不是当前的选项
                        OptionSingleEntity optionSingleEntity_temp = (OptionSingleEntity) optionsMap.get(i).getOptionSingleEntityList().get(j);
                        optionSingleEntity_temp.getOptionCode().setTextColor(KYUtils.getColor(R.color.grey_666666));
                        optionSingleEntity_temp.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                        optionSingleEntity_temp.setSelected(false);
                    } else {
                        optionSingleEntity.getOptionCode().setTextColor(KYUtils.getColor(R.color.white));
                        optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                        optionSingleEntity.setSelected(true);
                    }
                }
            }

            // Reuses the OptionLogic's own list when present, so the stored selection and the
            // reported one stay the same object.
            ArrayList<Integer> arrayList;
            if (selectIndexList == null) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = selectIndexList;
            }
            arrayList.clear();
            arrayList.add(optionIndex);
            // isRender false and isMultiple false mark a single tap; confirm sends isMultiple
            // true.
            if (mFragmentResponseListener != null) {
                if (isSingleTier) {
                    mFragmentResponseListener.setActivityExamAnswerFlag(i, supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex).get(i) - 1, arrayList, false, false);
                } else {
                    mFragmentResponseListener.setActivityExamAnswerFlag(i, Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString()) - 1, arrayList, false, false);
                }
            }
        });

    }

    //每个选项按钮顶一个事件，专为单选练习设计
    private void setPracticeYingYuOptionClickListener(LinearLayout tvOptionCode, final int optionIndex, final int i) {
        // Moves the single highlight to the tapped row and clears the others. It reports nothing,
        // shows no analysis and leaves the stem open, so the user can keep changing the choice.
        tvOptionCode.setOnClickListener(v -> {
            //选中状态
            OptionSingleEntity optionSingleEntity = (OptionSingleEntity) optionsMap.get(i).getOptionSingleEntityList().get(optionIndex);
            if (!optionSingleEntity.isSelected()) {//如果该选项没被选中
                for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                    if (j == optionIndex) {//如果是当前的选项
                        optionSingleEntity.getOptionCode().setTextColor(KYUtils.getColor(R.color.white));
                        optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                        optionSingleEntity.setSelected(true);
                    } else {
                        optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionCode().setTextColor(KYUtils.getColor(R.color.grey_666666));
                        optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                        optionsMap.get(i).getOptionSingleEntityList().get(j).setSelected(false);
                    }
                }
            }

        });

    }

    /**
     * 显示解析页面
     *
     * @param i 当前第几道题
     */
    private void showAnalysisUI(int i) {
        // Requires an optionsMap entry for i. It reveals the analysis area, loads the analysis
        // HTML and locks the stem's rows (marking it answered). Then it sets the answer line for
        // the mode.
        if (mPracticeEntity != null) {
            //显示解析页面
            optionsMap.get(i).getLlAnalysis().setVisibility(View.VISIBLE);

            //设置解析
            setAnalysisData(i);
            // Locking here means every path that shows the analysis also ends further option taps
            // for this stem.
            setAllLinearLayoutNoClick(i);// 当前道题目 不可点击
            //如果题干题目没有选项
            if (mPracticeEntity.getStems().get(i).getOptions() == null || mPracticeEntity.getStems().get(i).getOptions().isEmpty()) {
                //隐藏答案显示
                optionsMap.get(i).getTvAnalysis_answer().setVisibility(View.GONE);
            } else {
                //显示答案显示
                optionsMap.get(i).getTvAnalysis_answer().setVisibility(View.VISIBLE);
                //报告中的习题
                if ((practiceId != 100) && isShowAnalysisFlag == -1) {//报告中的习题isShowAnalysisFlag=-1，
                    //不是报告页面来看习题
                    if (!isReportInto) {
                        //设置提示语
                        optionsMap.get(i).getTvAnalysis_answer().setText(KYUtils.getString(R.string.single_detail_answer_hint, optionsMap.get(i).getCorrectCodes()));
                        // Report view without recorded answers: the answer line shows the correct
                        // codes in green instead of a correct/wrong verdict.
                        optionsMap.get(i).getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.green_69d77a));
                    } else {
                        // Entered from a report, so the verdict comes from the recorded answers;
                        // in single-tier this rewrites every stem on the page, not just i.
                        setReportIntoAnswerHint(i);
                    }
                }
            }
        }
    }

    /**
     * 设置答案提交结果提示语
     *
     * @param i 当前游标
     */
    private void setReportIntoAnswerHint(int i) {

        //多层级
        if (!isSingleTier) {
            //选中的答案
            setAnswerText(i, answerCardExamList_report.get(getCurrentStemIndex()).getUIs());
        } else {
            // Single-tier: each stem j on this outer page is paired with card list[j] - 1.
            List<Integer> list = supernatantNumberLogic.getSuppernatantHashMap().get(mCurrentPageIndex);
            for (int j = 0; j < list.size(); j++) {
                setAnswerText(j, answerCardExamList_report.get(list.get(j) - 1).getUIs());
            }
        }


    }

    /**
     * Writes the correct/wrong verdict for one stem from a recorded answer list. No recorded
     * answer counts as wrong.
     */
    public void setAnswerText(int supernatantPageIndex, List<Integer> listAnswer) {
        // Returns quietly when the stem or its answer view is absent, e.g. before the page is
        // built.
        if (optionsMap.get(supernatantPageIndex) == null || optionsMap.get(supernatantPageIndex).getTvAnalysis_answer() == null)
            return;
        //答案是空
        if (listAnswer.isEmpty()) {
            //设置提示语
            optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_error, optionsMap.get(supernatantPageIndex).getCorrectCodes()));
            optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.red_f96464));

        } else {
            String listAnswer_str = "";
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswer_str += listAnswer.get(i) + ",";
            }
            // Recorded indexes are joined in stored order and must match the correct string
            // exactly. Example: [0,2] gives "0,2", which matches correct "0,2" and shows green;
            // [2,0] gives "2,0", which shows red.
            if (listAnswer_str.substring(0, listAnswer_str.length() - 1).equals(optionsMap.get(supernatantPageIndex).getCorrectIndexsString())) {
                optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_correct, optionsMap.get(supernatantPageIndex).getCorrectCodes()));
                optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.green_69d77a));

            } else {
                optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_error, optionsMap.get(supernatantPageIndex).getCorrectCodes()));
                optionsMap.get(supernatantPageIndex).getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.red_f96464));

            }
        }

    }

    /**
     * 设置 选项按钮选中效果 单选
     *
     * @param i           当前是哪道题
     * @param mSelectIndx 选中的选项
     */
    private void setSingleCodeTextAttribute(int i, int mSelectIndx) {

        // Highlights only the tapped row and compares it with the first correct index alone. An
        // empty correct array always counts as wrong.
        OptionLogic optionLogic = optionsMap.get(i);
        if (optionLogic.getCorrectIndexsInt().length != 0) {

            int correctIndex = optionLogic.getCorrectIndexsInt()[0];
            TextView tvOptionCode = optionLogic.getOptionSingleEntityList().get(mSelectIndx).getOptionCode();
            tvOptionCode.setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
            tvOptionCode.setTextColor(KYUtils.getColor(R.color.white));
            if (correctIndex != mSelectIndx) {
                setAnswerFlag(false, optionLogic);
            } else {
                setAnswerFlag(true, optionLogic);
            }

        } else {
            setAnswerFlag(false, optionLogic);
        }


    }


    /**
     * 第i题不可选择，并标记该题目已经选了答案
     * param i 当前是第几题
     */
    private void setAllLinearLayoutNoClick(int i) {
        //多层级
        if (vp_supernatant != null && vp_supernatant.getChildCount() != 0) {
            // Sets every row unclickable and marks the stem answered. The flag is set inside the
            // loop, so a stem with no option rows is never marked answered here.
            for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionLinearLayout().setClickable(false);
                optionsMap.get(i).setIsAnswer(true);
            }
            //单层级
        } else {
            for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionLinearLayout().setClickable(false);
                optionsMap.get(i).setIsAnswer(true);
            }
        }

    }


    /**
     * 设置 解析的 正确或错误
     *
     * @param flag         正确或错误
     * @param optionLogic 当前道题目 optionlogic
     */
    private void setAnswerFlag(boolean flag, OptionLogic optionLogic) {

        // The answer text is written only when correct codes exist, but the result is always
        // reported to the listener below.
        if (!optionLogic.getCorrectCodes().isEmpty()) {
            if (flag) {//正确
                optionLogic.getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_correct, optionLogic.getCorrectCodes()));
                optionLogic.getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.green_69d77a));
            } else {//不正确
                optionLogic.getTvAnalysis_answer().setText(KYUtils.getString(R.string.answer_error, optionLogic.getCorrectCodes()));
                optionLogic.getTvAnalysis_answer().setTextColor(KYUtils.getColor(R.color.red_f96464));
            }
        }

        if (flag) {
            if (mFragmentResponseListener != null) {
                if (isSingleTier) {
                    // Single-tier reports the outer page index; multi-tier reports the header
                    // question number minus 1. The flag is 1 for correct and -1 for wrong.
                    mFragmentResponseListener.setActivityPracticeAnswerFlag(mCurrentPageIndex, 1);
                } else {
                    mFragmentResponseListener.setActivityPracticeAnswerFlag(Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString()) - 1, 1);
                }

            }
        } else {
            if (mFragmentResponseListener != null) {
                if (isSingleTier) {
                    mFragmentResponseListener.setActivityPracticeAnswerFlag(mCurrentPageIndex, -1);
                } else {
                    mFragmentResponseListener.setActivityPracticeAnswerFlag(Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString()) - 1, -1);
                }
            }
        }

    }

    /**
     * 修改字体大小
     *
     * @param isMax
     */
    public void setTextSizeChange(boolean isMax) {
        // Steps both stored sizes by 2 (defaults 15 and 13). Only the topic size is range-checked
        // to 13..17, so the reachable topic sizes are 13, 15 and 17. Example: stored 17 with isMax
        // gives 19, so a toast appears and nothing is saved.
        int change = PreferenceUtils.getInt("SIZE_KEY_TOPIC", 15);
        int analysChange = PreferenceUtils.getInt("SIZE_KEY_ANALYSIS", 13);
        int currentTopicSize;
        int currentAnalysisSize;
        if (isMax) {
            currentTopicSize = change + 2;
            currentAnalysisSize = analysChange + 2;
        } else {
            currentTopicSize = change - 2;
            currentAnalysisSize = analysChange - 2;
        }

        //当前字体已经是最大了
        if (currentTopicSize > 17) {
            MToast.makeTextShort(getActivity(), "已是最大了!").show();
            return;
        }
        //当前字体已经是最小了
        if (currentTopicSize < 13) {
            MToast.makeTextShort(getActivity(), "已是最小了!").show();
            return;
        }

        //设置字体
        PreferenceUtils.putInt("SIZE_KEY_TOPIC", currentTopicSize);
        PreferenceUtils.putInt("SIZE_KEY_ANALYSIS", currentAnalysisSize);
        setAllTextSize();
    }

    /**
     * 设置所有选项 题干 解析 的字体大小
     */
    public void setAllOptionTextSize() {
        // Applies the stored sizes to the topic, option texts, hint and answer line of every
        // registered stem. It does not reload WebView content.
        int sizeTopic = PreferenceUtils.getInt("SIZE_KEY_TOPIC", 15);
        int sizeAnalysis = PreferenceUtils.getInt("SIZE_KEY_ANALYSIS", 13);
        for (int i : optionsMap.keySet()) {
            //对每道题的每一个选项都设置字体
            optionsMap.get(i).getTvTopic().setTextSize(sizeTopic);
            for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionTextView().setTextSize(sizeTopic);
            }
            optionsMap.get(i).getTvAnalysis_hint().setTextSize(sizeTopic);
            optionsMap.get(i).getTvAnalysis_answer().setTextSize(sizeAnalysis);
        }
    }

    /**
     * 设置所有题干 解析 的字体大小
     */
    public void setAllTextSize() {
        // Like setAllOptionTextSize, but also reloads each analysis WebView, and the references in
        // multi-tier, because their size lives in the injected CSS.
        int sizeTopic = PreferenceUtils.getInt("SIZE_KEY_TOPIC", 15);
        int sizeAnalysis = PreferenceUtils.getInt("SIZE_KEY_ANALYSIS", 13);
        for (int i : optionsMap.keySet()) {
            optionsMap.get(i).getTvTopic().setTextSize(sizeTopic);
            for (int j = 0; j < optionsMap.get(i).getOptionSingleEntityList().size(); j++) {
                optionsMap.get(i).getOptionSingleEntityList().get(j).getOptionTextView().setTextSize(sizeTopic);
            }
            optionsMap.get(i).getTvAnalysis_hint().setTextSize(sizeTopic);
            optionsMap.get(i).getTvAnalysis_answer().setTextSize(sizeAnalysis);

            // Reloading is the only way a new size reaches the analysis, since it is baked into
            // the style prefix.
            setAnalysisData(i);
        }
        if (!isSingleTier) {
            setReferences();
        }
    }


    //设置解析
    private void setAnalysisData(int i) {
        // Prefixes a style block built for the analysis size and loads it with a null base URL.
        // The HTML is the entity-level getAnalysis(), so every stem of the entity shows the same
        // analysis.
        int sizeAnalysis = PreferenceUtils.getInt("SIZE_KEY_ANALYSIS", 13);
        if (optionsMap.get(i).getWvAnalysis() != null) {
            optionsMap.get(i).getWvAnalysis().loadDataWithBaseURL(null, getWebViewTypeString(sizeAnalysis)
                    + mPracticeEntity.getAnalysis(), "text/html", "utf-8", null);
        }
    }

    //设置文献整体
    private void setReferences() {
        // Loads the references HTML with the same style prefix as the analysis. It does nothing
        // until both the view and the entity exist.
        int sizeAnalysis = PreferenceUtils.getInt("SIZE_KEY_ANALYSIS", 13);
        if (wv_practice_supernatant_topic != null && mPracticeEntity != null) {
            wv_practice_supernatant_topic.loadDataWithBaseURL(null, getWebViewTypeString(sizeAnalysis)
                    + mPracticeEntity.getReferences(), "text/html", "utf-8", null);
        }
    }


    //设置stem一道题的词干
    private void setStemTopic(WebView webView, int i) {
        // Uses the topic size and the topic style, which has no top or bottom padding.
        int sizeTopic = PreferenceUtils.getInt("SIZE_KEY_TOPIC", 15);
        if (webView != null && mPracticeEntity != null) {
            webView.loadDataWithBaseURL(null, getTopicWVTypeString(sizeTopic)
                    + mPracticeEntity.getStems().get(i).getContent(), "text/html", "utf-8", null);
        }
    }

    //设置stem一道题的选项
    private void setStemOption(WebView webView, String html) {
        // Same style as setStemTopic, applied to caller-supplied option HTML.
        int sizeTopic = PreferenceUtils.getInt("SIZE_KEY_TOPIC", 15);
        if (webView != null && mPracticeEntity != null) {
            webView.loadDataWithBaseURL(null, getTopicWVTypeString(sizeTopic)
                    + html, "text/html", "utf-8", null);
        }
    }

    public String getWebViewTypeString(int size) {
        // The size is inserted without a unit. The rule targets every element, and images are
        // capped at the container width while keeping their aspect ratio.
        String fontSize = "<style>* {font-size:" + size + ";line-height:1.8em;margin:0;padding-top:6;padding-bottom:12;padding-left:4;padding-right:4;}body {color:#666666;} img{ max-width:100%; height:auto;}</style>";
        return fontSize;
    }

    public String getTopicWVTypeString(int size) {
        // Same as getWebViewTypeString minus the top and bottom padding.
        String fontSize = "<style>* {font-size:" + size + ";line-height:1.8em;margin:0;padding-left:4;padding-right:4;}body {color:#666666;} img{ max-width:100%; height:auto;}</style>";
        return fontSize;
    }

    /**
     * 获取当前ViewPager的index 表示当前是第几页 如果是多层级返回的是1,2这样的
     */
    public String getCurrentViewPagerIndex() {
        //单层级
        if (isSingleTier) {
            // Single-tier gives just the outer index, e.g. "3". Multi-tier adds the pager page,
            // e.g. "3,1".
            return String.valueOf(mCurrentPageIndex);
            //多层级
        } else {
            return String.valueOf(mCurrentPageIndex) + "," + String.valueOf(vp_supernatant.getCurrentItem());
        }

    }

    //返回底部当前题号输入框中的值
    public int getCurrentStemIndex() {
        //多层级
        if (!isSingleTier) {
            // Multi-tier returns the header question number minus 1, e.g. "12" gives 11.
            // Single-tier always gives -1.
            return Integer.parseInt(tv_todo_title_number_current_supernatant.getText().toString().trim()) - 1;
        }
        return -1;
    }

    /**
     * 高亮用户选中的选项
     *
     * @param userOptionIndex 高亮的的选中选项
     * @param supernatantPage 哪道题
     */
    public void setOptionsHightlight(final ArrayList<Integer> userOptionIndex, final int supernatantPage) {
        // Posted so it runs after pending layout work. A null or empty list only resets colours in
        // report-entry mode. Otherwise the listed rows are marked selected and pressed, and rows
        // not listed keep their current look.
        ll_fragment_practice_max.post(new Runnable() {
            @Override
            public void run() {
                //如果选项为空
                if (userOptionIndex == null || userOptionIndex.isEmpty()) {
                    //不是报告页面进入的
                    if (!isReportInto) return;
                    //如果optionMap没有选项
                    if (optionsMap.isEmpty()) return;
                    //如果当前题目的对象是个null
                    if (optionsMap.get(supernatantPage) == null) return;
                    //如果当前题目的选项list是个null
                    if (optionsMap.get(supernatantPage).getOptionSingleEntityList() == null) return;
                    //如果当前题目的选项list是空集合
                    if (optionsMap.get(supernatantPage).getOptionSingleEntityList().isEmpty())
                        return;
                    //所有选项设为未选中颜色
                    for (int k = 0; k < optionsMap.get(supernatantPage).getOptionSingleEntityList().size(); k++) {
                        OptionSingleEntity optionSingleEntity = optionsMap.get(supernatantPage).getOptionSingleEntityList().get(k);
                        optionSingleEntity.getOptionCode().setTextColor(KYUtils.getColor(R.color.grey_666666));
                        // The reset picks multiple- or single-style normal drawables from the
                        // stem's correct count.
                        if (optionsMap.get(supernatantPage).getCorrectIndexsInt().length > 1) {
                            optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_multiple_transparent));
                        } else {
                            optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_normal_single_transparent));
                        }
                    }
                    return;
                }

                //是否为多选
                boolean isMultiple = userOptionIndex.size() > 1;
                //单层级
                if (isSingleTier) {
                    //如果optionMap没有选项
                    if (optionsMap.isEmpty()) return;
                    // Single-tier highlights rows of the stem at supernatantPage, using
                    // multiple-style drawables when more than one index is given.
                    for (int i = 0; i < userOptionIndex.size(); i++) {
                        if (optionsMap.get(supernatantPage) == null) continue;
                        if (optionsMap.get(supernatantPage).getOptionSingleEntityList() == null)
                            continue;
                        if (optionsMap.get(supernatantPage).getOptionSingleEntityList().isEmpty())
                            continue;
                        OptionSingleEntity optionSingleEntity = optionsMap.get(supernatantPage).getOptionSingleEntityList().get(userOptionIndex.get(i));
                        optionSingleEntity.getOptionCode().setTextColor(KYUtils.getColor(R.color.white));
                        if (isMultiple) {
                            optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_multiple));
                        } else {
                            optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                        }
                        optionSingleEntity.setSelected(true);
                    }
                    //多层级
                } else {
                    // Multi-tier ignores supernatantPage and uses the visible pager page, always
                    // with single-style drawables.
                    for (int i = 0; i < userOptionIndex.size(); i++) {
                        if (optionsMap.isEmpty()) continue;
                        if (optionsMap.get(vp_supernatant.getCurrentItem()) == null) continue;
                        OptionSingleEntity optionSingleEntity = optionsMap.get(vp_supernatant.getCurrentItem()).getOptionSingleEntityList().get(userOptionIndex.get(i));
                        optionSingleEntity.getOptionCode().setTextColor(KYUtils.getColor(R.color.white));
                        optionSingleEntity.getOptionCode().setBackgroundDrawable(KYUtils.getDrawable(R.drawable.todo_option_press_single));
                        optionSingleEntity.setSelected(true);
                    }
                }


            }

        });

    }

    /**
     * 获取某道题答案数组
     *
     * @param stemIndex 哪道题目
     * @return 答案数组
     */
    public int[] getCorrectIndexsInt(int stemIndex) {
        // Null when nothing has been built. Multi-tier ignores stemIndex and returns the visible
        // page's correct indexes.
        if (optionsMap.size() == 0) return null;

        //单层级
        if (isSingleTier) {
            return optionsMap.get(stemIndex).getCorrectIndexsInt();
            //多层级
        } else {
            return optionsMap.get(vp_supernatant.getCurrentItem()).getCorrectIndexsInt();
        }
    }


    //获取stem短题干
    public String getStemTitle() {
        // Single-tier returns the first stem's raw content, HTML tags included, cut to 200
        // characters. Multi-tier converts the references with StringUtil.htmlToText first and cuts
        // that text to 200.
        if (isSingleTier) {
            if (mStemList == null || mStemList.isEmpty()) return "";
            if (mStemList.get(0).getContent().length() > 200) {
                return mStemList.get(0).getContent().substring(0, 200);
            }
            return mStemList.get(0).getContent();

        } else {
            if (mPracticeEntity == null) return "";
            if (StringUtil.htmlToText(mPracticeEntity.getReferences()).length() > 200) {
                return StringUtil.htmlToText(mPracticeEntity.getReferences()).substring(0, 200);
            }
            return StringUtil.htmlToText(mPracticeEntity.getReferences());
        }
    }

    //获取questionid
    public String getQuestionID() {
        if (mPracticeEntity != null) {
            // Empty string when no entity has been set.
            return mPracticeEntity.getQuestionID();
        } else {
            return "";
        }
    }

    public LinearLayout getll_fragment_practice_max() {
        return ll_fragment_practice_max;
    }

    public LinearLayout getllAnalysis() {
        // Null before anything is built. Single-tier returns stem 0's analysis area, which all
        // stems share there; multi-tier returns the visible page's own one.
        if (optionsMap.size() == 0) return null;

        //单层级
        if (isSingleTier) {
            return optionsMap.get(0).getLlAnalysis();
            //多层级
        } else {
            return optionsMap.get(vp_supernatant.getCurrentItem()).getLlAnalysis();
        }
    }

    /**
     * 设置答题结果的回调
     */
    public void setFragmentResponseListener(FragmentResponseListener mFragmentResponseListener) {
        // Every call site checks for null, so running without a listener simply drops the results.
        this.mFragmentResponseListener = mFragmentResponseListener;
    }


    /**
     * Callbacks toward the host. setActivityExamAnswerFlag gets the optionsMap key, the answer
     * card index, the selection, isRender (always false here) and isMultiple (true from confirm,
     * false from single taps). setActivityPracticeAnswerFlag gets 1 or -1.
     */
    public interface FragmentResponseListener {
        //设置选中的选项
        void setActivityExamAnswerFlag(int optionHashMapPosition, int answerCardListPosition, ArrayList<Integer> userSelectIndexList, boolean isRender, boolean isMultiple);

        void setActivityPracticeAnswerFlag(int optionHashMapPosition, int answerFlag);

        void setActivitySupernatantPageselected();
    }


}
