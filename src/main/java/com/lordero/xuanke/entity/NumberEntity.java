/*
 * Adds an int count and two display strings to ApiStatus; num reads 0 until set, while showtime
 * and showday read null.
 */
package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

public class NumberEntity extends ApiStatus{
	private int num;
	private String showtime;
	private String showday;
	

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	
	public String getShowtime() {
		return showtime;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	public String getShowday() {
		return showday;
	}

	public void setShowday(String showday) {
		this.showday = showday;
	}

}
