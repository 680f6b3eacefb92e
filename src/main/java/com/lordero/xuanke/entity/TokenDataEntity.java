/*
 * Holds one token string of a reply. It has a getter only.
 */
package com.lordero.xuanke.entity;

/**
 * Reply of api/account/login.
 */
public class TokenDataEntity {
	private String token;

	public String getToken() {
		return token;
	}
}
