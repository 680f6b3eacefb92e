/*
 * Carries two separate XuankeEntity lists, list and listed, beside the ApiStatus fields; each
 * setter stores the given list reference, and each list stays null until set.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

import java.util.List;

public class NewListedEntity extends ApiStatus{
	private List<XuankeEntity> list;
	private List<XuankeEntity> listed;

	public List<XuankeEntity> getList() {
		return list;
	}

	public void setList(List<XuankeEntity> list) {
		this.list = list;
	}

	public List<XuankeEntity> getListed() {
		return listed;
	}

	public void setListed(List<XuankeEntity> listed) {
		this.listed = listed;
	}
}
