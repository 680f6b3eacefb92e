/*
 * Holds the head URL string of a reply. It has a getter only.
 */
package com.lordero.xuanke.entity;

/**
 * Reply of the avatar upload: the URL of the uploaded image.
 */
public class UpImgEntity {
	private String head;

	public String getHead() {
		return head;
	}
}
