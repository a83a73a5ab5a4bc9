/*
 * Wires the eight BindView fields of RankingActivity to views in its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. The two-argument form lets a caller supply a different root.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  public RankingActivity_ViewBinding(RankingActivity target) {
    // The decor view spans the whole window, so it contains every view the activity set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the given class under source, or construction throws. The
    // field names match those declared in RankingActivity.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_activity_ranking, "field 'mListView'", ListView.class);
    target.iv_activity_ranking_back = Utils.findRequiredViewAsType(source, R.id.iv_activity_ranking_back, "field 'iv_activity_ranking_back'", ImageView.class);
    target.tv_ranking_nickname = Utils.findRequiredViewAsType(source, R.id.tv_ranking_nickname, "field 'tv_ranking_nickname'", TextView.class);
    target.tv_ranking_todonum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_todonum, "field 'tv_ranking_todonum'", TextView.class);
    target.tv_ranking_rank = Utils.findRequiredViewAsType(source, R.id.tv_ranking_rank, "field 'tv_ranking_rank'", TextView.class);
    target.tv_ranking_hundred_after = Utils.findRequiredViewAsType(source, R.id.tv_ranking_hundred_after, "field 'tv_ranking_hundred_after'", TextView.class);
    target.ll_ranking_hundred_before = Utils.findRequiredViewAsType(source, R.id.ll_ranking_hundred_before, "field 'll_ranking_hundred_before'", LinearLayout.class);
    target.iv_my_avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'iv_my_avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    // Clears each field assigned above, so the activity holds no view references after unbind.
    target.mListView = null;
    target.iv_activity_ranking_back = null;
    target.tv_ranking_nickname = null;
    target.tv_ranking_todonum = null;
    target.tv_ranking_rank = null;
    target.tv_ranking_hundred_after = null;
    target.ll_ranking_hundred_before = null;
    target.iv_my_avatar = null;
  }
}
