/*
 * Implements CommonRouter with three routes on the "common" host; each forwards its string
 * arguments as extras and navigates with the caller's callback, using no request code.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;

import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class CommonRouterRouterApiGenerated implements CommonRouter {
  @Override
  public void toMainView(Context context, Callback callback) {
    Router.with(context)
        .host("common")
        .path("common_main")
        
        .navigate(callback);
  }

  @Override
  public void toBrowserView(Context context, String url, String title,
      Callback callback) {
    // url and title use the same keys that BrowserActivity_inject reads back.
    Router.with(context)
        .host("common")
        .path("common_browser")
        
        .putString("url",url)
        .putString("title",title)
        .navigate(callback);
  }

  @Override
  public void toToolsView(Context context, String title, Callback callback) {
    // title uses the same key that ToolsActivity_inject reads into its target.
    Router.with(context)
        .host("common")
        .path("common_tools")
        
        .putString("title",title)
        .navigate(callback);
  }
}
