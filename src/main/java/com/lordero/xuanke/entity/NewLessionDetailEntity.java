/*
 * A server reply for a single lesson. MyApiStatus supplies whatever status fields the reply
 * shares, and the lesson itself sits in results. ResultsEntity stores every value as a string
 * exactly as received: times, the free flag, price, counts and URLs are not parsed or checked
 * here. Its only logic is getShareContent, which fills the shared text from the title and start
 * time through an app string resource.
 */
package com.lordero.xuanke.entity;

import android.content.Context;

import com.lordero.xuanke.R;
import com.lordero.xuanke.apiStatus.MyApiStatus;

/**
 * Reply of api/lesson/get: one lesson in full.
 */
public class NewLessionDetailEntity extends MyApiStatus {
	/**
	 * Null until set, so callers must check it before reading the lesson.
	 */
	private ResultsEntity results;

	public ResultsEntity getResults() {
		return results;
	}

	public void setResults(ResultsEntity results) {
		this.results = results;
	}

	/**
	 * isFree "2" is free; times are "yyyy-MM-dd HH:mm".
	 */
	public static class ResultsEntity {
		private String id;
		private String lessonTitle;
		/**
		 * Kept as text. Any date arithmetic has to parse it first.
		 */
		private String timeStart;
		private String timeEnd;
		/**
		 * A string, so it is compared as text. "2" and 2 are different values.
		 */
		private String isFree;
		/**
		 * Kept as text and shown as given. No currency or number format is applied here.
		 */
		private String price;
		private String shareUrl;
		/**
		 * Also a string. A missing count is null, not 0.
		 */
		private String timesNum;
		private String lessonSrcUrl;
		private String companyPath;
		private String companyName;
		private String platformName;
		private String platformPath;
		private String teacherId;
		private String sharePic;
		private String teacherName;
		private String abstraction;
		private String tag;
		private String teacherLogo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public String getIsFree() {
			return isFree;
		}

		public void setIsFree(String isFree) {
			this.isFree = isFree;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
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

		public String getPlatformName() {
			return platformName;
		}

		public void setPlatformName(String platformName) {
			this.platformName = platformName;
		}

		public String getPlatformPath() {
			return platformPath;
		}

		public void setPlatformPath(String platformPath) {
			this.platformPath = platformPath;
		}

		public String getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(String teacherId) {
			this.teacherId = teacherId;
		}

		public String getSharePic() {
			return sharePic;
		}

		public void setSharePic(String sharePic) {
			this.sharePic = sharePic;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getAbstraction() {
			return abstraction;
		}

		public void setAbstraction(String abstraction) {
			this.abstraction = abstraction;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public String getTeacherLogo() {
			return teacherLogo;
		}

		public void setTeacherLogo(String teacherLogo) {
			this.teacherLogo = teacherLogo;
		}

		/** The text shared with the lesson: the format string filled with its title and start time. */
		public String getShareContent(Context context) {
			// The title fills the first placeholder and the start time the second. A null value
			// appears as the text "null". context must not be null.
			return context.getString(R.string.activity_share_content, lessonTitle, timeStart);
		}
	}
}
