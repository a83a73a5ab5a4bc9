/*
 * Implements NewsRouter on the "news" host; each method copies its string arguments into extras
 * and navigates, and only toNewsCommentDetail asks for a result, matched on code -1 together with
 * the result Intent.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;
import android.content.Intent;

import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class NewsRouterRouterApiGenerated implements NewsRouter {
  @Override
  public void toNewsDetails(Context context, String id, String mTypeId,
      String categoryId, String title, Callback callback) {
    // Extra keys differ from parameter names: mTypeId goes under type_id, categoryId under
    // category_id and title under news_title, so receivers must read the key names.
    Router.with(context)
        .host("news")
        .path("news_details")
        
        .putString("id",id)
        .putString("type_id",mTypeId)
        .putString("category_id",categoryId)
        .putString("news_title",title)
        .navigate(callback);
  }

  @Override
  public void toNewsSearch(Context context, String typeId, String key,
      Callback callback) {
    // The key argument is stored under search_key.
    Router.with(context)
        .host("news")
        .path("news_search")
        
        .putString("type_id",typeId)
        .putString("search_key",key)
        .navigate(callback);
  }

  @Override
  public void toNewsComment(Context context, String typeId, String id,
      String title, Callback callback) {
    Router.with(context)
        .host("news")
        .path("news_comments")
        
        .putString("type_id",typeId)
        .putString("id",id)
        .putString("news_title",title)
        .navigate(callback);
  }

  @Override
  public void toNewsCommentDetail(Context context, String id, String title,
      String comment, BiCallback<Intent> callback) {
    // title and comment go under news_title and news_comment; the random request code lets the
    // result Intent reach the callback.
    Router.with(context)
        .host("news")
        .path("news_comments_details")
        
        .putString("id",id)
        .putString("news_title",title)
        .putString("news_comment",comment)
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }
}
