/*
 * Holds the uid and token of a reply. It has getters only.
 */
package com.lordero.xuanke.entity;

/**
 * Reply of api/account/register.
 */
public class RegMdDatatEntity {
	private int uid;
	private String token;

	public int getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
