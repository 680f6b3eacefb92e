/*
 * Adds a list of NewDataupEntity to ApiStatus; getList returns null until setList has stored one.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class PushDataEntity extends ApiStatus{
	private List<NewDataupEntity> list;

	public void setList(List<NewDataupEntity> list) {
		this.list = list;
	}

	public List<NewDataupEntity> getList() {
		return list;
	}


}
