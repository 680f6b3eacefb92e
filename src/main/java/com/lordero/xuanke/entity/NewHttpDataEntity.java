/*
 * Holds one integer uid read from a reply. It has a getter only.
 */
package com.lordero.xuanke.entity;

/**
 * Reply of api/account/checkToken.
 */
public class NewHttpDataEntity {
	private int uid;

	public int getUid() {
		return uid;
	}
}
