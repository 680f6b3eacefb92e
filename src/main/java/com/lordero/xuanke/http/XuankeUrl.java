/*
 * Second URL builder for the course app. host, host2 and host3 are the bases actually used, and
 * they start at the production HOST values. Most methods append an api path to host2, and
 * checkAppUpdate uses host3. getLessionList(Requestor) turns the Requestor's tab type and filter
 * state into the list query. Keywords and comment content are URL-encoded, while other values are
 * appended as given. The simple builders write the static resUrl, as HttpAdress does.
 */
package com.lordero.xuanke.http;

import android.text.TextUtils;

import com.lordero.xuanke.NewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class XuankeUrl {
	private static String HOST = "http://api.service.example/";
	private static String HOST2 = "http://www.service.example/n/";
	
	private static String TEST_HOST = "http://www.test.service.example/";
	private static String TEST_HOST2 = "http://www.test.service.example/n/";
	private static String TEST_HOST3 = "http://api.test.service.example/";
	
	private static String resUrl = null;
	private static String host = HOST;
	private static String host2 = HOST2;
	/**
	 * host3 starts with the same value as host.
	 */
	private static String host3 = HOST;
	
	/**
	 * 动态检查版本更新
	 * @param vision
	 * @return
	 */
	public static String checkAppUpdate(int vision) {
		resUrl = host3 + "app/appsoft/update?";
		resUrl = resUrl + "vision="+vision;
		return resUrl;
	}
	
	/**
	 * 轮询最新课程总数
	 * @param categorys
	 * @param lasttiem  毫秒
	 * @return
	 */
	public static String getNewLessonCount(String categorys, long lasttiem) {
		resUrl = host2 + "api/notice/getnewlessoncount";
		// The time is converted from milliseconds to seconds, e.g. 1500 becomes 1. The last
		// character of categorys is dropped, so "3,7," becomes "3,7". An empty categorys makes
		// substring(0,-1) throw StringIndexOutOfBoundsException.
		resUrl = resUrl + "?lasttime="+ (lasttiem/1000) +"&categoryids=" + categorys.substring(0, categorys.length() - 1);
		return resUrl;
	}
	
	/**
	 * 获取推荐课程列表
	 * @param categorys
	 * @param lasttiem  毫秒
	 * @return
	 */
	public static String getRecommendLesson(String categorys, long lasttiem) {
		resUrl = host2 + "api/notice/getrecommendlesson";
		// Same conversion and trimming as getNewLessonCount, so the same empty-input exception
		// applies.
		resUrl = resUrl + "?lasttime="+ (lasttiem/1000) +"&categoryids=" + categorys.substring(0, categorys.length() - 1);
		return resUrl;
	}
	
	public static String getLessionList(String pageNum, String pageSize, String categoryId, String progress, String weight, String isEssence) {
		// Every value is appended raw, with no encoding and no trimming of categoryId.
		StringBuilder sb = new StringBuilder(host2 + "api/lesson/list");
		sb.append("?").append("pageNum=").append(pageNum)
		    .append("&").append("pageSize=").append(pageSize)
		    .append("&").append("categoryId=").append(categoryId)
		    .append("&").append("progress=").append(progress)
		    .append("&").append("weight=").append(weight)
		    .append("&").append("isEssence=").append(isEssence);
		return sb.toString();
	}
	
	/**
	 * 获取课程列表(免费课程, 精选课程, 定制教学, 直播课程)
	 * 配置参数, 包括
	 * 分类选择筛选排序都由当前的CourseType决定
	 * pageNum
	 * pageSize
	 * @param mRequestor
	 * @return
	 */
	public static String getLessionList(Requestor mRequestor) {
		StringBuilder sb = null;
		
		// Any tab type not listed leaves sb null, so the final toString throws
		// NullPointerException.
		switch (mRequestor.getTabType()) {
		case NewActivity.COURSE_TAB_TYPE_LIVE:
		case NewActivity.COURSE_TAB_TYPE_BEGIN:
		case NewActivity.COURSE_TAB_TYPE_SEARCH:
			sb = new StringBuilder(host2 + "api/lesson/list");
			
			String eKeyword = "";
			try {
				// The keyword is typed by the user, so it is encoded; if encoding fails, it is
				// sent raw.
				eKeyword = URLEncoder.encode(mRequestor.getKw(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				eKeyword = mRequestor.getKw();
			}
			
			String categoryIds = "";
			if (TextUtils.isEmpty(mRequestor.getCategoryId())) {
				categoryIds = "";
			} else {
				// Drops the trailing separator from the category list. An empty id still produces
				// an empty categoryId= parameter.
				categoryIds = mRequestor.getCategoryId().substring(0, mRequestor.getCategoryId().length() - 1);
			}
			
			// Every parameter is appended even when empty, e.g. "&weight=&isFree=", so the server
			// receives the full set each time.
			sb.append("?").append("pageNum=").append(mRequestor.getPageNum())
			    .append("&").append("pageSize=").append(mRequestor.getPageSize())
			    .append("&").append("categoryId=").append(categoryIds)
			    .append("&").append("kw=").append(eKeyword)
			    .append("&").append("teacherId=").append(mRequestor.getTeacherId())
			    .append("&").append("platformId=").append(mRequestor.getPlatformId())
			    .append("&").append("companyId=").append(mRequestor.getCompanyId())
			    .append("&").append("progress=").append(mRequestor.getProgress())
			    .append("&").append("weight=").append(mRequestor.getWeight())
			    .append("&").append("isFree=").append(mRequestor.getIsFree())
			    .append("&").append("orderByPrice=").append(mRequestor.getOrderByPrice())
			    .append("&").append("salesType=").append(mRequestor.getSalesType())
			    .append("&").append("isEssence=").append(mRequestor.getIsEssence());
			break;
		case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
			sb = new StringBuilder(host2 + "api/playback/list");
			// The playback list sends only the category ids and no paging, which matches
			// setPageInfo not paging this tab.
			sb.append("?").append("categoryId=").append(TextUtils.isEmpty(mRequestor.getCategoryId()) ? "" : mRequestor.getCategoryId().substring(0, mRequestor.getCategoryId().length() - 1));
			break;
		default:
			break;
		}
		
		return sb.toString();
	}
	
	/**
	 * 获取课程详情
	 * @param lessionId
	 * @return
	 */
	public static String getLessionDetail(String lessionId) {
		resUrl = host2 + "api/lesson/get?id=" + lessionId;
		return resUrl;
	}
	
	/**
	 * 获取课程Detail - WebView
	 * @param lessionId
	 * @return
	 */
	public static String getLessionDetailWebViewUrl(String lessionId) {
		// Reads HttpAdress.HOST rather than this class's host, so changing host does not affect
		// this URL.
		resUrl = HttpAdress.HOST + "course/" + lessionId +".html";
		return resUrl;
	}
	
	/**
	 * 获取回放课程详情
	 * @param id
	 * @param espisode
	 * @return
	 */
	public static String getPlaybackDetail(String id, int espisode) {
		// The query key espisode is spelled exactly as in the Java parameter.
		resUrl = host2 + "api/playback/get?id=" + id + "&espisode="+espisode;
		return resUrl;
	}
	
	/**
	 * 获取老师简介
	 * @param teacherId
	 * @return
	 */
	public static String getTeacherIntroduction(String teacherId) {
		resUrl = host2 + "api/teacher/get?id=" + teacherId;
		return resUrl;
	}

	/**
	 * 获取评论列表，视频剧集id
	 * @param setId
	 * @return
	 */
	public static String getPlaybackCommentList(String setId) {
		resUrl = host2 + "api/playback/comment/list?setId=" + setId;
		return resUrl;
	}

	/**
	 * 添加评论
	 * @param setId
	 * @param content
	 * @return
	 */
	public static String addPlaybackComment(String setId,String content,String token) {
		String eContent = "";
		try {
			// Only the comment text is encoded; setId and token are appended as given.
			eContent = URLEncoder.encode(content,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			eContent = content;
		}
		resUrl = host2 + "api/playback/comment/add?setId=" + setId + "&content=" + eContent +"&token="+token;
		return resUrl;
	}
}
