/*
 * A MyApiStatus response whose nested ResultsEntity carries a single count, kept as a String so no
 * number parsing happens here.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.MyApiStatus;

public class NewNumberEntity extends MyApiStatus {


	private ResultsEntity results;

	public void setResults(ResultsEntity results) {
		this.results = results;
	}

	public ResultsEntity getResults() {
		return results;
	}

	/**
	 * Prints results=null when setResults was never called, otherwise the nested count in the form
	 * ResultsEntity [count=...].
	 */
	@Override
	public String toString() {
		return "NewNumberEntity [results=" + results + ", toString()=" + super.toString() + "]";
	}

	public static class ResultsEntity {
		@Override
		public String toString() {
			return "ResultsEntity [count=" + count + "]";
		}

		private String count;

		public void setCount(String count) {
			this.count = count;
		}

		public String getCount() {
			return count;
		}
	}
}
