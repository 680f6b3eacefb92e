/*
 * A server reply for one episode of a recorded lesson. MyApiStatus supplies the shared status
 * fields, and results holds the episode. ResultsEntity carries the episode's vid, title, company,
 * teacher and text. Every field is a string, stored without checks.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

/**
 * Reply of api/playback/get: one episode of a recorded lesson.
 */
public class PlaybackLessionDetailEntity extends MyApiStatus {
	/**
	 * Can be null, or an instance whose vid is empty, when the episode is missing.
	 */
	private ResultsEntity results;

	public ResultsEntity getResults() {
		return results;
	}

	public void setResults(ResultsEntity results) {
		this.results = results;
	}

	/**
	 * An empty one (no vid) stands for "no data".
	 */
	public static class ResultsEntity {
		/**
		 * The only field whose emptiness marks the result as no data. The other fields are not
		 * checked for this.
		 */
		private String vid;
		private String title;
		private String companyName;
		/**
		 * Ids are strings here, so they are compared with equals, not ==.
		 */
		private String companyId;
		/**
		 * Kept next to teacherName, so the teacher can be looked up by id as well as shown by
		 * name.
		 */
		private String teacherId;
		private String teacherName;
		private String abstraction;

		public String getVid() {
			return vid;
		}

		public void setVid(String vid) {
			this.vid = vid;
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

		public String getCompanyId() {
			return companyId;
		}

		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}

		public String getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(String teacherId) {
			this.teacherId = teacherId;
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
	}
}
