/*
 * Represents one product entry in a collection listing, joining product details (channel, id,
 * name, status, category, link, validity window, freight, discount, supplier) with the collection
 * record's own id, app, user, time and status fields. Nearly every value is text, including flags
 * and dates, while price, image and extra info are held as PriceData, ProductImgData and
 * ProductExtInfoData objects. Nothing is parsed, converted or checked; each accessor reads or
 * writes one field.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CollectionList
{
	private String ChannelID;
	private String ProductID;
	private String ProductName;
	private String ProductStatus;
	/**
	 * IsOnline and IsReceived are Strings, not booleans, so callers must compare their text rather
	 * than test them directly.
	 */
	private String IsOnline;
	private String CategoryName;
	private String CategoryNo;
	private String ProductLink;
	/**
	 * These three object fields stay null until set, and their getters return the stored objects,
	 * so changes made through them show up here.
	 */
	private PriceData Price;
	private ProductImgData ProductImg;
	private String ProductType;
	private String IsReceived;
	/**
	 * The validity window is kept three ways, raw begin and end, display text for each, and an
	 * extra end text; none is computed from another, so a change to one does not update the rest.
	 */
	private String ValidatBegin;
	private String ValidatBeginText;
	private String ValidatEnd;
	private String ValidatEndText;
	private String ValidatEndTextEx;
	/**
	 * The Prdouct spelling is shared by these fields and their accessors, so a rename must change
	 * all of them together.
	 */
	private String PrdouctFreight;
	private String PrdouctDisCount;
	private String SupplierID;
	private String SupplierName;
	private ProductExtInfoData ProductExtInfo;
	////////////////////////////////////////////////以下字段是collList独有的字段
	private String Collid;
	private String Appid;
	private String Appname;
	private String Colltime;
	private String Userid;
	private String CollUpdatetime;
	/**
	 * Status here is a String, unlike the int Status in AgreementBean and AgreementListBean.
	 */
	private String Status;

	public String getChannelID() {
		return ChannelID;
	}

	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductStatus() {
		return ProductStatus;
	}

	public void setProductStatus(String productStatus) {
		ProductStatus = productStatus;
	}
	
	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String productType) {
		ProductType = productType;
	}

	public String getIsReceived() {
		return IsReceived;
	}

	public void setIsReceived(String isReceived) {
		IsReceived = isReceived;
	}
	
	public PriceData getPrice() {
		return Price;
	}

	public void setPrice(PriceData price) {
		Price = price;
	}

	public ProductImgData getProductImg() {
		return ProductImg;
	}

	public void setProductImg(ProductImgData productImg) {
		ProductImg = productImg;
	}

	public String getProductLink() {
		return ProductLink;
	}

	public void setProductLink(String productLink) {
		ProductLink = productLink;
	}

	public String getCategoryNo() {
		return CategoryNo;
	}

	public void setCategoryNo(String categoryNo) {
		CategoryNo = categoryNo;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	
	public String getValidatBegin() {
		return ValidatBegin;
	}

	public void setValidatBegin(String validatBegin) {
		ValidatBegin = validatBegin;
	}
	
	public String getValidatBeginText() {
		return ValidatBeginText;
	}

	public void setValidatBeginText(String validatBeginText) {
		ValidatBeginText = validatBeginText;
	}
	
	public String getValidatEnd() {
		return ValidatEnd;
	}

	public void setValidatEnd(String validatEnd) {
		ValidatEnd = validatEnd;
	}

	public String getValidatEndText() {
		return ValidatEndText;
	}

	public void setValidatEndText(String validatEndText) {
		ValidatEndText = validatEndText;
	}
	
	public String getValidatEndTextEx() {
		return ValidatEndTextEx;
	}

	public void setValidatEndTextEx(String validatEndTextEx) {
		ValidatEndTextEx = validatEndTextEx;
	}

	/**
	 * Returns the raw text as stored; an unset value is null, not "false".
	 */
	public String getIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(String isOnline) {
		IsOnline = isOnline;
	}

	/**
	 * Discount and freight are text as well, so any arithmetic needs the caller to parse them
	 * first.
	 */
	public String getPrdouctDisCount() {
		return PrdouctDisCount;
	}

	public void setPrdouctDisCount(String prdouctDisCount) {
		PrdouctDisCount = prdouctDisCount;
	}

	public String getPrdouctFreight() {
		return PrdouctFreight;
	}

	public void setPrdouctFreight(String prdouctFreight) {
		PrdouctFreight = prdouctFreight;
	}
	
	public String getSupplierID() {
		return SupplierID;
	}

	public void setSupplierID(String supplierID) {
		SupplierID = supplierID;
	}

	public String getSupplierName() {
		return SupplierName;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	public ProductExtInfoData getProductExtInfo() {
		return ProductExtInfo;
	}

	public void setProductExtInfo(ProductExtInfoData productExtInfo) {
		ProductExtInfo = productExtInfo;
	}
	

	public String getCollid() {
		return Collid;
	}

	public void setCollid(String collid) {
		Collid = collid;
	}

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getAppname() {
		return Appname;
	}

	public void setAppname(String appname) {
		Appname = appname;
	}

	public String getColltime() {
		return Colltime;
	}

	public void setColltime(String colltime) {
		Colltime = colltime;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getCollUpdatetime() {
		return CollUpdatetime;
	}

	public void setCollUpdatetime(String collUpdatetime) {
		CollUpdatetime = collUpdatetime;
	}

	/**
	 * This Status is a separate field from ProductStatus; setting one leaves the other unchanged.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
