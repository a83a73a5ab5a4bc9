/*
 * Builds a title bar with a drop-down list for picking a question-bank subject. The constructor
 * inserts the bar into the given container, copies each entry's short name into its display text,
 * and checks the entry whose product id matches the stored subject. Tapping the title opens a list
 * popup over the same entries. Picking an unchecked entry updates the title and the checked flags,
 * then reports the index through OnPopClickListener.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.content.Context;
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
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.KYUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 题库科目选择弹窗
 */
public class KaoyanTiKuTopPopLogic {
    /**
     * Popup entries. refreshData replaces the whole list, and the items themselves are changed in
     * place (display text and checked flag).
     */
    List<PopEntity> mDataList = new ArrayList<PopEntity>();
    LinearLayout mMaxLinearLayout;
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private TextView tv_title_top_layout;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private Bitmap bitmap_pull_up;
    private ImageView ivPull;
    private BaseListPopupWindow popupWindow;
    private LinearLayout mllPop;

    /**
     * The context is cast without a check and later used by the back button to finish the screen,
     * so it must be an AppCompatActivity. initView must run first because setEntityChecked writes
     * to the title view it creates.
     */
    public KaoyanTiKuTopPopLogic(Context mContext, List<PopEntity> mDataList, LinearLayout mMaxLinearLayout) {
        this.mContext = mContext;
        appCompatActivity = (AppCompatActivity) mContext;

        this.mMaxLinearLayout = mMaxLinearLayout;
        this.mDataList = mDataList;
        initView();
        setData();
        setEntityChecked();
    }

    /**
     * Swaps in a new list and reapplies text and checked state. The open popup gets the new list
     * the next time it is shown, because showPopupWindow passes mDataList on every open.
     */
    public void refreshData(List<PopEntity> mDataList) {
        this.mDataList = mDataList;
        setData();
        setEntityChecked();
    }

    private void initView() {
        // 拉下按钮
        bitmap_pull_up = KYUtils.rotateBitmap(mContext, R.drawable.pull_down, 180f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_pop_layout, null);
        mllPop = view.findViewById(R.id.ll_title_pop_layout);
        tv_title_top_layout = (TextView) view.findViewById(R.id.tv_title_top_layout);
        // 拉下箭头
        ivPull = (ImageView) view.findViewById(R.id.iv_title_layout_pull);
        // 返回按钮
        iv_title_layout_back = (ImageView) view.findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) view.findViewById(R.id.iv_title_layout_right);

        // 设置popup点击事件
        mllPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showPopupWindow();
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

        // Index 0 places the bar above anything the container already holds.
        mMaxLinearLayout.addView(view, 0);
    }

    private void setData() {
        for (int i = 0; i < mDataList.size(); i++) {
            PopEntity item = mDataList.get(i);
            item.setText(item.getShortname());
        }
    }


    /**
     * Clears every entry, then checks each one whose product id equals the stored tiku subject and
     * puts its short name in the title. If several entries match, the last one sets the title. If
     * none match, nothing is checked and the title keeps its previous text.
     */
    public void setEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
            if (mDataList.get(i).getProductid() == UserSPF.getInstance().getTikuSubject()) {
                tv_title_top_layout.setText(mDataList.get(i).getShortname());
                mDataList.get(i).setChecked(true);
            }
        }
    }

    public void clearEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
        }
    }

    private void showPopupWindow() {
        // The popup is created on first open and reused after that.
        if (popupWindow == null) {
            popupWindow = new BaseListPopupWindow(mContext);
        }
        popupWindow.setmDataList(mDataList);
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
                // Choosing the entry that is already checked does nothing and leaves the popup
                // open.
                if (popupWindow.adapter.getItem(i).isChecked()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                popupWindow.dismiss();
                tv_title_top_layout.setText(mDataList.get(i).getShortname());
                clearEntityChecked();
                mDataList.get(i).setChecked(true);
                if (onPopClickListener != null) {
                    onPopClickListener.onPopItemIdClick(i);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Rotating the kept up-arrow a further 180 degrees restores the down arrow however the
        // popup was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPull.setImageBitmap(KYUtils.rotateBitmap(bitmap_pull_up, 180f));
            }
        });
    }

    public void showBack() {
        iv_title_layout_back.setVisibility(View.VISIBLE);
    }

    private OnPopClickListener onPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onPopItemClick(String bankstyle);

        void onPopItemIdClick(int index);

        void onRightClick();
    }


}
