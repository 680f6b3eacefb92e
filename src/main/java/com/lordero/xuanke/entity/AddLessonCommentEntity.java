/*
 * A MyApiStatus response carrying one nested ResultsEntity with an int id; toString shows both the
 * nested result and the base status text.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

public class AddLessonCommentEntity extends MyApiStatus {

	private ResultsEntity results;

	public void setResults(ResultsEntity results) {
		this.results = results;
	}

	public ResultsEntity getResults() {
		return results;
	}

	@Override
	public String toString() {
		return "AddLessonCommentEntity{" +
				"results=" + results +
				"}, super.toString()=" + super.toString() +
				']';
	}

	public static class ResultsEntity {
		/**
		 * A primitive int, so an absent value reads as 0 rather than null.
		 */
		private int id;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		@Override
		public String toString() {
			return "ResultsEntity{" +
					"id='" + id + '\'' +
					'}';
		}
	}
}
