/*
 * Switches a comment input between the soft keyboard and an emoji panel sized to the keyboard's
 * measured height, and also drives an expandable edit area and a 500-character counter. Callers
 * hand views in through the setters, which install the click, touch and text listeners;
 * setEmojiList must come before setLinearLayout, and setEmojiLayout and setEditAndContentView must
 * both run before any listener fires, because the handlers use views from both. While the keyboard
 * and panel swap, the content view is held at a fixed height with weight 0, and weight 1 is
 * restored 200 ms later through the handler. The measured keyboard height is kept in a field and
 * in SharedPreferences.
 */
package com.cyrevo.module.commentnew.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.galverel.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyboard {
    private Activity activity;
    private SharedPreferences sharedPreferences;
    private View emojiPanelView;
    private static final String EMOJI_KEYBORAD = "EMOJI_KEYBORAD";
    private static final String KEY_SOFT_KEYBOARD_HEIGHT = "SoftKeyboardHeight";
    /**
     * Fallback panel height, used only when neither a live measurement nor a stored value is
     * available.
     */
    private static final int SOFT_KEYBOARD_HEIGHT_DEFAULT = 654;
    private OnEmojiPanelVisibilityChangeListener emojiPanelVisibilityChangeListener;
    private View contentView;
    /**
     * Cached on the first lockContentViewHeight call; 0 means not captured yet.
     */
    private int contentViewHeight;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    private Handler handler;
    private ImageView emoji_delete;
    private List<String> emojiList;
    private LinearLayout ll_expand_switch, ll_editpanel;
    private ImageView iv_expand;
    private int expandFlag = -1;// -1收缩 0全屏
    /**
     * Both heights use 0 to mean "not captured yet" and are filled in lazily from the live layout
     * on first use.
     */
    private int defaultEditHeight = 0;
    private int expandEditHeight = 0;
    private LinearLayout ll_add_vertical;
    /**
     * Last measured keyboard height, reused by setEmojiPanelViewHeight so the panel takes the
     * keyboard's place at the same size.
     */
    private int softKeyboardHeight;

    public static interface OnEmojiPanelVisibilityChangeListener {
        //显示表情面板
        void onShowEmojiPanel();

        //隐藏表情面板
        void onHideEmojiPanel();
    }

    public EmojiKeyboard(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences(EMOJI_KEYBORAD, Context.MODE_PRIVATE);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which the visible-frame
        // measurement in getSoftKeyboardHeight depends on.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initHandler();
    }

    public void setEmojiList(List<String> emojiList) {
        this.emojiList = emojiList;
    }

    public void setEmojiLayout(View framelayout_emoji, ImageView emoji_delete, View emojiPanelSwitchView) {
        this.emojiPanelView = framelayout_emoji;
        this.emoji_delete = emoji_delete;
        emojiPanelSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each swap is wrapped in lock/unlock so the content view keeps its height while
                // one input area replaces the other; with no keyboard open there is nothing to
                // swap, so the last branch skips the lock.
                if (emojiPanelView.isShown()) {
                    lockContentViewHeight();
                    hideEmojiPanel(true);
                    unlockContentViewHeight();
                } else {
                    if (isSoftKeyboardShown()) {
                        lockContentViewHeight();
                        showEmojiPanel();
                        unlockContentViewHeight();
                    } else {
                        showEmojiPanel();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        emoji_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteContentLogic();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 删除内容逻辑
     */
    private void deleteContentLogic() {

        String content = TextViewUtils.getInputContent(editText);
        if(content == null) {
            return;
        }
        String result;
        // If the last char lies outside the listed ranges, for example the trailing half of a
        // surrogate pair (0xD800–0xDFFF), two chars are removed so the whole pair goes; otherwise
        // one is. For "ab", 'b' (0x62) is in range, so the result is "a".
        boolean isEmojiCharacter = isEmojiCharacter(content.charAt(content.length() - 1));
        if(!isEmojiCharacter) {
            result = content.substring(0, content.length() - 2);
        } else {
            result = content.substring(0, content.length() - 1);
        }
        // Replaces the whole text and moves the cursor to the end, so a deletion always acts on
        // the tail, wherever the cursor was.
        editText.setText(result);
        editText.setSelection(result.length());
    }

    public void setEditAndContentView(EditText editText, View contentView, final TextView text_num) {
        this.editText = editText;
        this.contentView = contentView;
        this.inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the panel is open hides the panel and brings back the
                // keyboard; returning false lets the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && emojiPanelView.isShown()) {
                    lockContentViewHeight();
                    hideEmojiPanel(true);
                    unlockContentViewHeight();
                }
                return false;
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = TextViewUtils.getInputContent(editText);
                if(content == null) {
                    text_num.setText("0/500");
                } else {
                    // Above 500 only a toast is shown and the counter keeps its previous value.
                    if(content.length() > 500) {
                        KYUtils.showToast("最多输入500字");
                    } else {
                        text_num.setText(content.length() + "/500");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap on the content area closes whichever input is open: the panel if it is
                // showing, otherwise the keyboard.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiPanelView.isShown()) {
                        hideEmojiPanel(false);
                    } else if (isSoftKeyboardShown()) {
                        hideSoftKeyboard();
                    }
                }
                return false;
            }
        });
    }

    public void setExpandView(ImageView iv_expand, LinearLayout ll_expand_switch,
                              LinearLayout ll_editpanel) {
        this.ll_expand_switch = ll_expand_switch;
        this.ll_editpanel = ll_editpanel;
        this.iv_expand = iv_expand;
        ll_expand_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // expandFlag is -1 when collapsed and 0 when expanded, so any value other than -1
                // collapses.
                if (expandFlag != -1) {
                    shortEditLayout();
                } else
                    expandEditLayout();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setLinearLayout(LinearLayout ll_add_vertical) {
        this.ll_add_vertical = ll_add_vertical;
        // Builds rows of 8 emoji cells. With 20 emojis, i runs from 0 to 2 and the rows hold
        // indexes 0–7, 8–15 and 16–19, because endIndex is clamped to the list size.
        for (int i = 0; i <= emojiList.size() / 8; i++) {
            final List<String> rowList = new ArrayList<>();
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int startIndex = i * 8;
            int endIndex = startIndex + 8;
            if (endIndex >= emojiList.size()) {
                endIndex = emojiList.size();
            }
            for (int j = startIndex; j < endIndex; j++) {
                rowList.add(emojiList.get(j));
                View view = activity.getLayoutInflater().inflate(R.layout.item_emoji, null);
                TextView tv = (TextView) view.findViewById(com.cyrevo.kaoyan.R.id.tv);
                tv.setText(emojiList.get(j));
                // Captures the index in a final copy so each click listener inserts its own emoji.
                final int finalJ = j;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mOnEmojiClick(finalJ);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                linearLayout.addView(view);
            }
            ll_add_vertical.addView(linearLayout);
        }
    }

    private void mOnEmojiClick(int position) {
        String content = TextViewUtils.getInputContent(editText);
        String result;
        if(content == null) {
            result = emojiList.get(position);
        } else {
            // Appends at the end rather than at the cursor, then moves the cursor to the end.
            result = content + emojiList.get(position);
        }
        editText.setText(result);
        editText.setSelection(result.length());
    }


    public void shortEditLayout() {
        LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) ll_editpanel.getLayoutParams();
        // The first collapse records the edit panel's current laid-out height as the collapsed
        // height.
        if (defaultEditHeight == 0){
            defaultEditHeight = ll_editpanel.getHeight();
        }
        editLayoutParams.height = defaultEditHeight;
        ll_editpanel.setLayoutParams(editLayoutParams);
        expandFlag = -1;
        iv_expand.setImageDrawable(activity.getResources().getDrawable(com.cyrevo.kaoyan.R.drawable.icon_zhankai));
        // Re-applies the keyboard height to the panel, which has an effect only if the panel is
        // showing.
        setEmojiPanelViewHeight();
    }

    /**
     * 展开Edit布局
     */
    public void expandEditLayout() {
        LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) ll_editpanel.getLayoutParams();

        if (defaultEditHeight == 0){
            defaultEditHeight = ll_editpanel.getHeight();
        }

        if (expandEditHeight == 0){
            // Expanded height is the collapsed height plus the content view's height, captured
            // once. For example, 300 + 900 gives 1200, so the edit panel takes over the content
            // area.
            expandEditHeight = defaultEditHeight + contentView.getHeight();
        }

        editLayoutParams.height = expandEditHeight;
        ll_editpanel.setLayoutParams(editLayoutParams);
        expandFlag = 0;
        iv_expand.setImageDrawable(activity.getResources().getDrawable(com.cyrevo.kaoyan.R.drawable.icon_suofang));
    }

    private int getSoftKeyboardHeightLocalValue() {
        return sharedPreferences.getInt(KEY_SOFT_KEYBOARD_HEIGHT, SOFT_KEYBOARD_HEIGHT_DEFAULT);
    }

    private boolean isSoftKeyboardShown() {
        // A 0 measurement means the visible frame fills the available height, which is read as the
        // keyboard being closed.
        return getSoftKeyboardHeight() != 0;
    }

    public void showSoftKeyboard(boolean ifNeedSaveStoredKeyboardHeight) {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
        if (ifNeedSaveStoredKeyboardHeight) {
            // Waits 200 ms so the keyboard has time to open and resize the window before its
            // height is measured and stored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSoftKeyboardHeight();
                }
            }, 200L);
        }
    }

    public void hideSoftKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showEmojiPanel() {
        // Measured before hideSoftKeyboard, while the keyboard may still be up; if that gives 0,
        // the stored value or the 654 default is used.
        if (softKeyboardHeight == 0) softKeyboardHeight = getSoftKeyboardHeight();
        if (softKeyboardHeight == 0) softKeyboardHeight = getSoftKeyboardHeightLocalValue();
        hideSoftKeyboard();
        emojiPanelView.setVisibility(View.VISIBLE);
        setEmojiPanelViewHeight();
        emoji_delete.setVisibility(View.VISIBLE);
        if (emojiPanelVisibilityChangeListener != null) {
            emojiPanelVisibilityChangeListener.onShowEmojiPanel();
        }
    }


    public void hideEmojiPanel(boolean showSoftKeyboard) {
        // The panel is hidden and the listener notified only if it was showing, so repeated calls
        // do not fire onHideEmojiPanel twice.
        if (emojiPanelView.isShown()) {
            emojiPanelView.setVisibility(View.GONE);
            emoji_delete.setVisibility(View.GONE);
            if (emojiPanelVisibilityChangeListener != null) {
                emojiPanelVisibilityChangeListener.onHideEmojiPanel();
            }
        }
        if (showSoftKeyboard) {
            showSoftKeyboard(false);
        }
    }

    private void lockContentViewHeight() {
        // Weight 0 stops the LinearLayout from giving the content view extra space, so it keeps
        // the fixed height set by setContentViewHeight while the window resizes.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        if (contentViewHeight == 0) {
            contentViewHeight = contentView.getHeight();
        }
        setContentViewHeight();
        localLayoutParams.weight = 0.0F;
    }

    private void unlockContentViewHeight() {
        // Restored after the same 200 ms delay the keyboard measurement uses, so the content view
        // stays fixed until the resize has settled.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
                setContentViewHeight();
            }
        }, 200L);
    }

    public void lockEmojiPanelViewHeight() {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) emojiPanelView.getLayoutParams();
        setEmojiPanelViewHeight();
        localLayoutParams.weight = 0.0F;
    }

    public void unEmojiPanelViewHeight() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setEmojiPanelViewHeight();
            }
        }, 200L);
    }

    private int getSoftKeyboardHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Keyboard height is the available screen height minus the visible frame height minus the
        // status bar. For example, 2000 − 1300 − 60 = 640, which is stored. A 0 result is not
        // stored, so the last real measurement survives.
        int height = ScreentUtils.getAvailableScreenHeight(activity) - visibleHeight - ScreentUtils.getStatusBarHeight(activity);
        if (height != 0)
            sharedPreferences.edit().putInt(KEY_SOFT_KEYBOARD_HEIGHT, height).apply();
        softKeyboardHeight = height;
        return height;
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the calling thread, so the constructor
        // must run on a thread with a looper, normally the UI thread.
        this.handler = new Handler();
    }

    public void setContentViewHeight() {
        // Expanded mode gives the content view height 0; otherwise it gets the height cached at
        // the first lock.
        if(this.expandFlag == 0) {
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).height = 0;
        } else {
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).height = contentViewHeight;
        }
    }

    public void setEditLayoutHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_editpanel.getLayoutParams();
        if (expandFlag == 0) {
            layoutParams.height = expandEditHeight;
        } else {
            if (defaultEditHeight == 0) {
                defaultEditHeight = ll_editpanel.getHeight();
            }
            layoutParams.height = defaultEditHeight;
        }
    }

    public void setEmojiPanelViewHeight() {
        // isShown is also false when an ancestor is hidden, and in that case the height is left as
        // it is.
        if (emojiPanelView.isShown()) {
            emojiPanelView.getLayoutParams().height = softKeyboardHeight;
        }
    }

    /**
     * Stops the field from taking focus or opening the long-press menu; setEditTextable restores
     * all three flags.
     */
    public void setEditTextUnable() {
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        this.editText.setLongClickable(false);
    }

    public void setEditTextable() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.setLongClickable(true);
    }

    public int getEmojiPanelViewHeight() {
        return emojiPanelView.getHeight();
    }

    public void setEmoticonPanelVisibilityChangeListener(OnEmojiPanelVisibilityChangeListener listener) {
        this.emojiPanelVisibilityChangeListener = listener;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
