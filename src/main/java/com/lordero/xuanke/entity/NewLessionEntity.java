/*
 * A server reply for a page of lessons. MyApiStatus supplies the shared status fields, results
 * holds the lessons in server order, and page describes the paging. Each ResultsEntity keeps its
 * values as received strings, except progress, which is an int.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

import java.util.List;

/**
 * Reply of api/lesson/list: a page of lessons.
 */
public class NewLessionEntity extends MyApiStatus {
	/**
	 * Null if the reply has no list. An empty list means a page with no lessons.
	 */
	private List<ResultsEntity> results;
	/**
	 * Paging counts, which tell whether more pages exist after this one.
	 */
	private PageEntity page;

	public List<ResultsEntity> getResults() {
		return results;
	}

	public void setResults(List<ResultsEntity> results) {
		this.results = results;
	}

	public PageEntity getPage() {
		return page;
	}

	public void setPage(PageEntity page) {
		this.page = page;
	}

	/**
	 * isFree "2" is free; progress 1 not started, 2 started, 3 ended.
	 */
	public static class ResultsEntity {
		private String lessonId;
		private String abstraction;
		private String tag;
		private String teacherLogo;
		private String lessonTitle;
		private String timeStart;
		/**
		 * Kept as the server's text. Grouping or comparing by day depends on every item using the
		 * same format.
		 */
		private String day;
		private String companyName;
		private String teacherName;
		private String timesNum;
		/**
		 * Compared as text against "2". A number or any other form would not count as free.
		 */
		private String isFree;
		private String price;
		/**
		 * The only numeric field. If it is missing it stays 0, which matches none of 1, 2 or 3.
		 */
		private int progress;

		public String getLessonId() {
			return lessonId;
		}

		public void setLessonId(String lessonId) {
			this.lessonId = lessonId;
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

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getTimesNum() {
			return timesNum;
		}

		public void setTimesNum(String timesNum) {
			this.timesNum = timesNum;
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

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}
	}
}
