package com.lordero.xuanke.entity;

import com.lordero.xuanke.apiStatus.ApiStatus;

/**
 * Reply of app/appsoft/update: status "1" optional, "2" forced update; path is the APK's URL.
 */
public class UpVesionEntity extends ApiStatus {
	private String path;

	public String getPath() {
		return path;
	}
}
