/*
 * Holds a single lesson-detail record as plain String fields, each read and written through its
 * own getter and setter, while inheriting whatever ApiStatus carries. No method checks, converts
 * or links fields, so each value is null until set and stays exactly as stored. No call order is
 * required.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

/**
 * Because it extends ApiStatus, one instance can carry both the inherited fields and the lesson
 * fields below.
 */
public class DatilsEntity extends ApiStatus {

    /**
     * Every field is a String, even ones named for times, fees and counts, so nothing here parses
     * them; a caller comparing timeStart with timeEnd or adding fees must convert first.
     */
    private String lessonTitle  ;
    private String timeStart  ;
    private String timeEnd ;
    private String feeType  ;
    private String lessonFee  ;
    /**
     * Kept as text, so a value like "3" and a non-numeric value are stored the same way.
     */
    private String timesNum  ;
    private String lessonSrcUrl  ;
    private String companyPath  ;
    private String companyName  ;
    private String teacherName  ;
    private String platFormPath  ;
    private String platFormName  ;
    private String categoryPic  ;
    private String teacherId  ;

    /**
     * The two share fields sit apart from the lesson fields but behave the same way: a plain value
     * with no default.
     */
    private String shareContent;
    private String shareUrl;



    /**
     * Getters return the stored reference directly, or null when the matching setter was never
     * called.
     */
    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public String getPlatFormPath() {
        return platFormPath;
    }

    public void setPlatFormPath(String platFormPath) {
        this.platFormPath = platFormPath;
    }

    public String getPlatFormName() {
        return platFormName;
    }

    public void setPlatFormName(String platFormName) {
        this.platFormName = platFormName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getLessonFee() {
        return lessonFee;
    }

    public void setLessonFee(String lessonFee) {
        this.lessonFee = lessonFee;
    }

    public String getTimesNum() {
        return timesNum;
    }

    public void setTimesNum(String timesNum) {
        this.timesNum = timesNum;
    }

    public String getLessonSrcUrl() {
        return lessonSrcUrl;
    }

    public void setLessonSrcUrl(String lessonSrcUrl) {
        this.lessonSrcUrl = lessonSrcUrl;
    }

    public String getCompanyPath() {
        return companyPath;
    }

    public void setCompanyPath(String companyPath) {
        this.companyPath = companyPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    /**
     * Setters overwrite the previous value with no check, so passing null clears the field.
     */
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
