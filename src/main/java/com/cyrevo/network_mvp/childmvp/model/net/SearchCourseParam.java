/*
 * Combines a title with a category id and paging values for a search. The ints default to 0 and
 * title to null until set, and no value is range checked or trimmed.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

/**
 * 直播课程搜索的参数
 */
public class SearchCourseParam
{
  private int catId;
  private int p ;//当前第几页
  private int pn;//每页几个
  private String title;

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
  public String getTitle()
  {
    return title;
  }
  public void setTitle(String title)
  {
    this.title = title;
  }
}
