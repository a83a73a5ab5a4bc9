/*
 * Shows each emoji string of the adapter's list as the text of the tv TextView inside the row
 * layout passed to the constructor. BaseAdapter supplies the list handling and the view holder
 * used by operation.
 */
package com.cyrevo.module.commentnew.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;

public class EmojiAdapter extends BaseAdapter<String> {

    ItemClickListener mItemClickListener;

    private int tempPosition = 0;

    public EmojiAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, String emojiString, final int position) {
        // Only the text is bound here; the row holds no other state per position.
        TextView view = vh.findViewById(R.id.tv);
        view.setText(emojiString);
    }


    public interface ItemClickListener {
        void onEmojiItemClick(int position);
    }

    public void setListItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
