// Stand-in for ShareSDK's Douban platform: its name and share parameters.
package cn.sharesdk.douban;

import cn.sharesdk.framework.Platform;

public class Douban {
	public static final String NAME = "Douban";

	public static class ShareParams extends Platform.ShareParams {
	}
}
