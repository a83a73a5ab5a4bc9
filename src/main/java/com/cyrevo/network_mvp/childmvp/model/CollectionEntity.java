/*
 * Stores one saved question entry: category, collection and question ids, a memo, the question
 * name, and creation time both as a Unix number and as text. Fields have package access, so
 * classes in this package can read them without the accessors.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CollectionEntity
{
	int CategoryId;
	String CategoryName;
	long CreateDateUnix;
	int CollectionID;
	String QuestionID;
	String Memo;
	
	public int getCategoryId()
	{
		return CategoryId;
	}
	public void setCategoryId(int categoryId)
	{
		CategoryId = categoryId;
	}
	public String getCategoryName()
	{
		return CategoryName;
	}
	public void setCategoryName(String categoryName)
	{
		CategoryName = categoryName;
	}
	public long getCreateDateUnix()
	{
		return CreateDateUnix;
	}
	public void setCreateDateUnix(long createDateUnix)
	{
		CreateDateUnix = createDateUnix;
	}
	public int getCollectionID()
	{
		return CollectionID;
	}
	public void setCollectionID(int collectionID)
	{
		CollectionID = collectionID;
	}
	public String getQuestionID()
	{
		return QuestionID;
	}
	public void setQuestionID(String questionID)
	{
		QuestionID = questionID;
	}
	public String getMemo()
	{
		return Memo;
	}
	public void setMemo(String memo)
	{
		Memo = memo;
	}
	public String getQuestionName()
	{
		return QuestionName;
	}
	public void setQuestionName(String questionName)
	{
		QuestionName = questionName;
	}
	public String getCreateDate()
	{
		return CreateDate;
	}
	public void setCreateDate(String createDate)
	{
		CreateDate = createDate;
	}

	/**
	 * Declared after the accessors but used by them like any other field; the text CreateDate is
	 * never derived from CreateDateUnix, so each must be set on its own.
	 */
	String QuestionName;
	String CreateDate;
}
