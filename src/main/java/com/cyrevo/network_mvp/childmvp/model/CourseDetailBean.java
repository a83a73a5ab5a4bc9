/*
 * Carries the full detail of a course package: ids, names, license and approval state, teachers,
 * pricing, flags and nested lists of teachers, modules, books and materials plus a trial lesson.
 * It is Serializable, so the nested bean types must be Serializable too for a whole object to be
 * written out. Most accessors just read or write a field; the two price getters instead return
 * formatted text from float fields.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class CourseDetailBean implements Serializable {

    private int PackageId;
    private String PackageName;
    private int DiscountType;
    private int LicenseId;       // 有效合同 有代表已经生成过合同 0代表没有合同
    private int LicenseStatus;   //合同状态 0代表条款生效 1代表附件一生效
    private String Teachers;
    /**
     * The two card flags are booleans read through isCanuseschoolcard and isCanuseduducard; unset
     * they are false.
     */
    private boolean Canuseschoolcard;
    private boolean Canuseduducard;
    private String Description;// 描述
    private String Brief;
    private String PackageUrl;
    private String ImagePath;
    private String ServiceDate;//服务期
    private String MerchantCode;//供应商
    /**
     * Hits and LessonCount are plain ints defaulting to 0; no code here counts anything into them.
     */
    private int Hits;
    private String WriteGoUrl;
    private int TrylessonId;
    /**
     * approveStatus is text while approveNodeType is an int; nothing here ties them together or to
     * LicenseStatus.
     */
    private String approveStatus;
    private int approveNodeType;
    private List<TeacherListBean> TeacherList;
    private List<ModulesBean> Modules;
    private List<BooksBean> Books;
    private List<MaterialsBean> Materials;
    private LessonBean TryLesson;
    private boolean IsPurchased;
    private int LessonCount;
    private String info;
    private String exMod1;
    private String exMod2;
    private String exMod3;
    /**
     * The false initializer matches Java's default; setLive is the only way to change it.
     */
    private boolean isLive = false;//是否直播
    private int isRelearnPackage;
    /**
     * Prices are stored as floats but only leave the object as formatted strings through the
     * getters below.
     */
    private float PackagePrice;
    private float RealPrice;

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    /**
     * Formats with the pattern ##0.00, giving at least one whole digit and exactly two decimals
     * with no grouping: 5.5 becomes "5.50", 0 becomes "0.00" and 1234 becomes "1234.00".
     * DecimalFormat rounds half-even by default and uses the default locale's decimal sign, and a
     * new formatter is built on each call.
     */
    public String getPackagePrice() {
        return new DecimalFormat("##0.00").format(PackagePrice);
    }

    /**
     * Takes the raw float; reading it back always goes through the formatted text above.
     */
    public void setPackagePrice(float packagePrice) {
        PackagePrice=packagePrice;
    }

    /**
     * Same pattern and rules as getPackagePrice, so a RealPrice of 99 reads back as "99.00".
     */
    public String getRealPrice() {
        return new DecimalFormat("##0.00").format(RealPrice);
    }

    public void setRealPrice(float realPrice) {
        RealPrice=realPrice;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId=packageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName=packageName;
    }

    public int getHits() {
        return Hits;
    }

    public void setHits(int hits) {
        Hits = hits;
    }

    public int getTrylessonId() {
        return TrylessonId;
    }

    public void setTrylessonId(int trylessonId) {
        TrylessonId = trylessonId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public boolean isCanuseschoolcard() {
        return Canuseschoolcard;
    }

    public void setCanuseschoolcard(boolean canuseschoolcard) {
        Canuseschoolcard = canuseschoolcard;
    }

    public boolean isCanuseduducard() {
        return Canuseduducard;
    }

    public void setCanuseduducard(boolean canuseduducard) {
        Canuseduducard = canuseduducard;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public String getServiceDate() {
        return ServiceDate;
    }

    public void setServiceDate(String serviceDate) {
        ServiceDate = serviceDate;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }

    public int getLicenseId() {
        return LicenseId;
    }

    public void setLicenseId(int licenseId) {
        LicenseId = licenseId;
    }

    public int getLicenseStatus() {
        return LicenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        LicenseStatus = licenseStatus;
    }

    public String getPackageUrl() {
        return PackageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        PackageUrl = packageUrl;
    }

    public String getTeachers() {
        return Teachers;
    }

    public void setTeachers(String teachers) {
        Teachers = teachers;
    }

    public String getWriteGoUrl() {
        return WriteGoUrl;
    }

    public void setWriteGoUrl(String writeGoUrl) {
        WriteGoUrl = writeGoUrl;
    }


    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getApproveNodeType() {
        return approveNodeType;
    }

    public void setApproveNodeType(int approveNodeType) {
        this.approveNodeType = approveNodeType;
    }

    /**
     * IsPurchased is a boolean but isRelearnPackage is an int, so the second is tested by value
     * rather than as a flag.
     */
    public int getIsRelearnPackage() {
        return isRelearnPackage;
    }

    public void setIsRelearnPackage(int isRelearnPackage) {
        this.isRelearnPackage = isRelearnPackage;
    }

    /**
     * The list getters return the stored lists as they are, null until set, so callers should
     * check for null, and any change they make to a list is visible here.
     */
    public List<TeacherListBean> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        TeacherList = teacherList;
    }

    public List<ModulesBean> getModules() {
        return Modules;
    }

    public void setModules(List<ModulesBean> modules) {
        Modules = modules;
    }

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> books) {
        Books = books;
    }

    public List<MaterialsBean> getMaterials() {
        return Materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        Materials = materials;
    }

    /**
     * Trial lesson object, held alongside the separate TrylessonId int; neither is filled from the
     * other.
     */
    public LessonBean getTryLesson() {
        return TryLesson;
    }

    public void setTryLesson(LessonBean tryLesson) {
        TryLesson = tryLesson;
    }

    public boolean isPurchased() {
        return IsPurchased;
    }

    public void setPurchased(boolean purchased) {
        IsPurchased = purchased;
    }

    public int getLessonCount() {
        return LessonCount;
    }

    public void setLessonCount(int lessonCount) {
        LessonCount = lessonCount;
    }

    /**
     * exMod1 to exMod3 are three independent text fields with identical accessors.
     */
    public String getExMod1() {
        return exMod1;
    }

    public void setExMod1(String exMod1) {
        this.exMod1 = exMod1;
    }

    public String getExMod2() {
        return exMod2;
    }

    public void setExMod2(String exMod2) {
        this.exMod2 = exMod2;
    }

    public String getExMod3() {
        return exMod3;
    }

    public void setExMod3(String exMod3) {
        this.exMod3 = exMod3;
    }

    /**
     * info has no counterpart among the upper-case fields and is filled only through setInfo.
     */
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
