/*
 * Models a response made of the MyApiStatus base plus one nested ResultsEntity. Its nine string
 * fields describe a teacher, from id, name and logo to tags, member id, introduction and add date.
 * Every field starts null until its setter runs.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

public class TeacherIntroductionEntity extends MyApiStatus {

	/**
	 * Null until setResults is called, in which case toString prints results=null.
	 */
	private ResultsEntity results;

	public void setResults(ResultsEntity results) {
		this.results = results;
	}

	public ResultsEntity getResults() {
		return results;
	}

	/**
	 * Combines the nested results' text with the base class's toString output, so one call shows
	 * both the status part and the teacher data.
	 */
	@Override
	public String toString() {
		return "TeacherIntroductionEntity{" +
				"results=" + results +
				"}, super.toString()=" + super.toString() +
				']';
	}

	/**
	 * Static, so it can be created without an outer instance. Every value is kept as a String,
	 * including the id and the date, so no parsing or range check happens here.
	 */
	public static class ResultsEntity {
		private String teacherId;
		private String teacherName;
		private String teacherLogo;
		private String teacherStatus;
		private String teacherStyle;
		private String tags;
		private String memberId;
		private String introduction;
		private String addDate;

		public void setTeacherId(String teacherId) {
			this.teacherId = teacherId;
		}

		public String getTeacherId() {
			return teacherId;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherLogo(String teacherLogo) {
			this.teacherLogo = teacherLogo;
		}

		public String getTeacherLogo() {
			return teacherLogo;
		}

		public void setTeacherStatus(String teacherStatus) {
			this.teacherStatus = teacherStatus;
		}

		public String getTeacherStatus() {
			return teacherStatus;
		}

		public void setTeacherStyle(String teacherStyle) {
			this.teacherStyle = teacherStyle;
		}

		public String getTeacherStyle() {
			return teacherStyle;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public String getTags() {
			return tags;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public String getMemberId() {
			return memberId;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setAddDate(String addDate) {
			this.addDate = addDate;
		}

		public String getAddDate() {
			return addDate;
		}

		/**
		 * Every field is wrapped in single quotes, so an empty value prints as '' and a missing
		 * one as 'null', which keeps the two apart in logs.
		 */
		@Override
		public String toString() {
			return "ResultsEntity{" +
					"teacherId='" + teacherId + '\'' +
					", teacherName='" + teacherName + '\'' +
					", teacherLogo='" + teacherLogo + '\'' +
					", teacherStatus='" + teacherStatus + '\'' +
					", teacherStyle='" + teacherStyle + '\'' +
					", tags='" + tags + '\'' +
					", memberId='" + memberId + '\'' +
					", introduction='" + introduction + '\'' +
					", addDate='" + addDate + '\'' +
					'}';
		}
	}
}
