/*
 * Static helpers that call HTTP endpoints and turn their JSON replies into entities or plain
 * values. Service, upimg and pase post through the org.mymmsc HttpClient; search, toke, error,
 * upname and comment fetch through HttpManager and parse the text with org.json or JsonAdapter.
 * Most helpers catch and print their own exceptions, so callers get null, an empty list, "" or 0
 * rather than an exception. pase falls back to an entity built from the serialized
 * HttpResultStatus when no body could be mapped.
 */
package com.lordero.xuanke.parse;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lordero.xuanke.Myapplication;
import com.lordero.xuanke.apiStatus.HttpResultStatus;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.UpImgEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpManager;
import com.lordero.xuanke.utils.UmengEvents;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mymmsc.api.context.JsonAdapter;
import org.mymmsc.api.io.HttpClient;
import org.mymmsc.api.io.HttpResult;

public class Parse implements UmengEvents {
	private static final boolean DEBUG = false;
	private static final String TAG =Parse.class.getSimpleName();
	
	/**
	 * Posts each field with a timeout of 10; the result stays null unless the status is 200 and
	 * the body parses into clazz.
	 */
	public static <T> T Service(String Login,String url, Map<String, String> fields,Class<T> clazz) {
		T tRet = null;
		final int timeout = 10;

		try {
			HttpClient hc = new HttpClient(url,timeout);
			if (fields != null) {
				for (String key : fields.keySet()) {
					Object value =  fields.get(key);
					hc.addField(key, value);
				}
			}
			HttpResult hRet = hc.post(null, null);
			if (hRet.getStatus() == 200) {
				String json = hRet.getBody();
				final JsonAdapter adapter = JsonAdapter.parse(json);
				if (null != adapter) {
					tRet = adapter.get(clazz);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tRet;

	}

	public static String upimg(String url, String content,String filename,String imgtype) {
		String upimg = null;
		HttpClient hc = new HttpClient(url,30);
		try {
			// The deliberately thrown NullPointerException is caught below, so a missing name
			// simply returns null.
			if (filename == null || filename.equals("")) {
				throw new NullPointerException("无效的文件路径");
			}
			File file = new File(filename);
			long len = file.length();
			// The whole file is read into one array sized from file.length(); a single read that
			// returns fewer bytes throws and yields null.
			byte[] bytes = new byte[(int) len];
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					new FileInputStream(file));
			int r = bufferedInputStream.read(bytes);
			if (r != len) {
				throw new IOException("读取文件不正确");
			}
			bufferedInputStream.close();
			hc.addFile(content, filename, imgtype, bytes);
			
			HttpResult hRet = hc.post(null, null);
			System.out.println("http-status=["+hRet.getStatus()+"], body=["+hRet.getBody()+"], message="+hRet.getError());
			String json = hRet.getBody();
			JsonAdapter adapter = JsonAdapter.parse(json);
			
			if (adapter != null) {
				// The returned value is the entity's head field, or null if the body does not map
				// to UpImgEntity.
				UpImgEntity imgEntity = adapter.get(UpImgEntity.class);
				if (imgEntity != null) {
					upimg = imgEntity.getHead();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upimg;

	}
	/**
	 * 搜索
	 * 
	 */
	public static List<NewDataEntity> search(Context context,String url) {

		String response = getResult(url);
		List<NewDataEntity> lessons = Jsonparsesearch(response);

		return lessons;
	}
	/**
	 * 返回token
	 * 
	 */
	public static String toke(Context context,String url) {

		String response = getResulttoken(url);
		String token = Jsonparsetoken(response);

		return token;
	}
	public static int error(Context context,String url) {

		String response = getResulterror(url);
		int errorCode = Jsonparseerror(response);

		return errorCode;
	}

	public static String upname(Context context,String url) {

		String upname = null;
		String response = getResult(url);
		JsonAdapter json = JsonAdapter.parse(response);
		if (json != null) {
			UpPassDataEntity rst = json.get(UpPassDataEntity.class);

			if (rst != null) {
				upname = rst.getMessage();
			}

		}

		return upname;
	}

	public static List<String> comment(Context context,String url) {

		String response = getResult(url);
		List<String> infoAndStatus = Jsonparsefhui(response);

		return infoAndStatus;
	}

	private static String getResulterror(String url) {
		// Concatenating with "" turns a null url into the string "null" rather than throwing here.
		String strUrl = "" + url ;
		
		// Unlike the other fetchers, this one goes through connServerForResultError.
		String strResult = HttpManager.connServerForResultError(strUrl);
		return strResult;
	}
	private static String getResulttoken(String url) {
		String strUrl = "" + url ;
		
		String strResult = HttpManager.connServerForResult(strUrl);
		return strResult;
	}
	private static String getResult(String url) {
		String strUrl = "" + url ;
		
		String strResult = HttpManager.connServerForResult(strUrl);
		return strResult;
	}

	/**
	 * Returns [info, status as text]; both values are read before either is added, so the list has
	 * two entries or none.
	 */
	public static List<String> Jsonparsefhui(String strresult) {
		List<String> list = new ArrayList<String>();

		try {
			JSONObject o = new JSONObject(strresult);
			int status = o.getInt("status");
			String info = o.getString("info");
			list.add(info);
			list.add(status + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	//解析返回的token
	public static String Jsonparsetoken(String strresult) {
		String token="";

		try {
			JSONObject o = new JSONObject(strresult);
			JSONArray jsonArray = o.getJSONArray("results");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject news_ob = jsonArray.getJSONObject(i);
				
				token=news_ob.getString("token");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return token;
	}
	//解析返回的errorCode
	public static int Jsonparseerror(String strresult) {
		int resultCode=0;

		try {
			JSONObject o = new JSONObject(strresult);
			
			 resultCode = o.getInt("errorCode");
			
			String  resultMsg = o.getString("errorMsg");
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultCode;
	}

	/**
	 * Items are added only when the top-level status is non-zero. An item missing any field ends
	 * the loop, keeping the items already added.
	 */
	public static List<NewDataEntity> Jsonparsesearch(String strresult) {
		List<NewDataEntity> list = new ArrayList<NewDataEntity>();
		try {
			JSONObject o = new JSONObject(strresult);
			int status = o.getInt("status");
			String info = o.getString("info");

			JSONArray jsonArray = o.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject news_ob = jsonArray.getJSONObject(i);

				String item_id = news_ob.getString("lessonId");
				String title = news_ob.getString("lessonTitle");
				String day=news_ob.getString("day");
				String starttime=news_ob.getString("timeStart");
				String timeend=news_ob.getString("timeEnd");
				String feeType=news_ob.getString("feeType");
				String lessonFeepice=news_ob.getString("lessonFee");
				String coursefnumbers=news_ob.getString("timesNum");
				String company=news_ob.getString("company");
				String teacherName=news_ob.getString("teacherName");
				if (status != 0) {

					NewDataEntity item = new NewDataEntity(item_id, title,day,starttime,timeend,feeType,lessonFeepice,coursefnumbers,company,teacherName);
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public static <T extends HttpResultStatus> T pase(String url, Class<T> clazz) {
		T rst = null;
		HttpResultStatus status = new HttpResultStatus();

		try {
			HttpClient client = null;
			try {
				int timeout = 10;//设置http请求过期时间
				client = new HttpClient(url, timeout);
			} catch (Exception e) {
				MobclickAgent.onEvent(Myapplication.getInstance(),"http_request_error", "exception错误");
				e.printStackTrace();
				status.setException(true);
				// This return ends the method here; the finally block's later assignment to rst
				// does not change the value returned.
				return JsonPaser.paseJson2Entity(JSON.toJSONString(status),
						clazz);
			}
			HttpResult hRet = client.post(null, null);

			status.setResponseCode(hRet.getStatus());
			status.setBody(hRet.getBody());

			// A non-200 status logs an analytics event with the code and leaves rst null, so the
			// finally block supplies the status entity.
			if (hRet.getStatus() == 200) {
				String json = hRet.getBody();
				if (null != json) {
					rst = JsonPaser.paseJson2Entity(json, clazz);
					// If paseJson2Entity returns null, the resulting NullPointerException is
					// caught below, the exception flag is set and the finally block substitutes
					// the status entity.
					rst.setHttpResultStatus(status);
				}
			} else {
				//http请求错误统计
				MobclickAgent.onEvent(Myapplication.getInstance(),"http_request_error", hRet.getStatus());
			}
		} catch (Exception e) {
			MobclickAgent.onEvent(Myapplication.getInstance(),"http_request_error", "exception错误");
			e.printStackTrace();
			status.setException(true);
		} finally {
			if (rst == null) {
				rst = JsonPaser.paseJson2Entity(JSON.toJSONString(status),
						clazz);
			}
		}
		return rst;
	}
}
