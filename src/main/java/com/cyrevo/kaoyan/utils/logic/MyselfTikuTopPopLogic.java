/*
 * Turns a caller's list of PopEntity items into a centered single-choice popup and reports which
 * position was picked. The constructor copies each item's short name into its display text and
 * marks only the first item checked, so the list must be non-empty. showPopupWindow creates the
 * BaseListPopupWindow once and gives it this same list object, so the checked flags changed here
 * are what the popup shows. Clicking an unchecked row dismisses the popup, moves the single
 * checked mark to that row and calls onPopItemIdClick with its position.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;

import java.util.ArrayList;
import java.util.List;

//顶部的弹窗更多的科目
public class MyselfTikuTopPopLogic {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private LinearLayout parentLayout;

    List<PopEntity> mDataList = new ArrayList<>();
    private BaseListPopupWindow popupWindow;

    private OnPopClickListener onPopClickListener;

    public MyselfTikuTopPopLogic(Context context, List<PopEntity> dataList, LinearLayout ll_layout) {
        this.mContext = context;
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        this.appCompatActivity = (AppCompatActivity) context;
        this.parentLayout = ll_layout;
        // The caller's list is kept by reference, not copied, so the text and checked changes
        // below alter the caller's own entities.
        this.mDataList = dataList;
        setData();
        setEntityChecked();
    }

    /**
     * 设置数据
     */
    private void setData() {
        for (int i = 0; i < mDataList.size(); i++) {
            PopEntity popEntity = mDataList.get(i);
            popEntity.setText(popEntity.getShortname());
        }
    }

    /**
     * 设置checked
     */
    public void setEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
        }
        // Leaves exactly one checked entry, the first; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        mDataList.get(0).setChecked(true);
    }

    /**
     * 清空checked
     */
    public void clearEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
        }
    }

    /**
     * 显示pop
     */
    public void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new BaseListPopupWindow(mContext);
            popupWindow.setmDataList(mDataList);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        }

        // The item listener is set again on every call, replacing the one from the previous call
        // on the same list view.
        popupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicking the row that is already checked does nothing: the popup stays open and
                // no callback fires.
                if (popupWindow.adapter.getItem(position).isChecked()) {

                } else {
                    popupWindow.dismiss();
                    clearEntityChecked();
                    mDataList.get(position).setChecked(true);

                    if (onPopClickListener != null) {
                        onPopClickListener.onPopItemIdClick(position);
                    }
                }
            }
        });

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * popupWindow点击监听
     */
    public interface OnPopClickListener {
        void onPopItemClick(String str);                //根据名称点击子项

        void onPopItemIdClick(int position);            //根据position点击子项

        void onRightClick();                            //头部右按钮点击
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }
}
