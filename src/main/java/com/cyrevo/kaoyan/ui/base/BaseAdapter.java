package com.cyrevo.kaoyan.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevo.commonlibrary.view.CustomListView;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter that keeps its own copy of the items and inflates one layout per row; subclasses
 * fill each row in operation. The BaseView methods have empty bodies.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter implements BaseView {
    /**
     * 数据
     */
    public List<T> mData = new ArrayList<T>();

    /**
     * item 中view 资源的id
     */
    private int mViewResLayout;

    /**
     * mContext 上下文
     */
    protected Context mContext;
    /**
     * 屏幕宽度 像素
     */
    protected int mWidth;
    /**
     * 屏幕高度 像素
     */
    protected int mHeight;
    /**
     * 屏幕密度
     */
    protected int mDensity;
    /**
     * Static, so all adapter instances share one toast, created with the application context.
     */
    private static Toast mToast;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param layout  item 中view 资源的id
     */
    public BaseAdapter(Context context, int layout) {
        this(null, context, layout);
    }

    /**
     * 构造方法
     *
     * @param datas   数据
     * @param context 上下文
     * @param layout  item 中view 资源的id
     */
    public BaseAdapter(List<T> datas, Context context, int layout) {
        // Items are copied into mData, so later changes to the caller's list are not seen.
        if (datas != null && !datas.isEmpty())
            mData.addAll(datas);
        this.mContext = context;
        this.mViewResLayout = layout;
        getScreenSize();
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setList(List<T> datas) {
        // A null or empty list clears the data and still notifies.
        mData.clear();
        if (datas != null && !datas.isEmpty())
            mData.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param datas
     */
    public void addMoreList(List<T> datas) {
        // Nothing is notified when there is nothing to add.
        if (datas != null && !datas.isEmpty()) {
            mData.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 根据索引删除一条数据
     *
     * @param position
     */
    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        mData.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * 删除一条数据
     *
     * @param model
     */
    public void removeItem(T model) {
        // Matches by equals and removes only the first match. It notifies even when nothing was
        // removed.
        mData.remove(model);
        this.notifyDataSetChanged();
    }

    /**
     * 添加一条数据到指定索引
     *
     * @param position
     * @param model
     */
    public void addItem(int position, T model) {
        // position may equal size to append, as addLastItem does.
        mData.add(position, model);
        this.notifyDataSetChanged();
    }

    /**
     * 添加一条数据到开始位置
     *
     * @param model
     */
    public void addFirstItem(T model) {
        addItem(0, model);
    }

    /**
     * 添加一条数据到末尾
     *
     * @param model
     */
    public void addLastItem(T model) {
        addItem(mData.size(), model);
    }

    /**
     * 更改某条数据
     *
     * @param position
     * @param newModel
     */
    public void setItem(int position, T newModel) {
        mData.set(position, newModel);
        this.notifyDataSetChanged();
    }

    /**
     * 更改某条数据
     *
     * @param oldModel
     * @param newModel
     */
    public void setItem(T oldModel, T newModel) {
        // If oldModel is absent, indexOf returns -1 and set throws IndexOutOfBoundsException.
        setItem(mData.indexOf(oldModel), newModel);
    }

    /**
     * 移动数据
     *
     * @param fromPosition
     * @param toPosition
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Swaps the two items rather than shifting the ones between them: moving 0 to 3 in [a, b,
        // c, d] gives [d, b, c, a].
        Collections.swap(mData, fromPosition, toPosition);
        this.notifyDataSetChanged();
    }

    /**
     * 获取屏幕宽高(像素)
     */
    private void getScreenSize() {
        // A non-null context must be an Activity, or the cast throws ClassCastException. With a
        // null context the sizes stay 0.
        if (mContext != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mWidth = metrics.widthPixels;
            mHeight = metrics.heightPixels;
            // The density is truncated: 2.75 becomes 2 and 1.5 becomes 1.
            mDensity = (int) metrics.density;
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item after inserts, removals or moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored in the view's tag, so recycled rows keep their cached child
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mViewResLayout, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // With an empty list, the row is returned without being filled.
        if (mData != null && mData.size() > 0)
            operation(parent, (ViewHolder) convertView.getTag(), mData.get(position), position);
        return convertView;
    }

    /**
     * 对控件的操作
     *
     * @param parent
     * @param holder
     * @param item
     * @param position
     */
    public abstract void operation(ViewGroup parent, ViewHolder holder, T item, int position);

    /**
     * ViewHolder
     */
    public class ViewHolder {
        // 保存view
        private Map<Integer, View> mViews = new HashMap<Integer, View>();

        private View v;

        public ViewHolder(View v) {
            this.v = v;
        }

        /**
         * 获取子view
         *
         * @param resId 子view id
         * @return 类型
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int resId) {
            View view = null;
            // The check uses containsKey rather than a null result, so an id missing from the
            // layout is cached as null and not searched again.
            if (mViews.containsKey(resId)) {
                view = mViews.get(resId);
                return (T) view;
            }
            view = v.findViewById(resId);
            mViews.put(resId, view);
            // The cast is unchecked: a wrong target type fails with ClassCastException where the
            // result is assigned, not here.
            return (T) view;
        }

        /**
         * 设置TextView的text
         *
         * @param resId 子view id
         * @param text  text
         * @return ViewHolder
         */
        public ViewHolder setText(int resId, String text) {
            TextView view = findViewById(resId);
            view.setText(text);
            return this;
        }

        /**
         * 设置TextView的color
         *
         * @param resId 子view id
         * @param color color
         * @return ViewHolder
         */
        public ViewHolder setTextColor(int resId, int color) {
            TextView view = findViewById(resId);
            view.setTextColor(color);
            return this;
        }

        /**
         * 设置TextView是否可见
         *
         * @param resId 子view id
         * @return ViewHolder
         */
        public ViewHolder setTextVisibility(int resId,int visibility) {
            TextView view = findViewById(resId);
            view.setVisibility(visibility);
            return this;
        }

        /**
         * 设置TextView的text
         *
         * @param resId 子view id
         * @param text  Spanned
         * @return ViewHolder
         */
        public ViewHolder setText(int resId, Spanned text) {
            TextView view = findViewById(resId);
            view.setText(text);
            return this;
        }

        /**
         * 设置ImageView的资源
         *
         * @param resId      子view id
         * @param drawableId drawableId
         * @return ViewHolder
         */
        public ViewHolder setImageResource(int resId, int drawableId) {
            ImageView view = findViewById(resId);
            view.setImageResource(drawableId);
            return this;
        }

        /**
         * 设置ImageView的 Bitmap
         *
         * @param resId 子view id
         * @param bm    Bitmap
         * @return ViewHolder
         */
        public ViewHolder setImageBitmap(int resId, Bitmap bm) {
            ImageView view = findViewById(resId);
            view.setImageBitmap(bm);
            return this;
        }

        /**
         * 控制子view的可见性
         *
         * @param resId      子view id
         * @param visibility 可见性
         * @return ViewHolder
         */
        public ViewHolder setVisibility(int resId, int visibility) {
            View view = findViewById(resId);
            view.setVisibility(visibility);
            return this;
        }

        /**
         * 给子view设置数据源
         *
         * @param resId   子View id
         * @param list    数据
         * @param adapter 给子View 设置的 adapter
         * @return ViewHolder
         */
        public ViewHolder setListView(int resId, List list, BaseAdapter adapter) {
            // The nested adapter's items are replaced before it is attached, so the nested list
            // shows the new data straight away.
            CustomListView view = findViewById(resId);
            adapter.setList(list);
            view.setAdapter(adapter);
            return this;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {

    }

    @Override
    public void showFailureDialog(int code, String msg) {

    }

    private void showSingleToast(String text, int duration) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Needs a non-null context to resolve the string resource.
     */
    public void showToastLong(int ResId) {
        showSingleToast(mContext.getString(ResId), Toast.LENGTH_LONG);
    }

    public void showToastShort(int ResId) {
        showSingleToast(mContext.getString(ResId), Toast.LENGTH_SHORT);

    }

}
