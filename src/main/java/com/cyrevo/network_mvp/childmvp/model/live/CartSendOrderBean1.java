/*
 * Assembles an order request from a list of CartProductsBean items plus channel, user, app, app
 * product, notify app, order type, scene and extra data values. Every value except the product
 * list is a String. Nothing is validated, and any field left unset stays null.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

import java.util.List;

public class CartSendOrderBean1
{
  /**
   * The list is exposed as getCartProductsBean and setCartProductsBean while the field is named
   * Product. A mapper that reads fields sees the key Product, and one that reads bean properties
   * sees cartProductsBean.
   */
  private List<CartProductsBean> Product;
  private String ChannelID;
  private String UserID;
  private String AppID;
  private String AppProductID;
  private String NotifyAppID;
  private String OrderType;
  private String Scene;
  private String ExtentData;


  public String getAppID()
  {
    return AppID;
  }

  public void setAppID(String appID)
  {
    AppID = appID;
  }

  public String getUserID()
  {
    return UserID;
  }

  public void setUserID(String userID)
  {
    UserID = userID;
  }

  public String getChannelID()
  {
    return ChannelID;
  }

  public void setChannelID(String channelID)
  {
    ChannelID = channelID;
  }

  public List<CartProductsBean> getCartProductsBean()
  {
    return Product;
  }

  public void setCartProductsBean(List<CartProductsBean> cartProductsBean)
  {
    Product = cartProductsBean;
  }

  public String getNotifyAppID()
  {
    return NotifyAppID;
  }

  public void setNotifyAppID(String notifyAppID)
  {
    NotifyAppID = notifyAppID;
  }

  public String getOrderType()
  {
    return OrderType;
  }

  public void setOrderType(String orderType)
  {
    OrderType = orderType;
  }

  public String getScene()
  {
    return Scene;
  }

  public void setScene(String scene)
  {
    Scene = scene;
  }

  public String getExtentData()
  {
    return ExtentData;
  }

  public void setExtentData(String extentData)
  {
    ExtentData = extentData;
  }

  public String getAppProductID()
  {
    return AppProductID;
  }

  public void setAppProductID(String appProductID)
  {
    AppProductID = appProductID;
  }




}
