/*
 * Builds request URL strings for the course app's server endpoints. Each static method joins one
 * of two base addresses with a path and a query string, then returns the result. Every method
 * first writes into the shared static resUrl, so that field holds only the last URL built. Only
 * comment and nickname pass through encode; all other values are concatenated exactly as given.
 * HOST and HOST2 are public and not final, so reassigning them changes every URL built afterwards,
 * including XuankeUrl's web-view detail page, which reads HOST.
 */
package com.lordero.xuanke.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpAdress {
	/**
	 * Base for the app/... and course/... paths.
	 */
	public static String HOST = "http://api.service.example/";
	/**
	 * Base for the api/account/... paths: registration, login, verification codes, password,
	 * nickname, avatar and token checks.
	 */
	public static String HOST2 = "http://www.service.example/n/";
	/**
	 * Scratch field that every builder overwrites before returning it. It keeps no state between
	 * calls that the builders rely on.
	 */
	private static String resUrl = null;
	
	// A value typed by the user is URL-encoded, so that & and # in it don't end it.
	private static String encode(String value)
	{
		try {
			// Spaces become '+' and reserved characters are percent-escaped, so "a&b c" becomes
			// "a%26b+c".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Every Java platform must support UTF-8, so this raw-value fallback is not expected
			// to run.
			return value;
		}
	}
	
	//首页服务端方法
	public static String newList(String categorys,int type,int page)
	{
		resUrl = HOST + "app/list/categorylist?";
		resUrl = resUrl + "categorys="+categorys+"&type="+type+"&page="+page;
		return resUrl;
	}
	
	public static String newList_xuan(String categorys,int type,int page,int picce)			//page 页数
	{
		resUrl = HOST + "app/list/categorylist?";
		// The Java parameter picce is sent to the server under the name price.
		resUrl = resUrl + "categorys="+categorys+"&type="+type+"&page="+page+"&price="+picce;
		return resUrl;
	}
	public static String newList_xuanh(String categorys,int type,int page,String hot)			//page 页数
	{
		resUrl = HOST + "app/list/categorylist?";
		// hot is a string and is appended verbatim after the same three base parameters.
		resUrl = resUrl + "categorys="+categorys+"&type="+type+"&page="+page+"&hot="+hot;
		return resUrl;
	}
	
	
	public static String datilsList(String lessid)			//课程详情h5
	{
		// The id goes into the path rather than the query, e.g. "12" gives .../course/12.html.
		resUrl = HOST + "course/"+lessid+".html";
		return resUrl;
	}
	
	public static String hotsearch() //热词搜索  不要参数
	{
		// Takes no parameters, so the URL has no trailing '?'.
		resUrl = HOST + "app/search/hotsearch";
		return resUrl;
	}
	public static String searchword(String word ,int page) //搜索列表页
	{
		resUrl = HOST + "app/search/searchList?";
		// word is appended without going through encode.
		resUrl = resUrl + "word="+word+"&page="+page;
		return resUrl;
	}
	
	public static String searchteach(String teacherId ,int page) //搜索老师
	{
		resUrl = HOST + "app/teacher/teacherlist?";
		resUrl = resUrl + "teacherId="+teacherId+"&page="+page;
		return resUrl;
	}
	
	public static String searchcompany(String companyPath ,int page) //搜索机构
	{
		resUrl = HOST + "app/company/companylist?";
		resUrl = resUrl + "companyPath="+companyPath+"&page="+page;
		return resUrl;
	}
	
	public static String suggest(String comment)				//意见反馈接口
	{
		resUrl = HOST + "app/user/opinion?";
		// The feedback text is free-form, so it is the one value here that goes through encode.
		resUrl = resUrl + "comment="+encode(comment);
		return resUrl;
	}
	
	//手机注册
	public static String regin(String tel,String password,String reppassword,String code)			
	{
		resUrl = HOST2 + "api/account/register?";
		// Unlike the app/... builders, the account endpoints live under HOST2.
		resUrl = resUrl + "loginName="+tel+"&passwordMd5="+password+"&repeatPasswordMd5="+reppassword+"&verificationCode="+code;
		return resUrl;
	}
	
	public static String login(String tel,String password) //登录			
	{
		resUrl = HOST2 + "api/account/login?";
		resUrl = resUrl + "loginName="+tel+"&passwordMd5="+password;
		return resUrl;
	}
	
	public static String getcode(String tel) //获取验证码			
	{
		resUrl = HOST2 + "api/account/getVerifyCode?";
		resUrl = resUrl + "phone="+tel;
		return resUrl;
	}
	
	public static String getUseInfo(String userId)  //获取用户信息		
	{
		resUrl = HOST + "app/user/getuser?";
		resUrl = resUrl + "userId="+userId;
		return resUrl;
	}
	
	public static String Repair(String nickname ,String token) 		//修改用户昵称			
	{
		resUrl = HOST2 + "api/account/modifyNickname?";
		// Only the nickname is encoded; the token is appended as given.
		resUrl = resUrl + "nickName="+encode(nickname)+"&token="+token;
		return resUrl;
	}
	
	public static String ColllessOrDis(int userId, String lessionId, int type)	//	收藏或者取消收藏	
	{
		resUrl = HOST + "app/user/collect?";
		// userId is an int here, while getUseInfo takes it as a String.
		resUrl = resUrl + "userId="+userId+"&lessionId="+lessionId+"&type="+type;
		return resUrl;
	}
	
	public static String kaike(int userId,String lessionId,int type) //开课提醒			
	{
		resUrl = HOST + "app/user/lessionwarn?";
		resUrl = resUrl + "userId="+userId+"&lessionId="+lessionId+"&type="+type;
		return resUrl;
	}
	
	public static String UpVesion(int vision)				//检查版本更新
	{
		resUrl = HOST + "app/appsoft/update?";
		resUrl = resUrl + "vision="+vision;
		return resUrl;
	}
	
	public static String getcollected(String userId)  //收藏项缓存
	{
		resUrl = HOST + "app/user/collected?";
		// The query key is lowercase userid, unlike the userId used elsewhere.
		resUrl = resUrl + "userid="+userId;
		return resUrl;
	}
	
	public static String getcollected(String userId,String day)  //收藏项缓存
	{
		resUrl = HOST + "app/user/collected?";
		// This overload adds a day parameter to the same endpoint; the one-argument form omits it
		// entirely.
		resUrl = resUrl + "userid="+userId+"&day="+day;
		return resUrl;
	}
	
	//找回密码
	public static String Losepassword(String tel)
	{
		// Uses HOST and app/account/backcode, while the related checkcode and updatapassword go to
		// HOST2's api/account paths.
		resUrl = HOST + "app/account/backcode?";
		resUrl = resUrl + "tel="+tel;
		return resUrl;
	}
	
    public static String checkcode(String tel,String code)  //找回密码					
	{
    	resUrl = HOST2 + "api/account/checkVerifyCode?";
		// The phone number is sent as "phone" here, but as "tel" in Losepassword.
		resUrl = resUrl + "phone="+tel+"&code="+code;
		return resUrl;
	}
	
	public static String updatapassword(String tel,String code,String passwoed,String repassword)  //找回密码					
	{
		resUrl = HOST2 + "api/account/resetPassword?";
		resUrl = resUrl + "phone="+tel+"&code="+code+"&password="+passwoed+"&repeatPassword="+repassword;
		return resUrl;
	}
	
	public static String uppassword(String oldcode,String newcode,String repnewcode,String token)  //修改密码			
	{
		resUrl = HOST2 + "api/account/changePassword?";
		resUrl = resUrl + "oldPasswordMd5="+oldcode+"&newPasswordMd5="+newcode+"&repeateNewPasswordMd5="+repnewcode+"&token="+token;
		return resUrl;
	}
	
	public static String upimg()  //上传用户头像
	{
		// Returns the base and a trailing '?' with no parameters appended.
		resUrl = HOST2 + "api/account/uploadAvatar?";
		return resUrl;
	}
	
	public static String upimgToken(String avater,String token)  //保存用户头像url    							
	{
		resUrl = HOST2 + "api/account/modifyAvatar?";
		resUrl = resUrl + "avatarUrl="+avater+"&token="+token;
		return resUrl;
	}
	
	public static String setup(String userId, int isPush, int isLessionWarn, long warnTime)  //个人中心用户配置信息
	{
		resUrl = HOST + "app/user/setpush?";
		// warnTime is a long printed in decimal; the flag ints are printed as given.
		resUrl = resUrl + "userId="+userId+"&isPush="+isPush+"&isLessionWarn="+isLessionWarn+"&warnTime="+warnTime;
		return resUrl;
	}
	
	
   //消息推送相关
	public static String pushwarn(String userId)  //获取推荐列表							
	{
		resUrl = HOST + "app/collect/warn?";
		resUrl = resUrl + "userid="+userId;
		return resUrl;
	}
	
	public static String pushnub(String categorys,Long longtime)  //根据时间以及筛选id 获取最新课程总数  categoryId 分类ID；time 目前最近课程时间							
	{
		resUrl = HOST + "app/list/lastnum?";
		// longtime is a boxed Long, so a null value produces the text "time=null".
		resUrl = resUrl + "categorys="+categorys+"&time="+longtime;
		return resUrl;
	}
	
	public static String pushbianji(String categorys)  //小编推荐								
	{
		resUrl = HOST + "app/warn/recommend?";
		resUrl = resUrl + "categorys="+categorys;
		return resUrl;
	}
	
   public static String Tokens(String token)  //验证token是否过期								
   {
	   resUrl = HOST2 + "api/account/checkToken?";
	   // The token is appended unencoded.
	   resUrl = resUrl + "token="+token;
		return resUrl;
   }
}
