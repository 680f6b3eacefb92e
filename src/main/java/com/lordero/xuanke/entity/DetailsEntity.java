/*
 * Holds the details of one lesson as seventeen strings, filled in one pass from a
 * NewLessionDetailEntity.ResultsEntity and then read or overwritten through plain getters and
 * setters. The only constructor needs both that result object and a Context, because the share
 * text is produced by the result using the Context. There is no no-argument constructor. Extending
 * ApiStatus adds whatever status fields that class carries to each instance.
 */
package com.lordero.xuanke.entity;

import android.content.Context;

import com.lordero.xuanke.apiStatus.ApiStatus;

public class DetailsEntity extends ApiStatus{
	private String lessonId;
	private String lessonTitle;
	private String timeStart;
	private String timeEnd;
	private String feeType;
	private String lessonFee;
	/**
	 * Copied from the result's share URL; the share text and picture are held separately in
	 * shareContent and categoryPic.
	 */
	private String shareUrl;
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	private String timesNum;
	private String lessonSrcUrl;
	private String companyPath;
	private String companyName;
	/**
	 * platFormName and platFormPath are taken from the result's platform name and platform path.
	 */
	private String platFormName;
	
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
	private String teacherId;
	/**
	 * Filled from the result's share picture, not from any category field.
	 */
	private String categoryPic;
	public String getShareContent() {
		return shareContent;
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
	/**
	 * The only field computed with the Context handed to the constructor; after construction it
	 * changes only through setShareContent.
	 */
	private String shareContent;
	private String platFormPath;
	private String teacherName;
	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	/**
	 * Several fields take values under other names: lessonId comes from getId, feeType from
	 * getIsFree, lessonFee from getPrice and categoryPic from getSharePic. A null data argument
	 * throws NullPointerException on the first assignment, while null values returned by the
	 * getters are stored as they are.
	 */
	public DetailsEntity(NewLessionDetailEntity.ResultsEntity data, Context context){
		lessonId = data.getId();
		lessonTitle = data.getLessonTitle();
		timeStart = data.getTimeStart();
		timeEnd = data.getTimeEnd();
		feeType = data.getIsFree();
		lessonFee = data.getPrice();
		shareUrl = data.getShareUrl();
		timesNum  = data.getTimesNum();
		lessonSrcUrl = data.getLessonSrcUrl();
		companyPath = data.getCompanyPath();
		companyName = data.getCompanyName();
		platFormName = data.getPlatformName();
		platFormPath = data.getPlatformPath();
		teacherId = data.getTeacherId();
		categoryPic = data.getSharePic();
		shareContent = data.getShareContent(context);
		teacherName = data.getTeacherName();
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

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getLessonId() {
		return lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}
	/**
	 * Quotes every field, so a null prints as 'null' inside the quotes, for example
	 * lessonFee='null'.
	 */
	@Override
	public String toString() {
		return "DetailsEntity{" +
				"lessonId='" + lessonId + '\'' +
				", lessonTitle='" + lessonTitle + '\'' +
				", timeStart='" + timeStart + '\'' +
				", timeEnd='" + timeEnd + '\'' +
				", feeType='" + feeType + '\'' +
				", lessonFee='" + lessonFee + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", timesNum='" + timesNum + '\'' +
				", lessonSrcUrl='" + lessonSrcUrl + '\'' +
				", companyPath='" + companyPath + '\'' +
				", companyName='" + companyName + '\'' +
				", platFormName='" + platFormName + '\'' +
				", platFormPath='" + platFormPath + '\'' +
				", teacherId='" + teacherId + '\'' +
				", categoryPic='" + categoryPic + '\'' +
				", shareContent='" + shareContent + '\'' +
				", teacherName='" + teacherName + '\'' +
				'}';
	}
}
