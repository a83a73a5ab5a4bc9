/*
 * Complete profile of one user as a read-only holder: account identity and token, contact and
 * avatar data, personal codes, current and target school and major, and account flags. Every field
 * has only a getter, so values come from whatever fills the fields directly. Absent values stay
 * null for Strings, 0 for ints and false for booleans.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class UserInfo {

    private int userId;
    private String userName;
    /**
     * Returned exactly as stored; nothing here checks or refreshes it.
     */
    private String accessToken;
    private String name;
    /**
     * mobile and phone are independent fields; neither getter falls back to the other.
     */
    private String mobile;
    private String phone;
    private String studentId;
    /**
     * avatar and avatarUrl are also kept apart, and each is returned as stored.
     */
    private String avatar;
    private String avatarUrl;
    /**
     * sex and gender are separate ints that default to 0; their codes are not defined here, and
     * the two are never reconciled.
     */
    private int sex;
    private int gender;
    private int grade;
    private int status;
    /**
     * examYear is text, not a number, so parse it before comparing years numerically.
     */
    private String examYear;
    /**
     * Each place, school and major appears as an id plus a name; nothing here ties an id to its
     * name, so both must be filled consistently by the source.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String schoolId;
    private String schoolName;
    private String majorId;
    private String majorName;
    private String aimSchoolId;
    private String aimSchoolName;
    private String aimMajorId;
    private String aimMajorName;
    /**
     * Stored independently of aimSchoolId and aimMajorId, with no check that they agree.
     */
    private String aimSchoolMajorId;
    /**
     * Under JavaBeans naming, its getter isComplete maps to a property called complete, while the
     * field itself is named isComplete.
     */
    private boolean isComplete;
    private boolean offlinePaymentUser;
    private boolean vip;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade() {
        return grade;
    }

    public int getStatus() {
        return status;
    }

    public String getExamYear() {
        return examYear;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getAimSchoolId() {
        return aimSchoolId;
    }

    public String getAimSchoolName() {
        return aimSchoolName;
    }

    public String getAimMajorId() {
        return aimMajorId;
    }

    public String getAimMajorName() {
        return aimMajorName;
    }

    public String getAimSchoolMajorId() {
        return aimSchoolMajorId;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isOfflinePaymentUser() {
        return offlinePaymentUser;
    }

    public boolean isVip() {
        return vip;
    }
}
