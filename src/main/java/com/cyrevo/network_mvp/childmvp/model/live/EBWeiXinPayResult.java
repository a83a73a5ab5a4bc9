/*
 * Wraps a single payment-success flag that is fixed in the constructor; with no setter, it cannot
 * change afterward.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

public class EBWeiXinPayResult
{

  private boolean paySuccess;

  public EBWeiXinPayResult(boolean paysuccess)
  {
    this.paySuccess= paysuccess;
  }
  public boolean isPaySuccess()
  {
    return paySuccess;
  }




}
