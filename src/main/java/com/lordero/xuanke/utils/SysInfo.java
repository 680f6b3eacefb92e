/*
 * Decides whether the current mobile connection needs an HTTP proxy and stores the result in
 * Global.netStat, Global.proxyHost and Global.proxyPort. isOnline gets the network state from the
 * inherited getNetState. Only states strictly between NET_STAT_OFF and NET_STAT_WIFI are checked
 * by APN in checkApn; every other state clears the proxy.
 */
package com.lordero.xuanke.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.baidu.util.Util;

public class SysInfo extends Util {

	public static String[] verInfos;

	public final static void buildDeviceInfo(Context con) {

	}

	/**
	 * 根据当前网络状态设置代理参数
	 * 
	 * @param con
	 */
	public final static void isOnline(Context con) {
		Global.netStat = getNetState(con);
		if (Global.netStat > NET_STAT_OFF && Global.netStat < NET_STAT_WIFI) {
			ConnectivityManager connMgr = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			// A true result clears the proxy. A false result keeps the host and port that checkApn
			// wrote.
			if (checkApn(con, networkInfo)) {
				// 根据设备信息重新设置代理参数
				Global.proxyHost = null;
				Global.proxyPort = 0;
			}
		} else {
			Global.proxyHost = null;
			Global.proxyPort = 0;
		}
	}

	/**
	 * 检查接入点，返回true表示不需要代理
	 */
	private static boolean checkApn(Context context, NetworkInfo networkInfo) {
		if (networkInfo != null && networkInfo.getExtraInfo() != null) {
			// Starts from the system default proxy. The APN name prefixes below can then decide,
			// with wap APNs forcing port 80, and otherwise the host decides.
			Global.proxyHost = android.net.Proxy.getDefaultHost();
			Global.proxyPort = android.net.Proxy.getDefaultPort();
			String info = networkInfo.getExtraInfo();
			if (info != null) {
				info = info.toLowerCase();
				// wap接入点需要走代理
				if (info.startsWith("cmwap") || info.startsWith("uniwap")
						|| info.startsWith("3gwap") || info.startsWith("ctwap")) {
					Global.proxyPort = 80;
					return false;
				} else if (info.startsWith("cmnet")
						|| info.startsWith("uninet") || info.startsWith("ctnet")
						|| info.startsWith("3gnet")) {
					return true;
				}
			}
			// Any non-empty host means a proxy is used. The two listed hosts also set port 80,
			// while an unknown host keeps the default port.
			if (Global.proxyHost != null && Global.proxyHost.length() > 0) {
				if ("10.0.0.172".equals(Global.proxyHost.trim())) {
					Global.proxyPort = 80;

					return false;
				} else if ("10.0.0.200".equals(Global.proxyHost.trim())) {
					Global.proxyPort = 80;
					return false;
				} else {
					// 网络状况未知,手动切换到代理方式
					return false;
				}
			} else {
				return true;
			}
		} else {
			return true;

		}
	}

}
