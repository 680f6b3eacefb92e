/*
 * Pairs the ApiStatus fields with a NewDataEntity list that is null until setList is called.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class NewEntity extends ApiStatus{
	private List<NewDataEntity> list;

	public List<NewDataEntity> getList() {
		return list;
	}

	public void setList(List<NewDataEntity> list) {
		this.list = list;
	}
	
}
