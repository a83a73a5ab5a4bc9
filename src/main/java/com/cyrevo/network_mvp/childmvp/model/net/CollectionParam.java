/*
 * Adds artid, userid and object String fields to whatever NetBaseBean holds. Each is null until
 * set, and the setters store values as given, without checks.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

/**
 * 资讯相关收藏请求的参数
 */
public class CollectionParam extends NetBaseBean
{
  private String artid;
  private String userid;
  private String object;

  public String getArtid()
  {
    return artid;
  }

  public void setArtid(String artid)
  {
    this.artid = artid;
  }

  public String getObject()
  {
    return object;
  }

  public void setObject(String object)
  {
    this.object = object;
  }

  public String getUserid()
  {
    return userid;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }

}
