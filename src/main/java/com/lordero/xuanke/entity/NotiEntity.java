/*
 * A plain holder for three strings, title, updata and time. They are filled either all at once by
 * the three-argument constructor or one by one after the empty constructor, which leaves them
 * null.
 */
package com.lordero.xuanke.entity;

public class NotiEntity {
	/**实体类
	 */
	
	private String title;
	private String updata;
	private String time;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdata() {
		return updata;
	}

	public void setUpdata(String updata) {
		this.updata = updata;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public NotiEntity(String title, String updata, String time) {
		super();
		this.title = title;
		this.updata = updata;
		this.time = time;
	}
	
	public NotiEntity() {
		super();
	}


	
}
