/*
 * Wraps one UpPassDataEntity results object, which stays null until set.
 */
package com.lordero.xuanke.entity;

public class UpPassEntity {
private UpPassDataEntity results;

public UpPassDataEntity getResults() {
	return results;
}

public void setResults(UpPassDataEntity results) {
	this.results = results;
}

}
