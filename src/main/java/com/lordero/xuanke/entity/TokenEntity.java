/*
 * Holds one TokenDataEntity as results; getResults gives null until setResults runs.
 */
package com.lordero.xuanke.entity;

public class TokenEntity {
	private TokenDataEntity results;

	public TokenDataEntity getResults() {
		return results;
	}

	public void setResults(TokenDataEntity results) {
		this.results = results;
	}
	
}
