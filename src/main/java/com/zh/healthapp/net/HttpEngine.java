/*
 * Static helpers that send one HTTP request per call and hand back the reply body as a String, or
 * a decoded Bitmap for the image calls. doJsonPost, doGet, formGet and formPost build a new Apache
 * DefaultHttpClient each time. doPost, upload, getBitmap and getBitMap open their own
 * HttpURLConnection. The only shared state is the log tag. KeyValue carries request headers for
 * upload and form fields for formGet and formPost, and BitmapAndCookie pairs a downloaded image
 * with the server's Set-Cookie value.
 */
package com.zh.healthapp.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpEngine {
	/**
	 * Resolves to the simple class name and is used as the log tag by most calls here.
	 */
	private static final String tag = HttpEngine.class.getSimpleName();

	/**
	 * Sends jsonContent as a UTF-8 POST body. Returns null only if the entity cannot be built,
	 * execution throws, or the body cannot be read; otherwise the body comes back whatever the
	 * status code.
	 */
	public static String doJsonPost(String url, String jsonContent) {
		Log.e("dojson", url);
		String resultString = null;
		HttpPost httpRequest = new HttpPost(url);
		// Apache HttpClient matches header names without regard to case, so the later content-type
		// setting replaces this value.
		httpRequest.setHeader("Content-type", "application/x-www-form-urlencoded");
		httpRequest.setHeader("te_method", "doAction");
		httpRequest.setHeader("te_version", "v1.0");
		httpRequest.setHeader("Accept", "application/json");
		httpRequest.setHeader("content-type", "text/json");
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			StringEntity entity = new StringEntity(jsonContent, "UTF-8");
			entity.setContentEncoding("UTF-8");
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e2) {
			return null;
		}
		HttpResponse response;
		try {
			response = client.execute(httpRequest);
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		try {
			// The body is read before the status is checked, so a non-200 reply still yields its
			// body through the final return.
			resultString = EntityUtils.toString(response.getEntity());
			int code = response.getStatusLine().getStatusCode();
			Log.e(tag, "Code:====" + code);
			if (code == 200)
				return resultString;
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultString;
	}

	/**
	 * Logs str in 2000-character pieces. For example, 4500 characters go out as 2000, 2000 and
	 * then the remaining 500; exactly 2000 characters is logged once.
	 */
	public static void logE(String tag, String str) {
		int divider = 2000;
		long temp = str.length();
		if (temp < divider || temp == divider)
			Log.e(tag, str);
		else {
			// Each pass logs the head and keeps the tail, and the last piece of 2000 characters or
			// fewer is logged after the loop.
			while (str.length() > divider) {
				String log = str.substring(0, divider);
				str = str.substring(divider);
				Log.e(tag, log);
			}
			Log.e(tag, str);
		}
	}

	/**
	 * post请求
	 * 
	 * @param actionurl
	 *            地址
	 * @param params
	 *            携带的数据
	 * @param type
	 *            类型POST GET
	 */
	public static String doPost(String actionurl, String params, String type) {

		// Writes params as a UTF-8 body with the given method and a 10-second read timeout, then
		// reads the reply through StringUtils.convertStreamToString. Returns null on a malformed
		// URL or any IOException.
		Log.v(tag, "address:" + actionurl);
		InputStream is = null;
		String strreturn = null;
		URL url;
		HttpURLConnection conn = null;
		try {
			url = new URL(actionurl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod(type);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "text/plain;charset=utf-8");
			// The body is written through getOutputStream after connecting, and the reply stream
			// is requested only after the writer is closed.
			conn.connect();

			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			out.write(params);
			out.flush();
			out.close();

			is = conn.getInputStream();
			if (is != null) {
				strreturn = StringUtils.convertStreamToString(is);
			}

		} catch (MalformedURLException e) {
			Log.v(tag, e.getMessage());
		} catch (IOException e) {
			Log.v(tag, e.getMessage());
		} finally {
			// Runs on success and on failure, so the stream is closed and the connection released
			// either way.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return strreturn;
	}

	/**
	 * Streams the file at Pic_Path as the POST body, followed by two CRLFs and the closing
	 * boundary marker. Returns the reply on status 200 and null for any other code or exception.
	 */
	public static String upload(String Pic_Path, String Url, List<KeyValue> headInfo) {

		// 校验码（随意写，跟服务器端校验码一样就可以）
		String BOUNDARY = "---------------------------265001916915724";
		// 输入输出流结束符
		String END_MP_BOUNDARY = "--" + BOUNDARY + "--";
		String LINE = "\r\n";
		DataOutputStream dos = null;
		try {
			URL url = new URL(Url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(true);
			// headInfo must not be null. Each pair becomes a request property, and a later pair
			// with the same key replaces an earlier one.
			for (int i = 0; i < headInfo.size(); i++) {
				KeyValue kv = headInfo.get(i);
				conn.setRequestProperty(kv.key, kv.value);
			}
			conn.setRequestMethod("POST");
			dos = new DataOutputStream(conn.getOutputStream());
			FileInputStream fin = new FileInputStream(Pic_Path);
			// The chunk size is the file's available byte count, capped at 524288 (512 KiB). A
			// 700000-byte file is sent as 524288 bytes and then 175712. The buffer keeps its first
			// size, which later reads do not exceed.
			int bytesAvailable = fin.available();
			int maxBufferSize = 1024 * 512;
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			// 建立缓差区
			byte[] buffer = new byte[bufferSize];
			// For an empty file the size is 0, this read returns 0, and the loop never runs.
			int bytesRead = fin.read(buffer, 0, bufferSize);
			// 不断写文件内容
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesAvailable = fin.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fin.read(buffer, 0, bufferSize);
			}
			fin.close();
			// 写入结束符
			dos.writeBytes(LINE + LINE);
			dos.writeBytes(END_MP_BOUNDARY);
			if (dos != null) {
				dos.flush();
				dos.close();
			}
			// Asking for the status code only after the output is closed sends the request and
			// waits for the reply.
			int code = conn.getResponseCode();
			Log.e("code===", code + "");
			if (code == 200) {
				// 服务器返回
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				// The reply is decoded as UTF-8 and its lines are joined with the line breaks
				// dropped.
				StringBuffer sbuffer = new StringBuffer();
				String inputLine = null;
				while ((inputLine = reader.readLine()) != null) {
					sbuffer.append(inputLine);
				}
				reader.close();
				return sbuffer.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Accumulates the stream into one byte array, growing it by each chunk read. For example,
	 * reads of 1024 and then 300 bytes give 1324 bytes. If the first read hits end of stream,
	 * result is still null, the String constructor throws, and the catch returns "".
	 */
	private static String getResponseStr(HttpURLConnection conn) {
		try {
			// 对结果的处理
			byte[] buffer = new byte[1024];
			InputStream ins = conn.getInputStream();
			byte[] result = null;
			while (true) {
				int length = ins.read(buffer);
				if (length == -1) {
					// Uses the platform default charset to turn the bytes into text.
					return new String(result);
				}
				if (result == null) {
					result = new byte[length];
					for (int i = 0; i < length; i++) {
						result[i] = buffer[i];
					}
				} else {
					byte[] temp = new byte[result.length + length];
					for (int i = 0; i < result.length; i++) {
						temp[i] = result[i];
					}
					for (int i = 0; i < length; i++) {
						temp[result.length + i] = buffer[i];
					}
					result = new byte[temp.length];
					for (int i = 0; i < temp.length; i++) {
						result[i] = temp[i];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Returns the body only on HTTP 200. A non-200 status or any exception gives null.
	 */
	public static String doGet(String address) {
		Log.v(tag, "get:address-->" + address);
		HttpGet request = new HttpGet(address);

		HttpResponse httpResponse;
		try {
			httpResponse = new DefaultHttpClient().execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 表单提交请求(GET)
	 * 
	 * @param url
	 * @param params
	 * @param cookie
	 * @return
	 */
	public static String formGet(String url, List<KeyValue> params, String cookie) {
		String temp = null;
		String urlLog = url;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.size(); i++) {
			String key = params.get(i).key;
			String value = params.get(i).value;
			try {
				// If encoding fails, the raw value is kept.
				value = URLEncoder.encode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			nameValuePairs.add(new BasicNameValuePair(key, value));
			Log.v(tag, "key:" + key);
			if (i == 0)
				urlLog += "?" + key + "=" + value;
			else
				urlLog += "&" + key + "=" + value;
		}
		Log.e(tag, url);
		HttpGet httpRequest = new HttpGet(urlLog);
		try {
			// The Cookie header is sent only when a cookie is given.
			if (cookie != null)
				httpRequest.setHeader("Cookie", cookie);
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			int stateCode = httpResponse.getStatusLine().getStatusCode();
			// The result stays null for non-200 codes, which are logged, and for any exception,
			// which is swallowed.
			if (stateCode == HttpStatus.SC_OK) {
				temp = EntityUtils.toString(httpResponse.getEntity());
			} else
				Log.v(tag, "server back errorCode:" + stateCode);

		} catch (Exception e) {

		}
		Log.e(tag, "service api:" + url + ":back");
		return temp;
	}

	/**
	 * Mutable string pair: a header for upload, a form field for formGet and formPost.
	 */
	public static class KeyValue {
		public String key;
		public String value;

		public KeyValue() {

		}

		public KeyValue(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * 表单提交请求(POST)
	 * 
	 * @param url
	 * @param params
	 * @param cookie
	 * @return
	 */
	public static String formPost(String url, List<KeyValue> params, String cookie) {
		// Sends the pairs as a UTF-8 form-encoded body, with the cookie as a header when non-null.
		// Returns the body on 200, otherwise null.
		String temp = null;
		HttpPost httpRequest = new HttpPost(url);
		String urlLog = url;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.size(); i++) {
			String key = params.get(i).key;
			String value = params.get(i).value;
			nameValuePairs.add(new BasicNameValuePair(key, value));
			Log.v(tag, "key:" + key);
			if (i == 0)
				urlLog += "?" + key + "=" + value;
			else
				urlLog += "&" + key + "=" + value;
		}
		Log.e(tag, url);
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			if (cookie != null)
				httpRequest.setHeader("Cookie", cookie);
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			int stateCode = httpResponse.getStatusLine().getStatusCode();
			if (stateCode == HttpStatus.SC_OK) {
				temp = EntityUtils.toString(httpResponse.getEntity());
			} else
				Log.v(tag, "server back errorCode:" + stateCode);

		} catch (Exception e) {

		}
		Log.e(tag, "service api:" + url + ":back");
		return temp;
	}

	/**
	 * Returns an empty string without reading filePath.
	 */
	public static String postImg(String filePath) {
		return "";
	}

	/**
	 * Appends str to a fixed service base address and decodes the reply as a Bitmap. The result is
	 * null on an IOException or when the data can't be decoded.
	 */
	public static Bitmap getBitmap(String str) {
		Bitmap bitmap = null;
		URL fileUrl = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			fileUrl = new URL("http://www.healthservice.example/ServiceServlet" + str);
		} catch (MalformedURLException e1) {
		}
		try {
			conn = (HttpURLConnection) fileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			// The stream is closed here and again in the finally block. The second close runs on
			// the error path too.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		return bitmap;
	}

	/**
	 * Result of getBitMap: the image and the Set-Cookie header returned with it.
	 */
	public static class BitmapAndCookie {
		public Bitmap bitmap;
		public String cookie;
	}

	/**
	 * str must be a full URL. ret is created only after connect succeeds, so a connect failure
	 * returns null, while a decode failure gives a non-null ret whose bitmap is null.
	 */
	public static BitmapAndCookie getBitMap(String str) {
		BitmapAndCookie ret = null;
		String cookie = null;
		URL fileUrl = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			fileUrl = new URL(str);
		} catch (MalformedURLException e1) {
		}
		try {
			conn = (HttpURLConnection) fileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			// When Set-Cookie appears more than once, HttpURLConnection returns only the last
			// value.
			cookie = conn.getHeaderField("Set-Cookie");
			ret = new BitmapAndCookie();
			is = conn.getInputStream();
			ret.cookie = cookie;
			ret.bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		return ret;
	}
}
