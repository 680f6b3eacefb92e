// Stand-in for ShareSDK's entry point: no share service is contacted; platforms complete shares at
// once.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	/**
	 * Any name gives a new Platform here; ShareSDK returns the platforms it has registered.
	 */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
