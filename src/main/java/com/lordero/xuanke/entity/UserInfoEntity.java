package com.lordero.xuanke.entity;

/**
 * Reply of app/user/getuser.
 */
public class UserInfoEntity {
	private String head;
	private String userId;
	private String nickname;

	public String getHead() {
		return head;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}
}
