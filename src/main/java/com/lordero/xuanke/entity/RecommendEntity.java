/*
 * A server reply listing lessons to recommend. MyApiStatus supplies the shared status fields, and
 * each ResultsEntity pairs a lesson id and title with the message to show for it.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

import java.util.List;

/**
 * Reply of api/notice/getrecommendlesson: lessons to notify.
 */
public class RecommendEntity extends MyApiStatus {
	/**
	 * Null when absent. Empty means there is nothing to show.
	 */
	private List<ResultsEntity> results;

	public List<ResultsEntity> getResults() {
		return results;
	}

	public void setResults(List<ResultsEntity> results) {
		this.results = results;
	}

	/**
	 * recommendMsg is the text of the notification.
	 */
	public static class ResultsEntity {
		/**
		 * A string id, so it can be passed on as is to open that lesson.
		 */
		private String lessonId;
		private String title;
		private String recommendMsg;

		public String getLessonId() {
			return lessonId;
		}

		public void setLessonId(String lessonId) {
			this.lessonId = lessonId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getRecommendMsg() {
			return recommendMsg;
		}

		public void setRecommendMsg(String recommendMsg) {
			this.recommendMsg = recommendMsg;
		}
	}
}
