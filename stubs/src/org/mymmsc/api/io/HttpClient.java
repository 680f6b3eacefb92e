// Stand-in for org.mymmsc.api's HttpClient: a GET, or a multipart/form-data POST once fields or
// files are added, over HttpURLConnection.
package org.mymmsc.api.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one request over HttpURLConnection: a plain GET when no parts were added, else a POST of
 * the buffered multipart parts plus a closing boundary, to a URL first percent-encoded byte by
 * byte. Status, UTF-8 body (error stream from 400 up) and IO error text go into an HttpResult,
 * with 900 when a failure comes before a 200.
 */
public class HttpClient {
	private static final String BOUNDARY = "----mymmsc" + Long.toHexString(System.nanoTime());

	private final String url;
	private final int timeout;
	private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

	public HttpClient(String url, int timeoutSeconds) {
		this.url = url;
		this.timeout = timeoutSeconds * 1000;
	}

	public void addField(String name, Object value) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n", String.valueOf(value).getBytes(StandardCharsets.UTF_8));
	}

	public void addFile(String name, String filename, String type, byte[] data) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\"\r\nContent-Type: "
				+ (type == null ? "application/octet-stream" : type) + "\r\n\r\n", data);
	}

	private void writePart(String head, byte[] data) {
		byte[] start = ("--" + BOUNDARY + "\r\n" + head).getBytes(StandardCharsets.UTF_8);
		parts.write(start, 0, start.length);
		parts.write(data, 0, data.length);
		parts.write('\r');
		parts.write('\n');
	}

	public HttpResult post(Map<String, String> headers, Object body) {
		HttpResult result = new HttpResult();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(encode(url)).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (parts.size() > 0) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				OutputStream out = conn.getOutputStream();
				parts.writeTo(out);
				out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			result.status = conn.getResponseCode();
			InputStream in = result.status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				result.body = read(in);
			}
		} catch (IOException e) {
			if (result.status != 200) {
				result.status = 900;
			}
			result.error = e.getMessage();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	// Percent-encodes the bytes a URL may not hold as they are (spaces, non-ASCII, quotes...);
	// everything else, escapes already made included, is kept.
	private static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
				sb.append((char) c);
			} else {
				sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
						.append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
			}
		}
		return sb.toString();
	}
}
