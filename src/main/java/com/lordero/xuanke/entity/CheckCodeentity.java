/*
 * Wraps a single CheckCodeDataEntity results value; getResults returns null until it is set.
 */
package com.lordero.xuanke.entity;

public class CheckCodeentity {
	private CheckCodeDataEntity results;

	public CheckCodeDataEntity getResults() {
		return results;
	}

	public void setResults(CheckCodeDataEntity results) {
		this.results = results;
	}
	
}
