/*
 * Binds rows of saved articles, each with a thumbnail loaded through GlideUtils behind a
 * placeholder, a title, the collect time and a category name. A tap on the row content opens
 * InformationDetailAc with the article and category ids. A tap on the delete area in the swipe
 * menu opens a TwoBtnDialog. Its confirm button dismisses the dialog, closes that row's swipe menu
 * and hands the article id and row position to the CollectionPresenter. The adapter does not
 * remove the item from its own list; that is left to the presenter's response.
 */
package com.cyrevo.kaoyan.ui.adapter.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.activity.information.InformationDetailAc;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.InformationCollectionEntity;
import com.cyrevo.network_mvp.childmvp.presenter.CollectionPresenter;

public class InformationCollectionAdapter extends BaseAdapter<InformationCollectionEntity> {

        /**
         * One dialog field serves every row. Each delete tap replaces it, so the confirm listener
         * dismisses whichever dialog was created last.
         */
        private TwoBtnDialog singleclearBtnDialog;
        private CollectionPresenter presenter;
        /**
         * Hides the inherited mContext of the same name. It holds the same constructor argument
         * that is passed to super.
         */
        private Context mContext;

        public InformationCollectionAdapter(Context mContext, @LayoutRes int mViewResLayout, CollectionPresenter presenter) {
                super(mContext, mViewResLayout);
                this.presenter = presenter;
                this.mContext = mContext;
        }

        @Override
        public void operation(final ViewGroup convertView, final ViewHolder vh, final InformationCollectionEntity informationCollectionEntity, final int position) {
                GlideUtils.display(mContext, informationCollectionEntity.getThumb(), (ImageView) vh.findViewById(R.id.iv_img), R.drawable.middle_live_pic, R.drawable.middle_live_pic);
                vh.setText(R.id.tv_title, informationCollectionEntity.getTitle());
                vh.setText(R.id.tv_time, informationCollectionEntity.getCollect_time_new());
                vh.setText(R.id.tv_type, informationCollectionEntity.getCatname());

                // Captured as final so that the confirm click closes the swipe menu of this row,
                // not of another row.
                final EasySwipeMenuLayout easySwipeMenuLayout = vh.findViewById(R.id.easyswipemenulayout);

                vh.findViewById(R.id.content).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                                Intent intent = new Intent(mContext, InformationDetailAc.class);
                                Bundle bundle = new Bundle();
                                // The bundle keys are InformationDetailAc's own constants, so the
                                // detail screen can read the ids back.
                                bundle.putString(InformationDetailAc.ArticlesId, informationCollectionEntity.getArt_id());
                                bundle.putString(InformationDetailAc.CategoryId, informationCollectionEntity.getCatid());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);

                        }
                });

                vh.findViewById(R.id.ll_item_collection_information_delete).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                                singleclearBtnDialog = null;
                                singleclearBtnDialog = new TwoBtnDialog(mContext, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // The enter and exit calls bracket the whole click
                                                // so the instrumentation times the delete request
                                                // with it.
                                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                                singleclearBtnDialog.dismiss();
                                                easySwipeMenuLayout.resetStatus();
                                                // The position is the one captured when this row was
                                                // bound. The presenter receives it next to the
                                                // article id so it can locate the row to drop.
                                                presenter.deleteMyInformationCollection(informationCollectionEntity.getArt_id(), position);
                                                NBSActionInstrumentation.onClickEventExit();
                                        }
                                });
                                if (!singleclearBtnDialog.isShowing()) {
                                        singleclearBtnDialog.show("是否删除该条收藏记录？");
                                }
                        }
                });


        }
}
