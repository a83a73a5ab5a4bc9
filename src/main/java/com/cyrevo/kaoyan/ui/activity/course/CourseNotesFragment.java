/*
 * Shows a paged list of the user's notes for one course package and lets a logged-in user write,
 * edit or delete them. The host passes the course to setCourseDetailBeanData, which sets packageId
 * and fetches page 1 through the presenter. Pull-to-refresh resets pageIndex and load-more
 * increments it, and onGetCourseNoteListSuccess merges each page into mNotesEntities. Writing and
 * editing share one lazily built bottom PopupWindow whose draft is saved per package in UserSPF as
 * it changes. A successful edit, a delete of the last item or an EventBus CourseNoteEditBean
 * reloads page 1, and logged-out users get the empty layout.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.adapter.NotesAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.CourseNoteEditBean;
import com.cyrevo.network_mvp.childmvp.model.DataListEntity;
import com.cyrevo.network_mvp.childmvp.model.NotesEntity;
import com.cyrevo.network_mvp.childmvp.presenter.CourseNotePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICourseNoteView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view callback, the swipe layout's refresh and load-more listener and
 * the adapter's delete and edit listener, so all these routes end in this one fragment.
 */
public class CourseNotesFragment extends BaseFragment<CourseNotePresenter> implements ICourseNoteView, OnLoadMoreListener, OnRefreshListener, NotesAdapter.OnCourseOperateListener {
    @BindView(R.id.layout_note)
    FrameLayout layout_note;
    @BindView(R.id.layout_non_note)
    LinearLayout layout_non_note;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    @BindView(R.id.tv_write)
    TextView tv_write;
    private int lastkeyboardHeight;
    private int initKeyBoardHeight;

    private MyOnGlobalLayoutListener myOnGlobalLayoutListener;
    private PopupWindow mPopNotes;
    private EditText et_fragment_note_add;
    private TextView tv_noteadd_current_num, tv_noteadd_release;
    private CourseDetailBean mCourseDetailBean;
    private NotesAdapter mNotesAdapter;
    /**
     * One-based page sent to getNotes; every full reload resets it to 1, and the success handler
     * reads it to decide between replacing and appending.
     */
    private int pageIndex = 1;

    /**
     * Backing list handed to NotesAdapter; page-1 results and deletes change it in place and the
     * adapter is then given it again.
     */
    private List<DataListEntity> mNotesEntities = new ArrayList<>();
    private TwoBtnDialog twoDeleteDialog;
    private int packageId;
    private String lesson_name;
    /**
     * Filled by courseEdit; the release button passes index 2, then 0, then 1 to editNote, in the
     * positions where a new note sends 0, packageId and 0.
     */
    private int[] editValues;
    private String editContent;

    @Override
    protected CourseNotePresenter createPresenter() {
        return new CourseNotePresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_note;
    }

    @Override
    protected void loadData() {
    }


    //是否笔记添加
    private boolean isNoteAlter = false;

    /**
     * The flag becomes true on any text change in the note popup, including the programmatic clear
     * after a successful submit, and only initView resets it to false.
     */
    public boolean isNoteAlter() {
        return isNoteAlter;
    }

    public void setNoteAlter(boolean noteAlter) {
        isNoteAlter = noteAlter;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        isNoteAlter = false;
        // The matching unregister is in onDestroy; until then onEventMainThread receives
        // CourseNoteEditBean posts.
        EventBus.getDefault().register(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Needs the views bound and the presenter created, since it may switch layouts or fetch at
     * once; a null bean keeps the previous packageId and lesson name but still resets to page 1.
     */
    public void setCourseDetailBeanData(CourseDetailBean courseDetailBeanData) {
        mCourseDetailBean = courseDetailBeanData;
        if (courseDetailBeanData != null) {
            packageId = courseDetailBeanData.getPackageId();
            lesson_name = mCourseDetailBean.getPackageName();
        }
        pageIndex = 1;
        //是否登陆
        if (!UserSPF.getInstance().isLogin()) {
            setLayoutVisible(layout_non_note);
        } else
            mPresenter.getNotes(packageId, pageIndex);

    }


    //加载
    @Override
    public void onLoadMore() {
        // Advanced before the request, so onGetCourseNoteListSuccess can treat an empty reply with
        // pageIndex above 1 as the end of the list.
        pageIndex++;
        if (!UserSPF.getInstance().isLogin()) {
            KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
            setLayoutVisible(layout_non_note);
        } else
            mPresenter.getNotes(packageId, pageIndex);
    }

    //刷新
    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (!UserSPF.getInstance().isLogin()) {
            KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
            setLayoutVisible(layout_non_note);
        } else
            mPresenter.getNotes(packageId, pageIndex);
    }

    @Override
    public void onGetCourseNoteListSuccess(NotesEntity notesEntity) {
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
        // An empty reply with nothing loaded shows the empty layout, and an empty reply for page 2
        // or later keeps the list and only toasts; anything else shows the list layout.
        if (notesEntity.getItemCount() == 0 && mNotesEntities.size() == 0) {
            setLayoutVisible(layout_non_note);
            return;
        } else if (notesEntity.getItemCount() == 0 && pageIndex > 1) {
            MToast.makeTextShort(getActivity(), "已全部加载").show();
            return;
        }
        setLayoutVisible(layout_note);
        List<DataListEntity> dataList = notesEntity.getDataList();
        if (dataList.size() != 0) {
            // Page 1 replaces rather than appends, so a refresh with 10 items loaded that returns
            // 10 leaves 10, not 20.
            if (mNotesEntities != null && !mNotesEntities.isEmpty() && pageIndex == 1)
                mNotesEntities.clear();
            mNotesEntities.addAll(dataList);
            // The adapter is created on the first non-empty page and wired to this fragment for
            // delete and edit callbacks; later pages only pass it the list again.
            if (mNotesAdapter == null) {
                mNotesAdapter = new NotesAdapter(mNotesEntities, getActivity(), R.layout.item_notes_fragment);
                mNotesAdapter.setOnCourseOperateListener(this);
                swipe_target.setAdapter(mNotesAdapter);
            } else {
                mNotesAdapter.setList(mNotesEntities);
            }
        }
    }

    @Override
    public void onEditSuccess(boolean result) {
        //编辑成功，数据重新获取
        if (result) {
            // The popup exists here when this follows editNote, which is only sent from its
            // release button.
            mPopNotes.dismiss();
            tv_write.setVisibility(View.VISIBLE);
            // Clearing the text fires the popup's text watcher, which stores an empty draft and
            // sets the alter flag; the draft is then cleared explicitly too.
            et_fragment_note_add.setText("");
            pageIndex = 1;
            mPresenter.getNotes(packageId, pageIndex);
            //编辑成功移除掉储存的笔记
            UserSPF.getInstance().setNoteContent("" + packageId, "");

            MToast.makeTextShort(getActivity(), "笔记提交成功").show();

        } else {
            MToast.makeTextShort(getActivity(), "笔记添加失败，请重新添加").show();
        }
    }


    /**
     * Chooses by the id of the passed view; only layout_non_note's own visibility is toggled. On
     * the empty layout pull gestures are disabled and the write button stays only when a course
     * has been set.
     */
    private void setLayoutVisible(View view) {
        if (view.getId() == R.id.layout_note) {
            tv_write.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setEnabled(true);
            layout_non_note.setVisibility(View.GONE);
        }
        if (view.getId() == R.id.layout_non_note) {
            if (mCourseDetailBean != null)
                tv_write.setVisibility(View.VISIBLE);
            else
                tv_write.setVisibility(View.GONE);
            swipeToLoadLayout.setEnabled(false);
            layout_non_note.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @OnClick(R.id.tv_write)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_write) {
            // Logged-out users are sent to login with isToLoginAc set, after the current activity
            // class is recorded with the app.
            if (UserSPF.getInstance().isLogin()) {
                tv_write.setVisibility(View.GONE);
                showPopupWindowNotes(false);
            } else {
                MyApp.getInstance().setBackAc(mActivity.getClass());
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("isToLoginAc", true);
                startActivity(intent);
            }
        }
    }


    public void showSoftKeyboard(View view, Context mContext) {
        // The keyboard is requested only if the view actually takes focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeSoftKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Returns the decor view height and that height minus the visible frame height, e.g. a 2000
     * tall decor with a visible frame from 0 to 1200 gives 2000 and 800.
     */
    private int[] getinitHeight() {

        View decorView = getActivity().getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        int screenHeight = rect.bottom - rect.top;
        int allHeight = decorView.getHeight();
        int resultKeyboardHeight = allHeight - screenHeight;
        int[] height = new int[2];
        height[0] = allHeight;
        height[1] = resultKeyboardHeight;

        return height;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseNoteEditBean event) {
        if (event.isSuccess()) {
            pageIndex = 1;
            mNotesEntities.clear();
            mPresenter.getNotes(packageId, pageIndex);
        }
    }


    /**
     * The popup and its views are built once and reused, while text, listeners and the dismiss
     * hook are set on every call; edit mode needs a non-null editContent because its length places
     * the cursor.
     */
    public void showPopupWindowNotes(final boolean isEdit) {
        if (mPopNotes == null) {
            mPopNotes = new PopupWindow(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_coursedetail_noteadd, null);
            et_fragment_note_add = (EditText) view.findViewById(R.id.et_fragment_note_add);
            tv_noteadd_current_num = (TextView) view.findViewById(R.id.tv_noteadd_current_num);
            //提交
            tv_noteadd_release = (TextView) view.findViewById(R.id.tv_noteadd_release);
            mPopNotes.setContentView(view);
            mPopNotes.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopNotes.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        //是否是编辑页面
        if (isEdit) {
            et_fragment_note_add.setText(editContent);
            et_fragment_note_add.setSelection(editContent.length());
        } else {
            //读取储存的笔记数据
            String noteContent = UserSPF.getInstance().getNoteContent(packageId + "");
            // An empty saved draft leaves whatever text the reused EditText already holds.
            if (!noteContent.isEmpty()) {
                et_fragment_note_add.setText(noteContent);
                et_fragment_note_add.setSelection(noteContent.length());
            }
        }

        mPopNotes.setOutsideTouchable(true);
        mPopNotes.setBackgroundDrawable(null);
        mPopNotes.setFocusable(true);
        et_fragment_note_add.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    setNoteAlter(true);

                    // The counter shows the raw length while the draft is stored with all spaces
                    // removed, so typing "a b" shows 3 and saves "ab".
                    tv_noteadd_current_num.setText(s.length() + "");
                    //储存笔记数据
                    UserSPF.getInstance().setNoteContent(packageId + "", s.toString().replace(" ", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Whitespace-only text only shows a toast; otherwise the result of editNote comes back
        // through onEditSuccess.
        tv_noteadd_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (et_fragment_note_add.getText().toString().trim().isEmpty()) {
                    MToast.makeTextShort(getActivity(), "请输入笔记内容").show();
                    // Exit is called before the early return so each enter stays paired with an
                    // exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                //添加笔记
                if (isEdit)
                    mPresenter.editNote(editValues[2], editValues[0], editValues[1], et_fragment_note_add.getText().toString());
                else
                    mPresenter.editNote(0, packageId, 0, et_fragment_note_add.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Resize mode lets the popup sit above the soft keyboard instead of under it.
        mPopNotes.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopNotes.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings back the write button hidden in onViewClicked, whether the popup closes
                // by an outside touch or after a successful submit.
                tv_write.setVisibility(View.VISIBLE);
            }
        });
        mPopNotes.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //弹出键盘
        if (getActivity() != null) {
            //得到InputMethodManager的实例
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        et_fragment_note_add.clearFocus();

    }

    public class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            int screenHeight = getinitHeight()[0];
            int keyboardHeight = getinitHeight()[1];
            int thirdHeight = screenHeight / 3;
            int textHeight = lastkeyboardHeight;
            lastkeyboardHeight = keyboardHeight;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void courseDelete(final int position, final int noteId) {
        if (twoDeleteDialog == null) {
            twoDeleteDialog = new TwoBtnDialog(getActivity());
        }
        if (!twoDeleteDialog.isShowing())
            twoDeleteDialog.show("确定要删除该条笔记？");
        twoDeleteDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mPresenter.deleteNote(position, noteId);
                twoDeleteDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Storing the note's values and text before opening the popup lets the release button resubmit
     * to the same note.
     */
    @Override
    public void courseEdit(int[] value, String content) {
        editValues = value;
        editContent = content;
        showPopupWindowNotes(true);
    }

    @Override
    public void onDeleteSuccess(int index, boolean isSuccess) {
        if (mNotesEntities.size() > 1) {
            mNotesEntities.remove(index);
            mNotesAdapter.setList(mNotesEntities);
        } else {
            mNotesEntities.clear();
            mNotesAdapter.setList(mNotesEntities);
            pageIndex = 1;
            mPresenter.getNotes(packageId, pageIndex);
        }
    }
}
