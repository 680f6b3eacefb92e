/*
 * Holds one NewHttpDataEntity under results, null until setResults stores a value.
 */
package com.lordero.xuanke.entity;

public class NewHttpEntity {
private NewHttpDataEntity results;

public NewHttpDataEntity getResults() {
	return results;
}

public void setResults(NewHttpDataEntity results) {
	this.results = results;
}

}
