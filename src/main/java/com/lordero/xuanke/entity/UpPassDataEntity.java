package com.lordero.xuanke.entity;

/**
 * Reply of the api/account actions; message is "success" when done.
 */
public class UpPassDataEntity {
	private String message;

	public String getMessage() {
		return message;
	}
}
