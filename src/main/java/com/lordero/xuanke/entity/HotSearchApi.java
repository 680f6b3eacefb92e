/*
 * Adds one list of HotSearchEntity to ApiStatus; the list stays null until setList stores the
 * reference given.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class HotSearchApi extends ApiStatus{
	private List<HotSearchEntity> list;

	public List<HotSearchEntity> getList() {
		return list;
	}

	public void setList(List<HotSearchEntity> list) {
		this.list = list;
	}
	
}
