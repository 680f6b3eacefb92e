/*
 * Runs one network request for a subclass, either HTTP (GET or POST through ProxyHttpClient) or a
 * single UDP datagram exchange, and passes the reply bytes to overridable hooks. Subclasses set
 * strUrl and the flags, then override getOutput, getHeader and analyseResults for HTTP, or
 * getUdpData, getDatagramPacket and analyzeUdpData for UDP. run() drives the request: an optional
 * pause, then link(), retried once on a socket timeout, or linkThoughUdp(). link streams the body
 * to a file or to memory, reports progress to the listener, rejects bodies that look like HTML,
 * and only then calls analyseResults. Whenever a path ends with retry still true, the listener
 * receives toUI(netCode, null).
 */
package com.lordero.xuanke.network;

import android.content.Context;

import com.lordero.xuanke.Myapplication;
import com.lordero.xuanke.utils.Global;
import com.lordero.xuanke.utils.SysInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;

public class AbsLinkHandler {
	private static final String TAG = AbsLinkHandler.class.getSimpleName();
	private static final boolean DEBUG = false;

	protected INetListener listener;
	/**
	 * Captured once when the class loads; if it is null, link returns true without sending
	 * anything.
	 */
	private static Context sContext = Myapplication.getInstance();

	protected static final String BOUNDARY = "6261696475696D65";//分隔符
	protected static final String HEADER_RANGE = "RANGE";
	private static final String JSON_TYPE = "application/json";
	protected boolean isUpload;//是否为上传
	protected boolean isUdp;//是否为UDP

	protected String strUrl;//url地址（不需拼接上特定参数，拼接已经放在内部实现类完成）
	protected boolean contentIsJson;//返回的是否为json格式，由服务器返回的Content--Type决定
	/**
	 * Code handed to listener.toUI when a request ends without a usable result.
	 */
	public byte netCode;//网络请求码
	/**
	 * When true, run sleeps 511 ms first and link uses a 10000 ms connection timeout instead of
	 * 5000 ms.
	 */
	protected boolean needSleep = true;//网络请求前是否需要睡眠，同时决定连接超时时间

	public static final short MAX_PROGRESS = 100;//最大进度
	public static final byte REFRESH_PROGRESS = 40;//更新进度使用
	/**
	 * Enables progress callbacks: listener.toUI(REFRESH_PROGRESS, {count}) while the body
	 * downloads.
	 */
	protected boolean showDeterminate;//是否显示下载内容进度
	/**
	 * Reset by run; checked after execute and on each read, and when set, link returns false so no
	 * toUI follows.
	 */
	private boolean cancel;//取消请求标识
	private ProxyHttpClient mHttpclient;
	private Throwable mException;
	/**
	 * HTTP status of the last response, -1 until one arrives.
	 */
	private int mResultCode;
	/**
	 * When null the body is collected in memory; otherwise it is written to this path (see link
	 * for where).
	 */
	protected String filePath;

	private long serverLastModified = 0;//服务器端文件最后修改时间
	private long localLastModified = 0;//本地文件最后修改时间
	private boolean checkHtml = true;


	public static final int NET_UDP_MAXLENS = 1024;
	public static final int NET_UDP_TIMEOUT = 5000;

	public AbsLinkHandler(INetListener iNetListener) {
		this.listener = iNetListener;
		isUpload = false;
		isUdp = false;
		localLastModified = 0;

		// Device info is built once when missing; failures are swallowed, so link then just skips
		// the query suffix while Global.deviceInfo stays null.
		if (SysInfo.verInfos == null || Global.deviceInfo == null) {
			try {
				SysInfo.buildDeviceInfo(sContext);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * 供子类重写的方法
	 *********************************************/
	protected void analyseResults(byte[] data) throws Exception {
	}

	/**
	 * A non-null result turns the request into a POST with these bytes as the body; null means
	 * GET.
	 */
	protected byte[] getOutput() {
		return null;
	}

	/**
	 * Read only for GET requests.
	 */
	protected Map<String, String> getHeader() {
		return null;
	}

	/**
	 * Returning null makes linkThoughUdp return false, so nothing is sent and toUI is not called.
	 */
	protected byte[] getUdpData() {
		return null;
	}

	protected DatagramPacket getDatagramPacket(byte[] data) {
		return null;
	}

	/**
	 * Receives the full 1024-byte buffer, whatever length actually arrived.
	 */
	protected void analyzeUdpData(byte[] data) {
	}

	public void stopConnection() {
		if (mHttpclient != null) {
			mHttpclient.close();
		}
	}

	/***********************************************
	 * http请求功能
	 */
	public final void run() {
		mException = null;
		mResultCode = -1;
		boolean retry = true;
		cancel = false;
		if (!isUdp) {
			try {
				if (needSleep) {
					// SocketTimeoutException is a subclass of IOException, so its catch must stay
					// before the IOException one to get the single retry.
					Thread.sleep(511);
				}
				retry = link(strUrl);
			} catch (SocketTimeoutException e) {
				// time out then try once
				stopConnection();
				try {
					retry = link(strUrl);
				} catch (Exception ex) {
					mException = ex;
					stopConnection();
				}
			} catch (IOException e) {
				mException = e;
				stopConnection();
			} catch (Exception e) {
				mException = e;
				stopConnection();
			} catch (OutOfMemoryError ex) {
				mException = ex;
				stopConnection();
			}
		} else {
			// The UDP path reports failure only through its return value; it sets no mException.
			retry = linkThoughUdp();
		}

		// Reached with retry true on a caught exception, a non-200/206 status, an HTML-looking
		// body, a null context or a UDP failure.
		if (retry && listener != null)
			listener.toUI(netCode, null);
	}

	private final boolean linkThoughUdp() {
		boolean retry = true;
		byte[] sendData = getUdpData();
		if (sendData != null) {
			DatagramSocket ds = null;
			try {
				DatagramPacket packet = getDatagramPacket(sendData);
				// A null packet counts as a failure (true), unlike null data, which returns false.
				if (packet == null)
					return retry;
				ds = new DatagramSocket();
				ds.setSoTimeout(NET_UDP_TIMEOUT);
				ds.send(packet);

				// Datagrams longer than 1024 bytes are truncated by the socket.
				byte[] receivedata = new byte[NET_UDP_MAXLENS];
				DatagramPacket recv_packet = new DatagramPacket(receivedata,
						receivedata.length);
				ds.receive(recv_packet);
				analyzeUdpData(receivedata);
			} catch (Exception e) {
				return retry;
			} catch (OutOfMemoryError ex) {
				return retry;
			} finally {
				if (ds != null) {
					ds.close();
				}
			}
		}
		retry = false;
		return retry;
	}

	private final boolean link(String sUrl) throws Exception {

		boolean retry = true;
		if (sContext != null) {
			// A new client for every call; it is kept in the field so stopConnection can close it
			// from elsewhere.
			mHttpclient = new ProxyHttpClient(sContext, null);
		} else {
			return retry;
		}
		StringBuilder sb = new StringBuilder(sUrl);
		if (Global.deviceInfo != null) {
			if (sUrl.indexOf('?') <= 0) {
				sb.append('?');
			} else {
				sb.append('&');
			}
			sb.append(Global.deviceInfo);
		}

		int timeout = 5000;
		if (this.needSleep) {
			timeout = 10000;
		}


		byte[] buffer = getOutput();
		boolean isRange = false;
		HttpUriRequest request;
		if (buffer == null) {
			HttpGet get = new HttpGet(sb.toString());
			request = get;

			Map<String, String> headMap = getHeader();
			if (headMap != null) {
				Iterator<Map.Entry<String, String>> iterator = headMap
						.entrySet().iterator();
				Map.Entry<String, String> vEntry;
				while (iterator.hasNext()) {
					vEntry = iterator.next();
					String headKey = vEntry.getKey();
					String headVal = vEntry.getValue();
					get.addHeader(headKey, headVal);
					// Only the exact key "RANGE" turns on range mode. In that mode 206 is
					// accepted, and its part is appended to the file; a whole (200) reply
					// overwrites it. Range mode is only set on GET.
					if (HEADER_RANGE.equals(headKey)) {
						isRange = true;
					}
				}
			}
		} else {
			HttpPost post = new HttpPost(sb.toString());
			request = post;
			ByteArrayEntity bae = new ByteArrayEntity(buffer);
			if (isUpload) {
				bae.setContentType("multipart/form-data; boundary=" + BOUNDARY);
			} else {
				bae.setContentType("application/x-www-form-urlencoded");
			}
			post.setEntity(bae);
		}
		// Only the connection timeout is set here; the read timeout is left to the client.
		HttpConnectionParams.setConnectionTimeout(mHttpclient.getParams(),
				timeout);
		HttpResponse httpResponse = mHttpclient.execute(request);
		// A cancel during execute returns false, so the listener gets no toUI.
		if (!cancel) {
			int code = httpResponse.getStatusLine().getStatusCode();
			mResultCode = code;
			if (code == HttpStatus.SC_OK
					|| (isRange && code == HttpStatus.SC_PARTIAL_CONTENT)) {
				HttpEntity resEntity = httpResponse.getEntity();
				InputStream is = resEntity.getContent();
				// An unknown length is -1, so eachLen becomes 0 and the contentLen >= byteLen
				// guard keeps progress off.
				int contentLen = (int) resEntity.getContentLength();
				// A type with a charset parameter is JSON too; a reply without a type is not.
				contentIsJson = resEntity.getContentType() != null
						&& resEntity.getContentType().getValue().startsWith(JSON_TYPE);
				// Only a partial (206) reply continues the file; any other replaces it.
				boolean append = code == HttpStatus.SC_PARTIAL_CONTENT;
				OutputStream os;
				if (filePath != null) {
					// Paths under /sdcard or the cache directory are opened directly; paths under
					// sysFilePath, and any other path, go through the app's private file storage.
					if (filePath.startsWith("/sdcard")
							|| filePath.startsWith(Global.sysCachePath)) {
						os = new FileOutputStream(filePath, append);
					} else if (filePath.startsWith(Global.sysFilePath)) {
						// openFileOutput takes a bare name, so paths under sysFilePath are cut to
						// the part after the last separator.
						int idx = filePath.lastIndexOf(File.separatorChar);
						String fileName = filePath.substring(idx + 1);
						os = sContext.openFileOutput(fileName,
								Context.MODE_PRIVATE
										| (append ? Context.MODE_APPEND : 0));
					} else {
						os = sContext.openFileOutput(filePath,
								Context.MODE_PRIVATE
										| (append ? Context.MODE_APPEND : 0));
					}
				} else {
					os = new ByteArrayOutputStream();
				}
				byte[] bytes = new byte[1024];
				int size;
				byte[] temData = bytes;
				int byteLen = bytes.length;
				int readLen = 0;
				int counts = 1;
				// With contentLen 50000, eachLen is 500: after the first 1024 bytes, 1024 > 500,
				// so counts = 2 is sent and becomes 3, and the next update comes after 1500 bytes.
				// The 1024-byte guard keeps eachLen at 10 or more, so the division cannot be by
				// zero.
				int eachLen = contentLen / MAX_PROGRESS;

				while ((size = is.read(bytes)) != -1) {
					// Cancelling mid-body leaves the partly written file or stream behind and
					// returns false.
					if (cancel) {
						os.close();
						is.close();
						mHttpclient.close();
						return false;
					}
					os.write(bytes, 0, size);
					if (showDeterminate) {
						readLen += size;
						if (readLen > eachLen * counts
								&& contentLen >= byteLen) {
							counts = readLen / eachLen;
							listener.toUI(REFRESH_PROGRESS,
									new String[] { Integer.toString(counts) });
							counts++;
						}
					}
				}

				if (filePath == null) {
					// Only the in-memory case gives analyseResults the whole body.
					temData = ((ByteArrayOutputStream) os).toByteArray();
				}
				os.close();
				is.close();
				mHttpclient.close();
				//防止 连接的是页面，做特殊处理后返回
				boolean isHtml = false;
				if (checkHtml) {
					int len = 0;
					if (temData != null) {
						len = temData.length;
					}
					//小于150字节的不判断
					if (len > 150) {
						int index = 0;
						// A 400-byte body is checked at indexes 0 to 199, so index+3 stays in
						// range. Only "<htm" and "<HTM" match; mixed case such as "<Html" does
						// not.
						len >>= 1;
						while (index < len)//只检查前半部分数据
						{
							if (cancel) {
								mHttpclient.close();
								return false;
							}
							if (temData[index] == '<') {
								if (temData[index + 1] == 'h'
										&& temData[index + 2] == 't'
										&& temData[index + 3] == 'm') {
									isHtml = true;
								} else if (temData[index + 1] == 'H'
										&& temData[index + 2] == 'T'
										&& temData[index + 3] == 'M') {
									isHtml = true;
								}
							}
							if (isHtml) {
								break;
							}
							index++;
						}
					}
				}
				// An HTML body returns true, so run reports netCode with null data.
				if (isHtml) {
					mHttpclient.close();
					return true;
				}
				// Exceptions thrown here propagate to run, which records them and reports with
				// retry true.
				analyseResults(temData);
				retry = false;
			} else {
				// Any other status, such as 404, returns true without reading the body.
				mHttpclient.close();
			}
		} else {
			mHttpclient.close();
			retry = false;
		}
		return retry;
	}
}
