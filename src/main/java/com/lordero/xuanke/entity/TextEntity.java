/*
 * Extends ApiStatus with a data list of LiEntity items, null until setData is called.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class TextEntity extends ApiStatus {
	private List<LiEntity> data;

	public List<LiEntity> getData() {
		return data;
	}

	public void setData(List<LiEntity> data) {
		this.data = data;
	}
}
