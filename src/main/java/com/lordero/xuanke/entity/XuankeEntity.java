/*
 * Holds one lesson entry as twelve string fields, from id, title and day through start and end
 * times, company, teacher, the warn and start flags, fee, times count and fee type. Two positional
 * constructors fill it, differing only in whether isStart is passed, and the no-argument
 * constructor leaves every field null. Getters and setters read and replace single fields.
 */
package com.lordero.xuanke.entity;

public class XuankeEntity {
	
	//实体类
	
	private String lessonId;//lessionId
	private String lessonTitle;//课程Title
	private String day;//开课时间
	private String timeStart;//上课时间
	private String timeEnd;//下课时间
	private String company;//培训机构
	private String teacherName;//老师姓名
	private String isWarn;//是否设置提醒
	private String isStart;
	/**
	 * Capitalized unlike the other fields, so the setter and both constructors assign it without
	 * this; getLessonFee and setLessonFee are its accessors.
	 */
	private String LessonFee;
	private String timesNum;
	private String feeType;
	public String getIsStart() {
		return isStart;
	}
	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}
	public String getLessonId() {
		return lessonId;
	}
	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}
	public String getLessonTitle() {
		return lessonTitle;
	}
	public void setLessonTitle(String lessonTitle) {
		this.lessonTitle = lessonTitle;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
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
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getIsWarn() {
		return isWarn;
	}
	public void setIsWarn(String isWarn) {
		this.isWarn = isWarn;
	}
	public String getLessonFee() {
		return LessonFee;
	}
	public void setLessonFee(String lessonFee) {
		LessonFee = lessonFee;
	}
	public String getTimesNum() {
		return timesNum;
	}
	public void setTimesNum(String timesNum) {
		this.timesNum = timesNum;
	}
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	/**
	 * All twelve arguments are Strings taken by position, with lessonFee between isStart and
	 * timesNum, so swapping two arguments still compiles and silently stores values in the wrong
	 * fields.
	 */
	public XuankeEntity(String lessonId, String lessonTitle, String day,
			String timeStart, String timeEnd, String company,
			String teacherName, String isWarn, String isStart, String lessonFee, String timesNum,
			String feeType) {
		super();
		this.lessonId = lessonId;
		this.lessonTitle = lessonTitle;
		this.day = day;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.company = company;
		this.teacherName = teacherName;
		this.isWarn = isWarn;
		this.isStart = isStart;
		LessonFee = lessonFee;
		this.timesNum = timesNum;
		this.feeType = feeType;
	}
	
	/**
	 * Same as the twelve-argument form minus isStart, which stays null; for example new
	 * XuankeEntity(id, title, day, s, e, c, t, w, fee, n, type) gives getIsStart() == null.
	 */
	public XuankeEntity(String lessonId, String lessonTitle, String day,
			String timeStart, String timeEnd, String company,
			String teacherName, String isWarn,  String lessonFee, String timesNum,
			String feeType) {
		super();
		this.lessonId = lessonId;
		this.lessonTitle = lessonTitle;
		this.day = day;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.company = company;
		this.teacherName = teacherName;
		this.isWarn = isWarn;
		LessonFee = lessonFee;
		this.timesNum = timesNum;
		this.feeType = feeType;
	}
	public XuankeEntity() {
	}
	/**
	 * Prints every field quoted, including isStart, so an object built by the eleven-argument
	 * constructor shows isStart='null'.
	 */
	@Override
	public String toString() {
		return "XuankeEntity{" +
				"lessonId='" + lessonId + '\'' +
				", lessonTitle='" + lessonTitle + '\'' +
				", day='" + day + '\'' +
				", timeStart='" + timeStart + '\'' +
				", timeEnd='" + timeEnd + '\'' +
				", company='" + company + '\'' +
				", teacherName='" + teacherName + '\'' +
				", isWarn='" + isWarn + '\'' +
				", isStart='" + isStart + '\'' +
				", LessonFee='" + LessonFee + '\'' +
				", timesNum='" + timesNum + '\'' +
				", feeType='" + feeType + '\'' +
				'}';
	}
}
