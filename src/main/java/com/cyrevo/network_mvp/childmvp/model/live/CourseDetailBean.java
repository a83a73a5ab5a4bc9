/*
 * Describes one course for display and purchase: name, image, teacher, dates, prices, lesson
 * counts, purchase counts, ownership and favorite flags, star count, description, mobile site
 * address and customer service settings. It implements Serializable, and every field is a
 * primitive or a String, so an instance can be passed through Java serialization. The accessors
 * copy values in and out with no checks, and no field is computed from another.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

import java.io.Serializable;

public class CourseDetailBean implements Serializable
{

  private int Id;
  private String Name;
  private String CourseImage;
  /**
   * LimitBuyCount and CurBuyCount are stored separately. Nothing here compares them, so any check
   * of the current count against the limit happens wherever they are read.
   */
  private int LimitBuyCount;
  private int CurBuyCount;
  /**
   * StartDate, EndDate, ValidDate and StopSaleCountDown are kept as raw Strings, so parsing and
   * format checks happen wherever they are read.
   */
  private String StartDate;
  private String EndDate;
  private String ValidDate;
  /**
   * RealPrice is a float and RealPriceStr is a separate String. Setting one does not update the
   * other, so both must be set for them to stay in step.
   */
  private float RealPrice;
  private String RealPriceStr;
  private int LessonCount;
  private String Teacher;
  private String ShowStr;
  private String ReceptionGroupGuid;
  /**
   * The accessors are isOwner and setOwner, so bean-property tools see this as a property named
   * owner rather than IsOwner.
   */
  private boolean IsOwner;
  private boolean InMyFavorites;
  /**
   * FinishedLessonCount is not checked against LessonCount, so nothing here keeps it at or below
   * the lesson count.
   */
  private int FinishedLessonCount;
  private int StarCount;
  private String Description;
  private String MobileSiteUrl;
  /**
   * This int is paired with the CustomerServiceParam string. This class defines no meaning for its
   * values and does not restrict them.
   */
  private int CustomerService;
  private String CustomerServiceParam;
  private String StopSaleCountDown;
  public int getCustomerService()
  {
    return CustomerService;
  }
  public void setCustomerService(int customerService)
  {
    CustomerService = customerService;
  }
  public String getCustomerServiceParam()
  {
    return CustomerServiceParam;
  }
  public void setCustomerServiceParam(String customerServiceParam)
  {
    CustomerServiceParam = customerServiceParam;
  }
  public String getDescription()
  {
    return Description;
  }
  public void setDescription(String description)
  {
    Description = description;
  }
  public String getMobileSiteUrl()
  {
    return MobileSiteUrl;
  }
  public void setMobileSiteUrl(String mobileSiteUrl)
  {
    MobileSiteUrl = mobileSiteUrl;
  }
  public int getStarCount()
  {
    return StarCount;
  }
  public void setStarCount(int starCount)
  {
    StarCount = starCount;
  }
  public int getId()
  {
    return Id;
  }
  public void setId(int id)
  {
    Id = id;
  }
  public String getName()
  {
    return Name;
  }
  public void setName(String name)
  {
    Name = name;
  }
  public String getCourseImage()
  {
    return CourseImage;
  }
  public void setCourseImage(String courseImage)
  {
    CourseImage = courseImage;
  }
  public int getLimitBuyCount()
  {
    return LimitBuyCount;
  }
  public void setLimitBuyCount(int limitBuyCount)
  {
    LimitBuyCount = limitBuyCount;
  }
  public int getCurBuyCount()
  {
    return CurBuyCount;
  }
  public void setCurBuyCount(int curBuyCount)
  {
    CurBuyCount = curBuyCount;
  }
  public String getStartDate()
  {
    return StartDate;
  }
  public void setStartDate(String startDate)
  {
    StartDate = startDate;
  }
  public String getEndDate()
  {
    return EndDate;
  }
  public void setEndDate(String endDate)
  {
    EndDate = endDate;
  }
  public String getValidDate()
  {
    return ValidDate;
  }
  public void setValidDate(String validDate)
  {
    ValidDate = validDate;
  }
  public float getRealPrice()
  {
    return RealPrice;
  }
  public void setRealPrice(float realPrice)
  {
    RealPrice = realPrice;
  }
  public String getRealPriceStr()
  {
    return RealPriceStr;
  }
  public void setRealPriceStr(String realPriceStr)
  {
    RealPriceStr = realPriceStr;
  }
  public int getLessonCount()
  {
    return LessonCount;
  }
  public void setLessonCount(int lessonCount)
  {
    LessonCount = lessonCount;
  }
  public String getTeacher()
  {
    return Teacher;
  }
  public void setTeacher(String teacher)
  {
    Teacher = teacher;
  }
  public String getShowStr()
  {
    return ShowStr;
  }
  public void setShowStr(String showStr)
  {
    ShowStr = showStr;
  }
  public String getReceptionGroupGuid()
  {
    return ReceptionGroupGuid;
  }
  public void setReceptionGroupGuid(String receptionGroupGuid)
  {
    ReceptionGroupGuid = receptionGroupGuid;
  }
  public boolean isOwner()
  {
    return IsOwner;
  }
  public void setOwner(boolean isOwner)
  {
    IsOwner = isOwner;
  }
  public boolean isInMyFavorites()
  {
    return InMyFavorites;
  }
  public void setInMyFavorites(boolean inMyFavorites)
  {
    InMyFavorites = inMyFavorites;
  }
  public int getFinishedLessonCount()
  {
    return FinishedLessonCount;
  }
  public void setFinishedLessonCount(int finishedLessonCount)
  {
    FinishedLessonCount = finishedLessonCount;
  }
  public String getStopSaleCountDown()
  {
    return StopSaleCountDown;
  }
  public void setStopSaleCountDown(String stopSaleCountDown)
  {
    StopSaleCountDown = stopSaleCountDown;
  }

}
