/*
 * Holds one keyword string. HotsearchAdapter shows it as a row's text.
 */
package com.lordero.xuanke.entity;

/**
 * One keyword of app/search/hotsearch.
 */
public class HotSearchEntity {
	private String keyword;

	public String getKeyword() {
		return keyword;
	}
}
