package com.lordero.xuanke.utils;

// global variable used in this app
public class Global {

	// system file path
	public static String sysFilePath;
	
	// system cache path
	public static String sysCachePath;
	
	// net access point
	public static byte netAp;
	
	// net state
	public static byte netStat;

	// device info
	public static String deviceInfo;
	
	// proxy host
	public static String proxyHost;
		
	// proxy port
	public static int proxyPort;
}
