// Stand-in for the Polyv video SDK's client: the video service is not rebuilt; the settings are
// kept and startService does nothing.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
	private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

	/**
	 * These settings are only stored; nothing in this stub reads them, whereas the Polyv SDK uses
	 * them.
	 */
	private String readtoken;
	private String writetoken;
	private String privatekey;
	private String userId;
	private boolean sign;
	private File downloadDir;
	private int port;

	public static PolyvSDKClient getInstance() {
		return INSTANCE;
	}

	public void setReadtoken(String readtoken) {
		this.readtoken = readtoken;
	}

	public void setWritetoken(String writetoken) {
		this.writetoken = writetoken;
	}

	public void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public void setDownloadDir(File downloadDir) {
		this.downloadDir = downloadDir;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void startService(Context context) {
	}
}
