/*
 * A server reply for a page of recorded lessons. MyApiStatus supplies the shared status fields,
 * results holds the items, and page describes the paging. Only the item class is Serializable,
 * because a single item is placed into an Intent while the whole reply is not.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/playback/list: a page of recorded lessons.
 */
public class PlaybackLessionEntity extends MyApiStatus {
	/**
	 * Null when absent. The order is the server's.
	 */
	private List<ResultsEntity> results;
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
	 * Passed to PlaybackDetailActivity as an Intent extra; count is the number of episodes.
	 */
	public static class ResultsEntity implements Serializable {
		/**
		 * Every field is a String or an int, which keeps the class serializable. A new field of a
		 * non-serializable type would make putting it in an Intent fail.
		 */
		private String id;
		private String title;
		private String companyName;
		private String teacherName;
		private String logo;
		/**
		 * An int, so a missing value reads as 0.
		 */
		private int count;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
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

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
