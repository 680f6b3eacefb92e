/*
 * Wraps one RegMdDatatEntity results object; it reads null before setResults is called.
 */
package com.lordero.xuanke.entity;

public class RegMdEntity {
private RegMdDatatEntity results;

public RegMdDatatEntity getResults() {
	return results;
}

public void setResults(RegMdDatatEntity results) {
	this.results = results;
}
}
