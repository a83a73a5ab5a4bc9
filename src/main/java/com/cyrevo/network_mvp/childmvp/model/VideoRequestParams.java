/*
 * Collects the identifiers for a video request: app, course, lesson, product, merchant and user
 * values, plus a list of user ids. The fields are independent mutable values with no checks;
 * numeric fields are 0 and the others null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class VideoRequestParams
{
  private String AppID;
  /**
   * CourseID and productid are long while LessonID is an int, so a lesson id above
   * Integer.MAX_VALUE cannot be stored.
   */
  private long CourseID;
  private int LessonID;
  private long productid;
  private String merchantCode;
  /**
   * The setter keeps the caller's list reference, so later changes to that list also show through
   * getUserIDs.
   */
  private List<String> userIDs;
  private String cAppID;
  private String UserID;

  public String getUserID()
  {
    return UserID;
  }

  public void setUserID(String userID)
  {
    UserID = userID;
  }

  public String getcAppID()
  {
    return cAppID;
  }

  public void setcAppID(String cAppID)
  {
    this.cAppID = cAppID;
  }

  public String getAppID()
  {
    return AppID;
  }

  public void setAppID(String appID)
  {
    AppID = appID;
  }

  public long getCourseID()
  {
    return CourseID;
  }

  public void setCourseID(long courseID)
  {
    CourseID = courseID;
  }

  public int getLessonID()
  {
    return LessonID;
  }

  public void setLessonID(int lessonID)
  {
    LessonID = lessonID;
  }

  public long getProductid()
  {
    return productid;
  }

  public void setProductid(long productid)
  {
    this.productid = productid;
  }

  public String getMerchantCode()
  {
    return merchantCode;
  }

  public void setMerchantCode(String merchantCode)
  {
    this.merchantCode = merchantCode;
  }

  public List<String> getUserIDs()
  {
    return userIDs;
  }

  public void setUserIDs(List<String> userIDs)
  {
    this.userIDs = userIDs;
  }

}
