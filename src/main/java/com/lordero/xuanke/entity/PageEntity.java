/*
 * Holds the paging numbers of a list reply: the number of pages, the items per page and the total
 * items.
 */
package com.lordero.xuanke.entity;

/**
 * The "page" part of a list reply.
 */
public class PageEntity {
	/**
	 * Plain ints, so a missing value reads as 0. For example, pageCount 0 with totalCount 0 is an
	 * empty list.
	 */
	private int pageCount;
	private int pageSize;
	private int totalCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
