/*
 * Describes one book or material attached to a course: string ids, a name, an int type and file
 * size, and an outer link name and URL. The ints read 0 and the strings null until set, and
 * nothing is checked.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * 课程图录实体类
 */
public class CourseBook{
	private String Id;
	private String CourseId;
	private String BookName;
	private int Type;
	private int FileSize;
	private String OuterLinkName;
	private String OuterLinkUrl;
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCourseId() {
		return CourseId;
	}

	public void setCourseId(String courseId) {
		CourseId = courseId;
	}
	
	public String getBookName() {
		return BookName;
	}

	public void setBookName(String bookName) {
		BookName = bookName;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getFileSize() {
		return FileSize;
	}

	public void setFileSize(int fileSize) {
		FileSize = fileSize;
	}

	public String getOuterLinkName() {
		return OuterLinkName;
	}

	public void setOuterLinkName(String outerLinkName) {
		OuterLinkName = outerLinkName;
	}

	/**
	 * Name and URL are separate fields with no link between them; setting one leaves the other as
	 * it was.
	 */
	public String getOuterLinkUrl() {
		return OuterLinkUrl;
	}

	public void setOuterLinkUrl(String outerLinkUrl) {
		OuterLinkUrl = outerLinkUrl;
	}
	
}
