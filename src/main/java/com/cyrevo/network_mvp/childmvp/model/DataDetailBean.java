/*
 * Describes one downloadable item and its download progress, and turns itself into ContentValues
 * for storage. Fields are filled by either constructor or by the setters, and the status starts as
 * not downloaded. toContentValues maps each field to a column name taken from the string
 * constants. The class is Serializable, so instances can be passed whole wherever Java
 * serialization is used.
 */
package com.cyrevo.network_mvp.childmvp.model;

import android.content.ContentValues;

import com.cyrevo.kaoyan.spf.UserSPF;

import java.io.Serializable;

public class DataDetailBean implements Serializable {

    /**
     * Download states: -1 is the default for a new bean, 0 connected, 1 in progress and 2
     * finished; only setDownloadStatus changes the state.
     */
    public static final int DOWNLOAD_STATUS_UNDOWNLOAD = -1;
    public static final int DOWNLOAD_STATUS_CONNECTED = 0;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATUS_DOWNLOADED = 2;

    /**
     * Column keys used by toContentValues. COURSE_ID stores PackageId and SHARELINK_URL stores
     * ShareLink, so for those two the key name differs from the field name.
     */
    public static final String ID = "Id";
    public static final String USER_ID = "UserId";
    public static final String COURSE_ID = "CourseId";
    public static final String BOOK_NAME = "BookName";
    public static final String TYPE = "Type";
    public static final String FILE_SIZE = "FileSize";
    public static final String OUTERLINK_NAME = "OuterLinkName";
    public static final String OUTERLINK_URL = "OuterLinkUrl";
    public static final String SHARELINK_URL = "ShareLinkUrl";
    public static final String PATH = "path";
    public static final String DOWNLOADED_SIZE = "DownloadedSize";
    public static final String DOWNLOAD_STATUS = "DownloadStatus";

    private int Id;
    private int UserId;
    private int PackageId;
    private String BookName;
    private int Type;
    private int FileSize;
    private String OuterLinkName;
    private String OuterLinkUrl;
    private String Path;
    private int DownloadedSize;
    /**
     * Starts at DOWNLOAD_STATUS_UNDOWNLOAD, so a bean built by either constructor reports -1 until
     * a status is set.
     */
    private int DownloadStatus = DOWNLOAD_STATUS_UNDOWNLOAD;
    private String ShareLink;

    public DataDetailBean() {
    }

    /**
     * Leaves ShareLink null and DownloadStatus at -1; set them afterwards if they must reach
     * toContentValues.
     */
    public DataDetailBean(int id, int userId, int packageId, String bookName, int type, String outerLinkName, String outerLinkUrl, String path, int downloadedSize, int fileSize) {
        Id = id;
        UserId = userId;
        PackageId = packageId;
        BookName = bookName;
        Type = type;
        OuterLinkName = outerLinkName;
        OuterLinkUrl = outerLinkUrl;
        Path = path;
        DownloadedSize = downloadedSize;
        FileSize = fileSize;
    }

    public String getShareLink() {
        return ShareLink;
    }

    public void setShareLink(String shareLink) {
        ShareLink = shareLink;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the id from the UserSPF singleton, not the UserId field; the field set by setUserId
     * or the constructor is what toContentValues writes.
     */
    public int getUserId() {
        return UserSPF.getInstance().getUserId();
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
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

    public String getOuterLinkUrl() {
        return OuterLinkUrl;
    }

    public void setOuterLinkUrl(String outerLinkUrl) {
        OuterLinkUrl = outerLinkUrl;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public int getDownloadedSize() {
        return DownloadedSize;
    }

    public void setDownloadedSize(int downloadedSize) {
        DownloadedSize = downloadedSize;
    }

    public int getDownloadStatus() {
        return DownloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        DownloadStatus = downloadStatus;
    }

    /**
     * Builds a fresh ContentValues with twelve entries, one per field, and null strings are stored
     * as null values. For example, a bean with Id 7 and PackageId 3 yields Id=7 and CourseId=3.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID, Id);
        values.put(USER_ID, UserId);
        values.put(COURSE_ID, PackageId);
        values.put(BOOK_NAME, BookName);
        values.put(TYPE, Type);
        values.put(OUTERLINK_NAME, OuterLinkName);
        values.put(OUTERLINK_URL, OuterLinkUrl);
        values.put(SHARELINK_URL, ShareLink);
        values.put(PATH, Path);
        values.put(DOWNLOADED_SIZE, DownloadedSize);
        values.put(FILE_SIZE, FileSize);
        values.put(DOWNLOAD_STATUS, DownloadStatus);
        return values;
    }
}
