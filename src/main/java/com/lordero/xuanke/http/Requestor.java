/*
 * Holds the paging and filter state for one course-list request, which XuankeUrl.getLessionList
 * reads back through the getters. setCourseType must be called first: it stores the course type
 * and fills progress, weight, isEssence, isFree and orderByPrice from the tab and sort types that
 * NewActivity derives from it. After each response, setPageInfo records the server's page counts.
 * Once a stage is exhausted, it may move progress from "1" to "2" to "3" and restart at page 1.
 * nextPage then advances pageNum while pages remain.
 */
package com.lordero.xuanke.http;

import com.lordero.xuanke.NewActivity;
import com.lordero.xuanke.entity.PageEntity;

public class Requestor {
	private static final String TAG = Requestor.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	/**
	 * These three fields are written only by setPageInfo, from the server's page info.
	 */
	private int sTotalCount;
	private int sPageSize;
	private int sPageCount;
	
	private short cCourseType;

	public String kw = "";
	public String categoryId = "";
	public String companyId = "";
	public String platformId = "";
	public String teacherId = "";
	/**
	 * pageNum defaults to 0 until a caller sets it or a stage switch resets it to 1.
	 */
	public int pageNum;
	public int pageSize = 20;
	
	private String progress = "";
	private String weight = "";
	private String isEssence = "";
	private String isFree = "";
	private String orderByPrice = "";
	
	/**
	 * Fixed at "1"; no method changes it.
	 */
	private String salesType = "1";
	
	/**
	 * For example, pageNum 2 and sPageCount 3 gives page 3 and true, and a second call returns
	 * false. Before setPageInfo runs, sPageCount is 0, so this always returns false.
	 */
	public boolean nextPage() {
		boolean isNext = false;
		if (pageNum < sPageCount) {	
			pageNum++;
			isNext = true;
		}
		
		return isNext;
	}
	
	public boolean setPageInfo(PageEntity pageInfo) {
		boolean isNext = false;
		
		// 回放列表不分页
		if (getTabType() == NewActivity.COURSE_TAB_TYPE_PLAYBACK) {
			return false;
		}
		sPageCount = pageInfo.getPageCount();
		sPageSize = pageInfo.getPageSize();
		sTotalCount = pageInfo.getTotalCount();
		
		isNext = computeNextRequestStatus();
		
		return isNext;
	}
	
	private boolean computeNextRequestStatus() {
		boolean isComputed = false;
		// Checks whether the last page was reached or the server reported zero pages.
		if (pageNum == sPageCount || sPageCount == 0) {
			// The local pageSize is used rather than sPageSize. For example, total 45 at page 3
			// with size 20 gives 45-60=-15, so the request moves on to the next stage.
			int remaining = sTotalCount - (pageNum * pageSize);
			if (remaining <= 0) {
				//切换请求
				String nextProgress = nextProgress();
				if (nextProgress != null && !"".equals(nextProgress)) {
					changeNextRequestStatus(nextProgress);
					isComputed = true;
				}
			}
		}
		return isComputed;
	}
	
	private String nextProgress() {
		String np = null;
		// Stages advance "1"→"2"→"3". After "3", or for any other value, null is returned and
		// paging stops.
		if ("1".equals(progress)) {
			np = "2";
		} else if ("2".equals(progress)) {
			np = "3";
		} else if ("3".equals(progress)) {
			//nothing
		}
		return np;
	}
	
	private void changeNextRequestStatus(String nextProgress) {
		progress = nextProgress;
		// Restarting at page 1 makes the next request fetch the new stage from its beginning. The
		// true result then tells the caller to request again.
		pageNum = 1;
	}
	
	public void setCourseType(short cCourseType) {
		this.cCourseType = cCourseType;
		
		short tabType = getTabType();
		short sortType = getSortType();
		
		// Other tab types leave the earlier field values untouched.
		switch (tabType) {
		case NewActivity.COURSE_TAB_TYPE_SEARCH:
			isEssence = "0";
			weight = "";
			progress = "1";
			break;
		case NewActivity.COURSE_TAB_TYPE_LIVE:
			isEssence = "1";
			weight = "";
			progress = "1";
			break;
		case NewActivity.COURSE_TAB_TYPE_BEGIN:
			isEssence = "0";
			weight = "60";
			progress = "1";
			break;
		default:
			break;
		}
		
		// Runs after the tab switch, so the price sorts override isEssence to "0". Nothing is
		// cleared between calls, so an earlier isFree or orderByPrice stays set.
		switch (sortType) {
		case NewActivity.COURSE_SORT_TYPE_FREE:
			isFree = "2";
			break;
		case NewActivity.COURSE_SORT_TYPE_CHARGE:
			isFree = "1";
			break;
		case NewActivity.COURSE_SORT_TYPE_PRICE_ASC:
			isEssence = "0";
			orderByPrice = "0";
			break;
		case NewActivity.COURSE_SORT_TYPE_PRICE_DESC:
			isEssence = "0";
			orderByPrice = "1";
			break;
		default:
			break;
		}
	}

	public short getCourseType() {
		return cCourseType;
	}
	
	public short getTabType() {
		return NewActivity.getTabTypeFromCurrCourseType(cCourseType);
	}
	
	public short getSortType() {
		return NewActivity.getSortTypeFromCurrCourseType(cCourseType);
	}

	public int getPageNum() {
		return pageNum;
	}
	
	public String getCategoryId() {
		return categoryId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getProgress() {
		return progress;
	}

	public String getWeight() {
		return weight;
	}

	public String getIsEssence() {
		return isEssence;
	}

	public String getIsFree() {
		return isFree;
	}

	public String getKw() {
		return kw;
	}

	public String getOrderByPrice() {
		return orderByPrice;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getPlatformId() {
		return platformId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public String getSalesType() {
		return salesType;
	}
}
