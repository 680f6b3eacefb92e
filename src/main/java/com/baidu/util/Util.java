/*
 * Helpers for compressing a byte array with a length header, describing the active network
 * connection, and totaling received traffic from the interface table in /proc/self/net/dev. Each
 * method is static and independent, and each swallows exceptions and returns a neutral value:
 * null, NET_STAT_OFF or 0.
 */
package com.baidu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.util.zip.Deflater;

public class Util {
	private static final String DEVFILEPATH = "/proc/self/net/dev";
	public static final byte NET_STAT_OFF = 0;
	public static final byte NET_STAT_MOBILE = 1;
	public static final byte NET_STAT_ROAM = 2;
	public static final byte NET_STAT_WIFI = 3;
	
	/**
	 * Produces a 4-byte little-endian original length followed by the deflate output; for 300
	 * bytes of input the header is 0x2C, 0x01, 0, 0. Returns null if compression throws.
	 */
	public static final byte[] seal(byte[] object) {
		byte mputData[] = null;
			int olen = object.length;
			try {
				Deflater mcompresser = new Deflater();
				mcompresser.setStrategy(Deflater.DEFAULT_STRATEGY);
				mcompresser.setInput(object);
				mcompresser.finish();
				System.gc();
				byte[] tmpbuf = new byte[1024];
				ByteArrayOutputStream tempOutStream = new ByteArrayOutputStream();
				//前4字节为原始长度(低位在前)
				tempOutStream.write(olen&0xff);
				tempOutStream.write((olen>>8)&0xff);
				tempOutStream.write((olen>>16)&0xff);
				tempOutStream.write((olen>>24)&0xff);
				while(!mcompresser.finished()) {
					int temp = mcompresser.deflate(tmpbuf);
					tempOutStream.write(tmpbuf, 0, temp);
				}
				mcompresser.end();
				mputData = tempOutStream.toByteArray();
				tempOutStream.close();	
			} catch(Exception e) {
			}
		return mputData;
	}
	
	/**
	 * Roaming is checked before the connection type, so a roaming link reports NET_STAT_ROAM even
	 * on wifi; no network, or one that is unavailable or not connecting, gives NET_STAT_OFF.
	 */
	public static final byte getNetState(Context context) {
		byte state = NET_STAT_OFF;
		try {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
			if(mNetworkInfo != null) {
				 if (mNetworkInfo.isAvailable()) {
					 boolean isWifi = (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
					 if(mNetworkInfo.isRoaming()) state = NET_STAT_ROAM;
					 else if(mNetworkInfo.isConnectedOrConnecting()) {
						 if(isWifi) state = NET_STAT_WIFI;
						 else state = NET_STAT_MOBILE;
					 } else state = NET_STAT_OFF;
				 }
			}
		} catch (Exception e) {
			
		}
		return state;
	}
	
	/**
	 * Returns "wifi" for a wifi connection, otherwise the lowercased extra info of the active
	 * network, or null when there is none.
	 */
	public static final String getNetName(Context context) {
		String netname = null;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(mConnectivityManager != null) {
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
			do {
				if(mNetworkInfo != null) {
					if(mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						netname = "wifi";
						break;
					}
					String str = mNetworkInfo.getTypeName();
					if(str != null) {
						str = mNetworkInfo.getExtraInfo();
						if(str != null) netname = str.toLowerCase();
					}
				}
			} while(false);
		}
		return netname;
	}
	
	/**
	 * Sums the first number after the colon of each interface line whose name starts with pdp, rmn
	 * or eth, and returns it shifted right by 10, so 2048 plus 1024 bytes gives 3.
	 */
	public static final long loadNetTraffic() {
		long sum = 0;
		try {
			FileReader fstream = new FileReader(DEVFILEPATH);
			BufferedReader in = new BufferedReader(fstream, 0x800);
			for(;;){
				String line = in.readLine();
				if(line == null) break;
				byte[] bytes = line.getBytes();
				//取最后一个':'的位置
				int index = 0;
				for(int i = 0; i < bytes.length; ++i) {
					if(bytes[i] == 0x3a) index = i;
				}
				// Lines with no colon, such as the table's header lines, leave index at 0 and are
				// skipped.
				if(index == 0) {
					continue;
				}
				//只统计pdp/rmn/eth开头的接口
				boolean match = false;
				// Skips leading padding up to the first lowercase letter, where the interface name
				// starts.
				int t = 0;
				for(; t < index; ++t) {
					if(bytes[t] >= 'a' && bytes[t] <= 'z') break;
				}
				if(bytes[t] == 'p' && bytes[t+1] == 'd' && bytes[t+2] == 'p') match = true;
				else if(bytes[t] == 'r' && bytes[t+1] == 'm' && bytes[t+2] == 'n') match = true;
				else if(bytes[t] == 'e' && bytes[t+1] == 't' && bytes[t+2] == 'h') match = true;
				if(!match) continue;
				long val = 0;
				// The first number after the colon (the received bytes), past its padding; the first
				// other character ends it.
				for(t = index + 1; t < bytes.length && bytes[t] == ' '; ++t);
				for(; t < bytes.length; ++t) {
					if(bytes[t] >= '0' && bytes[t] <= '9') {
						val *= 10;
						val += (bytes[t] - '0');
					} else break;
				}
				sum += val;
			}
			in.close();
			fstream.close();
		} catch(Exception ex) {
			// Any read failure discards partial sums so the result is 0.
			sum = 0;
		}
		return (sum >> 10);
	}
}
