/*
 * Holds a NewUpDataEntity list alongside ApiStatus; setList keeps the caller's list reference
 * itself, not a copy.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class NewUpEntity extends ApiStatus{
	private List<NewUpDataEntity> list;

	public List<NewUpDataEntity> getList() {
		return list;
	}

	public void setList(List<NewUpDataEntity> list) {
		this.list = list;
	}

}
