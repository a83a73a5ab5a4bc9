/*
 * Builds a title bar with a subject drop-down for several screens, chosen by one of the FLAG_
 * constants given to the constructor. The flag decides which buttons show, which fixed label array
 * fills the popup, and how a pick becomes the code sent to OnPopClickListener. The selected style
 * is kept in the "BANK_CURRENT_TYPE" preference. setEntityChecked reads it to restore the
 * selection, and picks on the question-bank and record screens write it back.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.util.PreferenceUtils;
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.todo.XiZongJieShaoActivity;
import com.cyrevo.kaoyan.utils.KYUtils;

import java.util.ArrayList;
import java.util.List;

public class KaoyanTopPopLogic {
    /**
     * Label arrays for the popup. kemuHomepage serves the question-bank screen, kemuCollect the
     * collect screen and kemuComment the comment screen; every other flag uses kemu.
     */
    private static final String[] kemu = {"英语一", "政治"};
    private static final String[] kemuHomepage = {"英语一", "政治", "西医综合"};
    private static final String[] kemuCollect = {"资讯", "题库", "英语一", "政治"};
    private static final String[] kemuComment = {"资讯", "题库", "英语一", "政治", "微课"};
    private String[] currentkemu;
    /**
     * Filled once by setData from currentkemu. Entry positions match the label array, which the
     * click handler relies on when mapping an index to a code.
     */
    List<PopEntity> mDataList = new ArrayList<PopEntity>();
    LinearLayout mMaxLinearLayout;
    private Context mContext;

    private Activity activity;
    private AppCompatActivity appCompatActivity;
    private TextView tv_title_top_layout;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private Bitmap bitmap_pull_up;
    private ImageView ivPull;
    private BaseListPopupWindow popupWindow;
    /**
     * Appended to labels on the collect and comment branches, so 资讯 becomes 资讯收藏.
     */
    private String endText = "收藏";
    private LinearLayout mllPop;

    public static final int FLAG_QUESTIONBANK = 0;
    public static final int FLAG_PROBLEM = 1;
    public static final int FLAG_NOTE = 2;
    public static final int FLAG_COLLECT = 3;
    public static final int FLAG_RECORD = 4;
    public static final int FLAG_COMMENT = 5;
    public static final int FLAG_MISTAKE = 6;
    private int currentFlag;

    /**
     * The context is cast to both Activity and AppCompatActivity, so it must be an
     * AppCompatActivity. initView must come first because setEntityChecked writes to its title
     * view. setData must come before setEntityChecked, which reads mDataList at index 0 or 1.
     */
    public KaoyanTopPopLogic(Context mContext, int currentFlag, LinearLayout mMaxLinearLayout) {
        this.mContext = mContext;
        this.activity = (Activity) mContext;
        appCompatActivity = (AppCompatActivity) mContext;
        this.mMaxLinearLayout = mMaxLinearLayout;
        this.currentFlag = currentFlag;
        initView();
        setData();
        setEntityChecked();
    }

    private void initView() {
        //拉下按钮
        bitmap_pull_up = KYUtils.rotateBitmap(mContext, R.drawable.pull_down, 180f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_pop_layout, null);
        mllPop = view.findViewById(R.id.ll_title_pop_layout);
        tv_title_top_layout = (TextView) view.findViewById(R.id.tv_title_top_layout);
        //拉下箭头
        ivPull = (ImageView) view.findViewById(R.id.iv_title_layout_pull);
        //返回按钮
        iv_title_layout_back = (ImageView) view.findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) view.findViewById(R.id.iv_title_layout_right);
        // The question-bank screen hides the back button. Collect, record and mistake show back
        // and the right button and hide the pull arrow. Every other flag just shows back.
        if (currentFlag == FLAG_QUESTIONBANK) {
            iv_title_layout_back.setVisibility(View.GONE);
        } else if (currentFlag == FLAG_COLLECT || currentFlag == FLAG_RECORD || currentFlag == FLAG_MISTAKE) {
            iv_title_layout_back.setVisibility(View.VISIBLE);
            iv_title_layout_right.setVisibility(View.VISIBLE);
            ivPull.setVisibility(View.GONE);
        } else {
            iv_title_layout_back.setVisibility(View.VISIBLE);
        }

        //设置popup点击事件
        mllPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // On the collect screen, tapping the title does not open the popup.
                if (currentFlag != FLAG_COLLECT) {
                    showPopupWindow();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        iv_title_layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (appCompatActivity != null) {
                    appCompatActivity.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        iv_title_layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onPopClickListener != null) {
                    onPopClickListener.onRightClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mMaxLinearLayout.addView(view, 0);
    }

    private void setData() {
        if (currentFlag == FLAG_QUESTIONBANK) {
            currentkemu = kemuHomepage;
        } else if (currentFlag == FLAG_COLLECT) {
            currentkemu = kemuCollect;
        } else if (currentFlag == FLAG_COMMENT) {
            currentkemu = kemuComment;
        } else {
            currentkemu = kemu;
        }
        for (int i = 0; i < currentkemu.length; i++) {
            PopEntity item = new PopEntity();
            item.setText(currentkemu[i]);
            item.setCurrentFlag(currentFlag);
            mDataList.add(item);
        }
    }

    public void setEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
        }
        // Defaults to "4" when nothing has been stored, so a first launch selects index 0.
        String bankstyle = PreferenceUtils.getString("BANK_CURRENT_TYPE", "4");
        // Collect and comment ignore the stored style and always start on item 0; for example,
        // collect shows 资讯收藏.
        if (currentFlag == FLAG_COLLECT || currentFlag == FLAG_COMMENT) {
            if (currentFlag == FLAG_COLLECT) {
                tv_title_top_layout.setText(currentkemu[0] + endText);
            } else {
                tv_title_top_layout.setText(currentkemu[0]);
            }
            mDataList.get(0).setChecked(true);
        } else {
            // Only "4" and "6" are recognised, mapping to items 0 and 1. Any other stored value
            // leaves every item unchecked and the title unchanged.
            if ("4".equals(bankstyle)) {
                tv_title_top_layout.setText(currentkemu[0]);
                mDataList.get(0).setChecked(true);
            } else if ("6".equals(bankstyle)) {
                tv_title_top_layout.setText(currentkemu[1]);
                mDataList.get(1).setChecked(true);
            }
        }
    }

    private void showPopupWindow() {
        // The list is handed to the popup only when the popup is created. mDataList is never
        // reassigned in this class, so the popup keeps the same entries.
        if (popupWindow == null) {
            popupWindow = new BaseListPopupWindow(mContext);
            popupWindow.setmDataList(mDataList);
        }

        if (!popupWindow.isShowing()) {
            // 箭头朝上
            ivPull.setImageBitmap(bitmap_pull_up);
            popupWindow.showAsDropDown(mllPop);
        }
        // 列表项点击
        popupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                if (popupWindow.adapter.getItem(i).isChecked()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }

                // Two-choice screens. Only positions 0 and 1 reach the checked-flag update,
                // because the question-bank list's third item returns early, so clearing just
                // indices 0 and 1 is enough.
                if (currentFlag == FLAG_QUESTIONBANK || currentFlag == FLAG_PROBLEM
                        || currentFlag == FLAG_NOTE || currentFlag == FLAG_RECORD || currentFlag == FLAG_MISTAKE) {
                    popupWindow.dismiss();
                    // Picking the third question-bank item opens XiZongJieShaoActivity instead of
                    // changing the selection, so the checked item and the stored style stay as
                    // they were.
                    if (currentFlag == FLAG_QUESTIONBANK && i == 2) {//西医综合
                        mContext.startActivity(new Intent(mContext, XiZongJieShaoActivity.class));
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }

                    mDataList.get(0).setChecked(false);
                    mDataList.get(1).setChecked(false);
                    mDataList.get(i).setChecked(true);
                    tv_title_top_layout.setText(mDataList.get(i).getText());
                    // Position 0 maps to "4" and 1 maps to "6", the same codes setEntityChecked
                    // reads. Only the question-bank and record screens persist the code; the other
                    // screens just report it.
                    if (currentFlag == FLAG_QUESTIONBANK || currentFlag == FLAG_RECORD) {
                        PreferenceUtils.putString("BANK_CURRENT_TYPE", i == 0 ? "4" : "6");
                    }
                    if (onPopClickListener != null) {
                        onPopClickListener.onPopItemClick(i == 0 ? "4" : "6");
                    }
                } else if (currentFlag == FLAG_COLLECT || currentFlag == FLAG_COMMENT) {//收藏和评论
                    // Position 1 (题库) is ignored: the popup stays open and nothing is reported.
                    if (i == 1) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    // Positions 2 and 3 share one title; for example, picking 政治 on the comment
                    // list shows 题库收藏.
                    if (i == 2 || i == 3) {
                        tv_title_top_layout.setText("题库收藏");
                    } else {
                        tv_title_top_layout.setText(mDataList.get(i).getText() + endText);
                    }
                    popupWindow.dismiss();
                    for (int j = 0; j < mDataList.size(); j++) {
                        mDataList.get(j).setChecked(false);
                    }
                    mDataList.get(i).setChecked(true);
                    String str = "4";
                    // Index-to-code mapping: 0 gives "0", 2 keeps the initial "4", 3 gives "6" and
                    // 4 gives "1". Position 1 never reaches this point.
                    switch (i) {
                        case 0:
                            str = "0";
                            break;
                        case 2:
                            break;
                        case 3:
                            str = "6";
                            break;
                        case 4:
                            str = "1";
                            break;
                        default:
                            str = "";
                            break;
                    }
                    onPopClickListener.onPopItemClick(str);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Whenever the popup closes, rotating the kept up-arrow another 180 degrees restores the
        // down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPull.setImageBitmap(KYUtils.rotateBitmap(bitmap_pull_up, 180f));
            }
        });
    }

    private OnPopClickListener onPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onPopItemClick(String bankstyle);

        void onRightClick();
    }


}
