/*
 * Sets a ToolsActivity's title from its launch extras by passing the intent's extras to the Bundle
 * overload; injectService is empty.
 */
package com.cyrevo.kaoyan.common.ui.tools;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class ToolsActivity_inject implements Inject<ToolsActivity> {
  @Override
  public void injectService(ToolsActivity target) {
  }

  @Override
  public void injectAttrValue(ToolsActivity target) {
    injectAttrValue(target,target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(ToolsActivity target, Bundle bundle) {
    // getExtras yields null when the intent has no extras, and the title then keeps its current
    // value.
    if(bundle==null){
      return;
    }
    target.setMTitle(ParameterSupport.getString(bundle,"title",target.getMTitle()));
  }
}
