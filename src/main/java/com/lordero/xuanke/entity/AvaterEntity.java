/*
 * Wraps one AvaterDataEntity results object, which stays null until setResults runs.
 */
package com.lordero.xuanke.entity;

public class AvaterEntity {
private AvaterDataEntity results;

public AvaterDataEntity getResults() {
	return results;
}

public void setResults(AvaterDataEntity results) {
	this.results = results;
}


}
