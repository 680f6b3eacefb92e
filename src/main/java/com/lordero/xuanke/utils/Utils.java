package com.lordero.xuanke.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class Utils {
	public static String userId;
	public static boolean ismy;
	public static boolean isone;

	// 登录手机号和密码在 "phone" 中（UpDatapasswordActivity 也直接写它），其余都在 CONFIG 中
	private static final String LOGIN = "phone";
	private static final String CONFIG = "xuanke_config";

	private static SharedPreferences login(Context context) {
		return context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
	}

	private static SharedPreferences config(Context context) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
	}

	public static void getIntent(Context context, Class<?> cls) {
		start(context, new Intent(context, cls));
	}

	public static void getIntent(Context context, String type, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("type", type);
		start(context, intent);
	}

	public static void getIntent(Context context, Serializable entity, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("entity", entity);
		start(context, intent);
	}

	public static void getIntent(Context context, String type, String code, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("type", type);
		intent.putExtra("code", code);
		start(context, intent);
	}

	public static void getIntent(Context context, boolean issearch, ArrayList<String> list, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("issearch", issearch);
		intent.putStringArrayListExtra("list", list);
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	// 通知 MainTabActivity 切换标签，number 为 -1 时不切换
	public static void sendBrCa(Context context, int number, boolean show) {
		Intent intent = new Intent("com.action.kecheng");
		intent.putExtra("number", number);
		intent.putExtra("show", show);
		context.sendBroadcast(intent);
	}

	public static void message(int what, String text, Handler handler) {
		handler.obtainMessage(what, text).sendToTarget();
	}

	public static void message2(int what, Object obj, Handler handler) {
		handler.obtainMessage(what, obj).sendToTarget();
	}

	public static void Toastmsg(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void Toastmsggrag(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void Toastmsgstyle(Context context, String text, Drawable icon) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void saveUserLoginInfo(Context context, String phone, String pass, String userid, String token) {
		login(context).edit().putString("phone", phone).putString("pass", pass).commit();
		config(context).edit().putString("userid", userid).putString("token", token).commit();
	}

	public static void clearUserLoginInfo(Context context) {
		login(context).edit().clear().commit();
		config(context).edit().remove("userid").remove("token").remove("nickname").commit();
	}

	public static boolean isUserlogined(Context context) {
		return !readUserid(context).equals("");
	}

	public static String readPhone(Context context) {
		return login(context).getString("phone", "");
	}

	public static String readPass(Context context) {
		return login(context).getString("pass", "");
	}

	public static String readUserid(Context context) {
		return config(context).getString("userid", "");
	}

	public static String readToken(Context context) {
		return config(context).getString("token", "");
	}

	public static String readUserNickname(Context context) {
		return config(context).getString("nickname", "");
	}

	public static void saveUserNickname(Context context, String nickname) {
		config(context).edit().putString("nickname", nickname).commit();
	}

	// 引导页显示过后为 "no"
	public static String readUserEducationTag(Context context) {
		return config(context).getString("education", "yes");
	}

	public static void saveUserEducationTag(Context context, String tag) {
		config(context).edit().putString("education", tag).commit();
	}

	// 开课提醒提前的小时数
	public static long readCollLessonAlertTime(Context context) {
		return config(context).getLong("alertTime", 3);
	}

	public static void saveCollLessonAlertTime(Context context, long hour) {
		config(context).edit().putLong("alertTime", hour).commit();
	}

	public static boolean readRemindSwitch(Context context) {
		return config(context).getBoolean("remindSwitch", true);
	}

	public static void saveRemindSwitch(Context context, boolean on) {
		config(context).edit().putBoolean("remindSwitch", on).commit();
	}

	// 订阅分类的 id，如 "14,10,"
	public static String readLessonCategoryKeyType(Context context) {
		return config(context).getString("categoryKeyType", "");
	}

	// 订阅分类的名称，以空格分隔
	public static String readLessonCategoryValue(Context context) {
		return config(context).getString("categoryValue", "");
	}

	public static void saveLessonCategory(Context context, String value, String keyType) {
		config(context).edit().putString("categoryValue", value).putString("categoryKeyType", keyType).commit();
	}

	public static long readNewLessonLastTime(Context context) {
		return config(context).getLong("newLessonLastTime", 0);
	}

	public static void saveNewLessonLastTime(Context context, long time) {
		config(context).edit().putLong("newLessonLastTime", time).commit();
	}

	public static int readNewLessonNumb(Context context) {
		return config(context).getInt("newLessonNumb", 0);
	}

	public static void saveNewLessonNumb(Context context, int numb) {
		config(context).edit().putInt("newLessonNumb", numb).commit();
	}

	public static int readNewLessonTriggerAtTime(Context context) {
		return config(context).getInt("newLessonTriggerAtTime", 0);
	}

	public static void saveNewLessonTriggerAtTime(Context context, int minuteAndSecond) {
		config(context).edit().putInt("newLessonTriggerAtTime", minuteAndSecond).commit();
	}

	public static boolean readNewLessonCountFlag(Context context) {
		return config(context).getBoolean("newLessonCountFlag", false);
	}

	public static void saveNewLessonCountFlag(Context context, boolean flag) {
		config(context).edit().putBoolean("newLessonCountFlag", flag).commit();
	}

	public static boolean readRecommendFlag(Context context) {
		return config(context).getBoolean("recommendFlag", false);
	}

	public static void saveRecommendFlag(Context context, boolean flag) {
		config(context).edit().putBoolean("recommendFlag", flag).commit();
	}

	public static long readRecommendLastTime(Context context) {
		return config(context).getLong("recommendLastTime", 0);
	}

	public static void saveRecommendLastTime(Context context, long time) {
		config(context).edit().putLong("recommendLastTime", time).commit();
	}

	public static long readLastAppUpdateDialogTime(Context context) {
		return config(context).getLong("lastAppUpdateDialogTime", 0);
	}

	public static void saveLastAppUpdateDialogTime(Context context, long time) {
		config(context).edit().putLong("lastAppUpdateDialogTime", time).commit();
	}

	public static int readAppLaunchTimes(Context context) {
		return config(context).getInt("appLaunchTimes", 0);
	}

	public static void saveAppLaunchTimes(Context context, int times) {
		config(context).edit().putInt("appLaunchTimes", times).commit();
	}

	// PushSetupActivity 从 "sling" 文件读取 "sling" 和 "vibration"
	public static void upSling(Context context, boolean on) {
		context.getSharedPreferences("sling", Context.MODE_PRIVATE).edit().putBoolean("sling", on).commit();
	}

	public static void upVibration(Context context, boolean on) {
		context.getSharedPreferences("sling", Context.MODE_PRIVATE).edit().putBoolean("vibration", on).commit();
	}

	public static void writeEndtime(Context context, long time) {
		config(context).edit().putLong("endtime", time).commit();
	}

	public static long getCurrentTimeMill() {
		return System.currentTimeMillis();
	}

	public static String getCurrentTimen() {
		return format("yyyy-MM-dd HH:mm:ss.SSS");
	}

	public static String getCurrentTime2() {
		return format("yyyy-MM-dd HH:mm");
	}

	public static String getNowTime() {
		return DbUtils.getNowTime();
	}

	public static String getDay(Context context) {
		return getNowTime();
	}

	public static boolean isToday(Context context, String day) {
		return getNowTime().equals(day);
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	// 替换中文标点并去掉特殊字符，避免 TextView 排版混乱
	public static String stringFilter(String str) {
		str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");
		return Pattern.compile("[『』]").matcher(str).replaceAll("").trim();
	}

	// 半角转全角
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	public static void sethint(Context context, EditText editText, String hint, int textSizeSp) {
		SpannableString ss = new SpannableString(hint);
		ss.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(new SpannedString(ss));
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void copy(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void getDefaultWeb(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
