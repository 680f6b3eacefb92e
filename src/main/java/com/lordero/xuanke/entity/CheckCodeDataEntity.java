/*
 * Holds one boolean reply field, read through isResult. There is no setter.
 */
package com.lordero.xuanke.entity;

/**
 * Reply of api/account/checkVerifyCode: whether the code is right.
 */
public class CheckCodeDataEntity {
	private boolean result;

	public boolean isResult() {
		return result;
	}
}
