/*
 * Fills a BrowserActivity's title and url from its launch extras: the one-argument injectAttrValue
 * fetches the intent's extras and hands them to the Bundle form, and injectService does nothing.
 */
package com.cyrevo.kaoyan.common.ui.browser;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class BrowserActivity_inject implements Inject<BrowserActivity> {
  @Override
  public void injectService(BrowserActivity target) {
  }

  @Override
  public void injectAttrValue(BrowserActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(BrowserActivity target, Bundle bundle) {
    if(bundle==null){
      return;
    }
    // Each field's current value is passed as the fallback, so a missing key leaves that field
    // unchanged.
    target.setMTitle(ParameterSupport.getString(bundle,"title",target.getMTitle()));
    target.setMUrl(ParameterSupport.getString(bundle,"url",target.getMUrl()));
  }
}
