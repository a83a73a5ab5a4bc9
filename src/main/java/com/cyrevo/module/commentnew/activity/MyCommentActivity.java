/*
 * Runs a two-tab screen of received and sent comments in a ViewPager, with a reply editor and an
 * emoji panel below the pager. initView builds the two fragments and the pager. initData reads the
 * unread count from the intent and wires the emoji grid into SoftInputLayout. Both methods use the
 * @BindView fields, so those fields must be bound first. A fragment picks a reply target through
 * onItemReplyListener, which stores the comment and opens the editor. Publishing sends the typed
 * text through CommentPresenter for that stored comment, and onAddCommentSuccess closes the editor
 * and refreshes the sent tab.
 */
package com.cyrevo.module.commentnew.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.transform.ZoomOutSlideTransformer;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.module.commentnew.adapter.EmojiAdapter;
import com.cyrevo.module.commentnew.fragment.ReceivedFragment;
import com.cyrevo.module.commentnew.fragment.SendFragment;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.commentnew.utils.EmojiUtils;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;
import com.cyrevo.module.commentnew.utils.TextViewUtils;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity<CommentPresenter> implements ICommentView
    , ViewPager.OnPageChangeListener, EmojiAdapter.ItemClickListener, ReceivedFragment.OnFragmentInteractionListener {

  private static final String TAG = "MyCommentActivity";
  /**
   * TAB_NUM sets the fragment list capacity and the offscreen limit. With 2 pages, the limit of 2
   * - 1 = 1 keeps both fragments alive at all times.
   */
  public static final int TAB_NUM = 2;
  public static final int POSITION_UNSIGN = 0;
  public static final int POSITION_SIGNED = 1;
  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.vp_container)
  ViewPager vp_container;

  @BindView(R.id.tv_received)
  TextView tv_received;
  @BindView(com.galverel.R.id.tv_send)
  TextView tv_send;

  @BindView(R.id.tv_comment_received_count)
  TextView tv_comment_received_count;

  @BindView(R.id.tv_line1)
  TextView tv_line1;
  @BindView(R.id.tv_line2)
  TextView tv_line2;

  /**
   * Index i in tabTexts and in lineTexts is the tab and underline for pager page i. onPageSelected
   * relies on this pairing.
   */
  private List<TextView> tabTexts = new ArrayList<>();
  private List<TextView> lineTexts = new ArrayList<>();

  /**
   * mCurrent follows the pager: onBtnClick sets it on a tab tap and onPageSelected sets it on a
   * swipe.
   */
  private int mCurrent = 0;

  /**
   * Starts from the intent extra and is lowered by onUpdateUnReadCommentCount. If it reaches zero
   * or below, setUnReadCommentNum hides the badge.
   */
  private int unReadCommentNum;
  private ReceivedFragment receivedFragment;
  private SendFragment sendFragment;
  private List<Fragment> mFragmentList;

  @BindView(R.id.ll_editup)
  LinearLayout ll_editup;
  @BindView(R.id.ll_editdown)
  LinearLayout ll_editdown;
  @BindView(R.id.ll_editpanel)
  LinearLayout ll_editpanel;
  @BindView(R.id.ll_edit)
  LinearLayout ll_edit;
  @BindView(R.id.ll_expand)
  LinearLayout ll_expand; // 展开键盘
  @BindView(R.id.iv_expand)
  ImageView iv_expand; // 展开键盘
  @BindView(R.id.ll_none)
  LinearLayout ll_none;
  @BindView(R.id.edittext)
  EditText editText_Emoji;
  @BindView(R.id.text_num)
  TextView text_num;
  @BindView(R.id.tv_pop_fabu)
  TextView tv_pop_fabu; // 发布
  @BindView(R.id.ll_emoji_delete)
  LinearLayout ll_emoji_delete;
  @BindView(R.id.tv_emoji_delete)
  TextView tv_emoji_delete;
  @BindView(R.id.tv_input_hint)
  TextView tv_input_hint;
  @BindView(com.galverel.R.id.gridview)
  GridView gridview; // 表情键盘
  @BindView(R.id.iv_emoji_switch)
  ImageView iv_emoji_switch; // 表情键盘
  private List<String> mEmojiList;
  private EmojiAdapter mEmojiAdapter;
  @BindView(R.id.softinput_layout)
  SoftInputLayout mSoftInputLayout;
  @BindView(R.id.framelayout_emoji)
  FrameLayout framelayout_emoji; // 表情布局
  /**
   * Set only by onItemReplyListener. fabuRequest dereferences mCurCommentMode, so a reply target
   * must be chosen before publishing.
   */
  private int mCurItemPosition;
  private CommentDataMode mCurCommentMode;

  @Override
  protected CommentPresenter createPresenter() {
    return new CommentPresenter(this);
  }

  @Override
  public void initView() {
    super.initView();
    init();
  }

  @Override
  public void initData() {
    super.initData();
    // A missing extra gives 0, which hides the badge.
    unReadCommentNum = getIntent().getIntExtra("unReadCommentNum", 0);
    setUnReadCommentNum();
    setEmojiLogicData();
  }

  /**
   * The badge shows only for positive counts. For example, 5 shows "5", and 120 shows "99+". 99
   * itself also shows "99+", because the test is >= 99.
   */
  private void setUnReadCommentNum() {
    if (unReadCommentNum > 0) {
      tv_comment_received_count.setVisibility(View.VISIBLE);
      if (unReadCommentNum >= 99) {
        tv_comment_received_count.setText("99+");
      } else {
        tv_comment_received_count.setText("" + unReadCommentNum);
      }
    } else {
      tv_comment_received_count.setVisibility(View.GONE);
    }
  }

  /**
   * The fragments are created once and kept in mFragmentList. The adapter hands out these same
   * instances by position and never builds new ones.
   */
  private void init() {

    tabTexts.add(tv_received);
    tabTexts.add(tv_send);
    lineTexts.add(tv_line1);
    lineTexts.add(tv_line2);

    receivedFragment = new ReceivedFragment();
    sendFragment = new SendFragment();
    mFragmentList = new ArrayList<>(TAB_NUM);
    mFragmentList.add(receivedFragment);
    mFragmentList.add(sendFragment);

    vp_container.setOffscreenPageLimit(TAB_NUM - 1);
    vp_container.setPageTransformer(false, new ZoomOutSlideTransformer());
    vp_container.addOnPageChangeListener(this);
    // The adapter uses the activity's support FragmentManager, so the two fragments live in the
    // activity's fragment state.
    vp_container.setAdapter(new CourseDetailAdapter(getSupportFragmentManager()));
  }

  /**
   * Tabs switch without a scroll animation. When the page actually changes, ViewPager calls
   * onPageSelected, which updates the tab highlight.
   */
  public void onBtnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_received:
        vp_container.setCurrentItem(0, false);
        mCurrent = 0;
        break;
      case com.galverel.R.id.tv_send:
        vp_container.setCurrentItem(1, false);
        mCurrent = 1;
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * First resets every tab to black and hides every underline, then colors the selected tab and
   * shows its underline. The position must be 0 or 1, because both lists hold exactly two entries.
   * The NBS enter and exit calls bracket the body for tracing.
   */
  @Override
  public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    mCurrent = position;
    for (TextView textView : tabTexts) {
      textView.setTextColor(getResources().getColor(com.galverel.R.color.black));
    }
    for (TextView line : lineTexts) {
      line.setVisibility(View.GONE);
    }

    tabTexts.get(position).setTextColor(getResources().getColor(com.galverel.R.color.toolbar_bg));
    lineTexts.get(position).setVisibility(View.VISIBLE);
    NBSActionInstrumentation.onPageSelectedExit();
  }

  @Override
  public void onGetListSuccess(CommentListData listData) {

  }

  @Override
  public void onGetDetailSuccess(CommentDataMode detail) {

  }

  @Override
  public void onGetCommentMessageCount(Integer msgCount) {

  }

  @Override
  public void onAddCommentSuccess(Integer addSuccessFlag) {
    // The editor closes whatever the outcome. Only a flag equal to 1 counts as success: it clears
    // the input and refreshes the sent tab. Any other value shows the failure toast and keeps the
    // typed text.
    hideCommentEditLayout();
    if (addSuccessFlag != 1) {
      MToast.makeTextShort(MyCommentActivity.this, getResources().getString(R.string.comment_fail_hint)).show();
      return;
    }
    editText_Emoji.setText("");
    if (sendFragment != null) {
      sendFragment.onRefresh();
    }
  }

  @Override
  public void onUpdateCommentUserMessageCount(Boolean isOK) {

  }

  @Override
  public void onGetSingleCountSuccess(Integer addSuccessFlag) {

  }

  @Override
  public void onDeleteSuccess(Boolean result) {

  }

  @Override
  public void onAddLikeSuccess(Integer addSuccessFlag) {

  }

  @Override
  public void onAddReportSuccess(Integer addSuccessFlag) {

  }

  @Override
  public void onGetReportTypeSuccess(List<ReportTypeMode> datas) {

  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_mine_comment;
  }

  /**
   * getItem returns the prebuilt fragments by index, and getCount is the list size, which is 2.
   * With the offscreen limit of 1, neither page leaves the retained range, so neither page's state
   * is saved and destroyed.
   */
  public class CourseDetailAdapter extends FragmentStatePagerAdapter {

    public CourseDetailAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
      super.finishUpdate(container);
    }
  }

  @Override
  protected View injectTarget() {
    return null;
  }

  /**
   * The emoji strings are loaded once, and the same list is shared by the adapter and the grid
   * click handler, so a position from either maps to the same entry. There are two paths into the
   * editor. A grid cell tap inserts the emoji through EmojiUtils.insertEmotion. The adapter's own
   * listener call lands in onEmojiItemClick, which appends the emoji instead. SoftInputLayout is
   * then given the editor, character counter, publish and delete views, plus the expand controls.
   * Its change listener only logs keyboard state.
   */
  public void setEmojiLogicData() {
    mEmojiList = EmojiUtils.getEmojiList(this);
    mEmojiAdapter = new EmojiAdapter(MyCommentActivity.this, com.galverel.R.layout.item_emoji);
    mEmojiAdapter.setListItemClickListener(this);
    mEmojiAdapter.setList(mEmojiList);
    gridview.setAdapter(mEmojiAdapter);
    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        EmojiUtils.insertEmotion(mEmojiList.get(position), editText_Emoji);
        NBSActionInstrumentation.onItemClickExit();
      }
    });
    mSoftInputLayout.setEditText(editText_Emoji, text_num, null, tv_pop_fabu, ll_emoji_delete, tv_emoji_delete);
    mSoftInputLayout.setExpandView(iv_expand, ll_expand, ll_editpanel);
    mSoftInputLayout.setOnSoftInputChangeListener(new SoftInputLayout.OnSoftInputChangeListener() {
      @Override
      public void onSoftInputChange(boolean isShow, int height, int editTextTop) {
        Log.e(TAG, "onSoftInputChange: 键盘是否显示:" + isShow + " 布局高度:" + height + " 内容高度:" + editTextTop);
      }
    });
  }

  @OnClick({R.id.iv_emoji_switch, R.id.ll_none, R.id.tv_pop_fabu})
  public void onViewClicked(View view) {
    // The emoji switch toggles the panel based on its current visibility. Tapping ll_none closes
    // the editor. Publish is skipped when OnClickUtill.isFastClick reports a rapid repeat, so a
    // double tap sends one request.
    switch (view.getId()) {
      case R.id.iv_emoji_switch:
        if (mSoftInputLayout.isEmojiLayoutShow()) {
          onClose();
        } else {
          onOpen();
        }
        break;
      case R.id.ll_none:
        hideCommentEditLayout();
        break;
      case R.id.tv_pop_fabu:
        if (!OnClickUtill.isFastClick()) {
          popFabuLogic();
        }
        break;
    }
  }

  public void onOpen() {
    mSoftInputLayout.showEmojiLayout();
  }

  public void onClose() {
    mSoftInputLayout.hideEmojiLayout(true);
  }

  // 隐藏评论编辑布局
  private void hideCommentEditLayout() {
    // Hides the container, the keyboard and the emoji panel together. This path passes false to
    // hideEmojiLayout, while closing the panel and opening the editor pass true.
    ll_edit.setVisibility(View.GONE);
    mSoftInputLayout.hideSoftInput();
    mSoftInputLayout.hideEmojiLayout(false);
  }

  /**
   * Sends whatever getInputContent returns; this method does no empty-text check.
   */
  public void popFabuLogic() {
    String inputStr = TextViewUtils.getInputContent(editText_Emoji);
    fabuRequest(inputStr);
  }

  /**
   * Appends to the end rather than at the cursor. For example, text "ab" plus emoji X gives "abX",
   * and the caret then moves to index 3, the new length. A null input is treated as empty, so the
   * result is just the emoji.
   */
  @Override
  public void onEmojiItemClick(int position) {
    KYUtils.showToast("点击了表情");
    String lastStr = TextViewUtils.getInputContent(editText_Emoji);
    String newStr = "";
    if (lastStr == null) {
      newStr = mEmojiList.get(position);
    } else {
      newStr = lastStr + mEmojiList.get(position);
    }
    editText_Emoji.setText(newStr);
    editText_Emoji.setSelection(newStr.length());
  }

  @Override
  public void onItemReplyListener(int position, String itemName, CommentDataMode dataMode) {
    // Remembers the comment being answered and its list position, and labels the input with the
    // author's name before opening the editor.
    mCurItemPosition = position;
    mCurCommentMode = dataMode;
    tv_input_hint.setText("回复： " + itemName);
    showCommentEditLayout();
  }

  @Override
  public void onUpdateUnReadCommentCount(int num) {
    // Subtracts the count a fragment reports as newly read. For example, 10 unread minus 3 leaves
    // a badge of "7".
    unReadCommentNum -= num;
    setUnReadCommentNum();
  }

  private void showCommentEditLayout() {
    // Makes the edit container visible and calls hideEmojiLayout(true), so a fresh reply starts
    // with the emoji panel closed.
    ll_edit.setVisibility(View.VISIBLE);
    mSoftInputLayout.hideEmojiLayout(true);
  }

  private void fabuRequest(String content) {
    // Builds the request from the remembered reply target: its content id and category type come
    // first, null is the second argument, the typed text is fourth, and the target comment's own
    // id is last.
    mPresenter.addComment(mCurCommentMode.getContentid(), null, mCurCommentMode.getCategorytype(), content, mCurCommentMode.getId());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Tracing starts before super.onCreate, so the base class's setup runs inside the traced span.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    // Start and stop report to NBSApplicationStateMonitor before delegating. The restart and
    // resume hooks bracket the super call with begin and end markers.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
