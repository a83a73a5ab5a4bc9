/*
 * Every int defaults to 0 until set and none is range checked, so a page size of 0 or a negative
 * page number is passed through unchanged.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

/**
 * 类目详情-商品列表请求参数
 */
public class CatCourseParam
{
  private int catId;
  private int p ;//当前第几页
  private int pn;//每页几个

  public int getCatId()
  {
    return catId;
  }
  public void setCatId(int catId)
  {
    this.catId = catId;
  }
  public int getP()
  {
    return p;
  }
  public void setP(int p)
  {
    this.p = p;
  }
  public int getPn()
  {
    return pn;
  }
  public void setPn(int pn)
  {
    this.pn = pn;
  }
}
