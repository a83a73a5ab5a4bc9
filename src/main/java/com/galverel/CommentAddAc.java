/*
 * Screen for rating a lesson with stars and a written comment, then posting both to a comment
 * endpoint. onCreate reads the course and lesson ids from the intent extras and wires up the star
 * view, the text watcher, the submit button and the keyboard-aware layout. The star listener
 * stores the rating in mRate, and the text watcher keeps the remaining-character label and the
 * 140-character cap. requestAddComment validates these fields and sends a POST whose params are
 * read from the same fields. A successful response opens a dialog, and dismissing it returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.galverel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.galverel.base.BaseActivity;
import com.galverel.base.LJLog;
import com.galverel.bean.BaseBean;
import com.galverel.dialog.OneBtnDialog;
import com.galverel.net.NetField;
import com.galverel.net.RequestString;
import com.galverel.spf.UserSPF;
import com.galverel.utils.Tools;
import com.galverel.view.InputMethodLinearLayout;
import com.galverel.view.StarView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程点评activity
 */
public class CommentAddAc extends BaseActivity implements InputMethodLinearLayout.OnSizeChangedListenner, View.OnClickListener {
	public NBSTraceUnit _nbs_trace;

	private TextView mTextLimitView;
	private EditText mEditText;

	private Button mSubmitBtn;

	private StarView mStartView;

	private InputMethodLinearLayout mInputMethodLinearLayout;

	/** 从课程列表传递过来的信息 */
	private Bundle mBundle;

	/** 课程的id */
	private int mCourseId;

	/**
	 * Selected star count, counted from 1; 0 means no star has been tapped yet, and
	 * requestAddComment refuses to submit in that case.
	 */
	private int mRate = 0;

	/**
	 * Lesson id from the extras key "lessonId"; it is sent as CourseLessonId and stays null when
	 * the activity starts without extras.
	 */
	private String lessonid;

	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentadd);

		// 设置标题左边按钮的背景
		setLeftImageButton(R.drawable.nav_return, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				hideEditTextSoftInput(mEditText);
				finishAc();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// 设置左滑
		setNeedBackGesture(false);
		// 设置标题名称
		setTitleName(getString(R.string.live_room_comment_title));
		// Kept in a field so hideEditTextSoftInput can use it, which means the keyboard can only
		// be hidden after onCreate has run.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mBundle = getIntent().getExtras();
		// Without extras, mCourseId keeps 0 and lessonid stays null; both are still put into the
		// request params.
		if (mBundle != null) {
			mCourseId = mBundle.getInt("CourseId");
			lessonid = mBundle.getString("lessonId");
		}
		mTextLimitView = (TextView) findView(R.id.tv_limit);
		mEditText = (EditText) findView(R.id.editText1);
		mSubmitBtn = (Button) findView(R.id.button1);
		mStartView = (StarView) findView(R.id.start_view);
		mSubmitBtn.setOnClickListener(this);

		initInputLayout();

		mStartView.setmStarItemClickListener(new StarView.OnStarItemClickListener() {

			@Override
			public void onItemClick(View v, int pos) {
				/** pos是从0开始的，所以这里转下pos */
				int position = pos + 1;
				LJLog.e("评价" + position + "星");
				// Tapping the third star gives pos 2, so mRate becomes 3.
				mRate = position;
			}
		});

		/* 140字字数显示 */
		mEditText.addTextChangedListener(new EditChangedListener());
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Registers this activity as the size listener, which makes onSizeChange drive the editor and
	 * button layout.
	 */
	private void initInputLayout() {
		mInputMethodLinearLayout = (InputMethodLinearLayout) findViewById(R.id.input_layout);
		mInputMethodLinearLayout.setOnSizeChangedListenner(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called back by InputMethodLinearLayout when its size changes. When shown is true, the editor
	 * shrinks to 150dp, the button's top margin becomes 0 and the layout gets a top padding of
	 * -10px. When shown is false, the editor returns to 250dp, the padding goes back to zero and
	 * the margin is restored to dim66. The params objects are changed in place and then set back
	 * so that a new layout pass is requested.
	 */
	@Override
	public void onSizeChange(boolean shown, int w, int h) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();

		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSubmitBtn.getLayoutParams();

		if (shown) {
			mInputMethodLinearLayout.setPadding(0, -10, 0, 0);
			layoutParams.height = Tools.DPtoPX(150, mContext);
			layoutParams2.topMargin = Tools.DPtoPX(0, mContext);
		} else {
			mInputMethodLinearLayout.setPadding(0, 0, 0, 0);
			layoutParams.height = Tools.DPtoPX(250, mContext);
			// getDimensionPixelSize already returns pixels, so it is used as the margin directly.
			layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.dim66);
		}
		mEditText.setLayoutParams(layoutParams);
		mSubmitBtn.setLayoutParams(layoutParams2);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.button1) {
			hideEditTextSoftInput(mEditText);
			requestAddComment();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * The parameter has the same name as the field and shadows it, so the token comes from
	 * whichever EditText is passed in.
	 */
	private void hideEditTextSoftInput(EditText mEditText) {
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); // 隐藏键盘
	}

	/**
	 * 添加点评的请求
	 */
	private void requestAddComment() {
		// Checks run in this order and stop at the first failure: network, login, a star rating,
		// then non-empty text. Text made only of spaces passes the last check.
		if (!Tools.isNetworkConnected(mContext)) {
			showToastShort(getString(R.string.network_not_available));
		} else if (!UserSPF.getInstance().isLogin()) {
			showToastShort(getString(R.string.no_login));
		} else if (mRate == 0) {
			showToastShort("评个星吧");
		} else if (mEditText.getText().toString().equals("")) {
			showToastShort("写点什么吧");
		} else {
			showLoadingDialog("添加评论...");

			// 1 = POST
			network(new RequestString(1, "https://liveapi.example/UserComment/AddForLesson", new Response.Listener<String>() {
				@Override
				public void onResponse(String arg0) {
					LJLog.e(arg0);

					Gson gson = new Gson();

				    Type type1=new TypeToken<BaseBean>(){}.getType();
				    BaseBean mCommonBean= (BaseBean)NBSGsonInstrumentation.fromJson(gson, arg0.toString(), type1);

					// The loading dialog is closed after parsing, before either result branch
					// runs.
					dismissDialog();

					if (NetField.netSuccess(mCommonBean)) {
						// 弹出点评成功的提示框
						OneBtnDialog mOneBtnDialog = new OneBtnDialog(mContext, null);
						// The caller gets RESULT_OK only after the user closes the success dialog,
						// not as soon as the response arrives.
						mOneBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();

							}
						});
						mOneBtnDialog.show("温馨提示", "提交成功", "我知道了！");
					} else {
						getDefaultNetWorkError(mCommonBean);
					}
				}
			}, mErrorListener) {

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					// Volley calls this while it builds the request body, so the rating and text
					// are read at send time. Numbers are sent as decimal strings; for example, a
					// course id of 12 becomes "12".
					Map<String, String> params = new HashMap<String, String>();
					params.put("CourseId", mCourseId + "");
					params.put("CourseLessonId", lessonid);
					params.put("Rate", mRate + "");
					params.put("Comment", mEditText.getText().toString());
					return super.getParams(params);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					return getDefaultHeaders();
				}

			});

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		// The back key hides the keyboard and closes the screen through finishAc. It returns true
		// so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideEditTextSoftInput(mEditText);
			finishAc();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @Description 文本监听
	 */
	private class EditChangedListener implements TextWatcher {
		// 输入的最大字数140
		private final int charMaxNum = 140;

		private CharSequence temp;// 监听前的文本

		private int editStart;// 光标开始位置

		private int editEnd;// 光标结束位置

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Counts down from 140; for example, after 30 characters the label reads 还能输入110字.
			mTextLimitView.setText("还能输入" + (charMaxNum - s.length()) + "字");

		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEditText.getSelectionStart();
			editEnd = mEditText.getSelectionEnd();
			// temp is the CharSequence passed to beforeTextChanged. When its length is over 140, a
			// toast is shown, the text from the character before the cursor up to the selection
			// end is deleted, the text is set back, and the cursor is placed at the saved start
			// position.
			if (temp.length() > charMaxNum) {
				showToastShort(getString(R.string.toast_limit_num));
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				mEditText.setText(s);
				mEditText.setSelection(tempSelection);
			}
		}
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		// onStart and onStop report the activity to the application state monitor before calling
		// super.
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
