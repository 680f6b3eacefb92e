/*
 * A server reply for comments on a recording. MyApiStatus supplies the shared status fields, and
 * results holds the comments in the order received. Each comment carries only display text: the
 * author's avatar URL, nick name and message.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

import java.util.List;

/**
 * Reply of api/playback/comment/list.
 */
public class PlaybackCommentEntity extends MyApiStatus {
	/**
	 * Null when the reply has no list. Callers should treat that the same as no comments.
	 */
	private List<ResultsEntity> results;

	public List<ResultsEntity> getResults() {
		return results;
	}

	public void setResults(List<ResultsEntity> results) {
		this.results = results;
	}

	/**
	 * One comment: the author's avatar URL and nick name, and the text.
	 */
	public static class ResultsEntity {
		/**
		 * A URL string for an image, loaded by whoever displays the comment.
		 */
		private String head;
		private String nickName;
		private String message;

		public String getHead() {
			return head;
		}

		public void setHead(String head) {
			this.head = head;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
