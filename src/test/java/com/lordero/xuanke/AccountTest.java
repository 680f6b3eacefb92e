/*
 * End-to-end tests of login, registration and password reset under Robolectric. The app's HTTP
 * goes through the proxy that AppRun.backend() sets, and the backend is shared across tests in one
 * JVM, which is why each test uses its own phone number. The helper user() creates accounts with
 * the same HTTP calls the app makes. Each test then clicks and types through the screens, waits
 * for the expected toast after every step, and finally checks stored preferences, scheduled
 * alarms, the lesson store, broadcasts or started activities.
 */
package com.lordero.xuanke;

import static org.junit.Assert.*;
import static com.lordero.xuanke.AppRun.click;
import static com.lordero.xuanke.AppRun.toast;
import static com.lordero.xuanke.AppRun.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import com.lordero.xuanke.activity.LosepasswordActivity;
import com.lordero.xuanke.activity.UpDatapasswordActivity;
import com.lordero.xuanke.activity.XieyiActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.RegMdDatatEntity;
import com.lordero.xuanke.entity.TokenDataEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.login.RegActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The application Robolectric made for the running test; preferences, alarms and broadcasts
	 * are read from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** A user made at the backend itself; returns the uid. */
	private static int user(String phone, String pass) throws Exception {
		Backend backend = AppRun.backend();
		Parse.Service(null, HttpAdress.getcode(phone), null, UpPassDataEntity.class);
		return Parse.Service(null, HttpAdress.regin(phone, pass, pass, backend.lastCode(phone)), null, RegMdDatatEntity.class).getUid();
	}

	/**
	 * Takes and consumes the next intent started by the given activity; fails with
	 * NullPointerException if it started nothing.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void logInFromMyselfStoresLessonsAndReminders() throws Exception {
		int uid = user("13900000141", "pw1");
		// Course 101 is tied to the user on the server through ColllessOrDis and kaike before
		// logging in; the checks below expect the login to store it locally and to schedule an
		// alarm carrying 101.
		Parse.Service(null, HttpAdress.ColllessOrDis(uid, "101", 1), null, ApiStatus.class);
		Parse.Service(null, HttpAdress.kaike(uid, "101", 1), null, ApiStatus.class);
		MyselfActivity me = Robolectric.buildActivity(MyselfActivity.class).setup().get();
		click(me, R.id.activity_tab_myself_login);
		LoginActivity login = AppRun.next(me);
		// An empty form is refused before any request is made; a wrong password is then refused by
		// the server and leaves the user logged out.
		click(login, R.id.submit);
		toast("请输入手机号");
		type(login, R.id.etuser, "13900000141");
		type(login, R.id.etpassword, "pw2");
		click(login, R.id.submit);
		toast("用户名或密码错误");
		assertFalse(Utils.isUserlogined(app));
		type(login, R.id.etpassword, "pw1");
		click(login, R.id.submit);
		// The login reply arrives from a worker thread, so the looper is pumped until the screen
		// finishes itself.
		AppRun.waitFor(login::isFinishing);
		assertEquals("" + uid, Utils.readUserid(app));
		assertEquals("pw1", Utils.readPass(app));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// An alarm whose PendingIntent carries extra type 101 shows that a reminder was scheduled
		// for the downloaded lesson.
		AppRun.waitFor(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
				&& "101".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("type"))));
		assertNotNull(XuankeDaoImpl.getInstance(app).readColLessonById("101"));
		// The first broadcast after this login must carry action com.action.kecheng with number 2.
		Intent tab = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.action.kecheng", tab.getAction());
		assertEquals(2, tab.getIntExtra("number", -1));
	}

	@Test
	public void logInFromCourseDetailReturnsToIt() throws Exception {
		user("13900000143", "pw");
		Xin_DatilsActivity detail = Robolectric.buildActivity(Xin_DatilsActivity.class,
				new Intent().putExtra("type", "102")).setup().get();
		// The add button gets its listener only after the detail has loaded, so an earlier click
		// would do nothing.
		AppRun.waitFor(() -> detail.findViewById(R.id.activity_datils_add).hasOnClickListeners());
		click(detail, R.id.activity_datils_add);
		LoginActivity login = AppRun.next(detail);
		type(login, R.id.etuser, "13900000143");
		type(login, R.id.etpassword, "pw");
		click(login, R.id.submit);
		AppRun.waitFor(login::isFinishing);
		// Entered from a detail screen, the login hands result code 100 back and sends no
		// broadcast, unlike the login entered from MyselfActivity.
		assertEquals(100, shadowOf(login).getResultCode());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void registerWithCodeCountdownAndAgreement() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.reg);
		RegActivity reg = AppRun.next(login);
		type(reg, R.id.reg_phone, "13900000142");
		click(reg, R.id.sendyanzh);
		toast("发送验证码成功!");
		TextView send = (TextView) reg.findViewById(R.id.sendyanzh);
		// idleFor advances the main looper's clock: one second in, the button reads 59 s followed
		// by a space, and after 59 more seconds it offers a new request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59 s ", send.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("请重新获取", send.getText().toString());
		// The code typed is the one the backend recorded for this phone.
		type(reg, R.id.reg_yanzh, AppRun.backend().lastCode("13900000142"));
		type(reg, R.id.reg_password, "pw");
		click(reg, R.id.zhuceng);
		toast("注册成功!");
		AppRun.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), started(reg));
		// The id kept in Utils.userId and the stored id must match, and the stored token must be
		// accepted by the Tokens call.
		assertEquals(Utils.userId, Utils.readUserid(app));
		assertNotNull(Parse.Service(null, HttpAdress.Tokens(Utils.readToken(app)), null, ApiStatus.class));
		// After registration has started the main tab screen, the agreement link on the register
		// screen still opens XieyiActivity.
		click(reg, R.id.yonghuxieyi);
		assertEquals(XieyiActivity.class.getName(), started(reg));
	}

	@Test
	public void registerRefusals() throws Exception {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		type(reg, R.id.reg_phone, "13900000144");
		type(reg, R.id.reg_yanzh, "123456");
		type(reg, R.id.reg_password, "pw");
		// Submitting before any code was requested is refused without reaching the server.
		click(reg, R.id.zhuceng);
		toast("未获取验证码！请点击获取");
		click(reg, R.id.sendyanzh);
		toast("发送验证码成功!");
		// Appending 0 makes a code one digit too long, so it cannot match the one sent.
		type(reg, R.id.reg_yanzh, AppRun.backend().lastCode("13900000144") + "0");
		click(reg, R.id.zhuceng);
		toast("短信验证码错误");
		// 13800000000 is expected to be registered already, so the same form is refused because
		// the phone number exists.
		type(reg, R.id.reg_phone, "13800000000");
		click(reg, R.id.zhuceng);
		toast("手机号已存在");
		// None of the refusals may leave a logged-in user.
		assertFalse(Utils.isUserlogined(app));
	}

	@Test
	public void resetPasswordRefusesWrongCode() throws Exception {
		user("13900000145", "old");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.activity_login_losepassword);
		LosepasswordActivity lose = AppRun.next(login);
		type(lose, R.id.activity_losepass_phone, "13900000145");
		click(lose, R.id.miao);
		toast("验证码已下发");
		// Appending 0 gives a code that cannot match, so the check must fail first.
		type(lose, R.id.activity_losepass_yanzh, AppRun.backend().lastCode("13900000145") + "0");
		click(lose, R.id.activity_losepassword_comple);
		toast("验证码错误");
		type(lose, R.id.activity_losepass_yanzh, AppRun.backend().lastCode("13900000145"));
		click(lose, R.id.activity_losepassword_comple);
		// The code is checked remotely, so the test waits until the reset screen has been started.
		AppRun.waitFor(() -> shadowOf(lose).peekNextStartedActivity() != null);
		UpDatapasswordActivity reset = AppRun.next(lose);
		type(reset, R.id.activity_updatapassword_new, "new");
		// Two different entries are refused before any request is made.
		type(reset, R.id.activity_updatapassword_again, "new2");
		click(reset, R.id.activity_updatapassword_comple);
		toast("两次密码输入不一样");
		type(reset, R.id.activity_updatapassword_again, "new");
		click(reset, R.id.activity_updatapassword_comple);
		toast("重置密码成功");
		assertEquals(LoginActivity.class.getName(), started(reset));
		// Logging in with the new password must now yield a token entity.
		assertNotNull(Parse.Service(null, HttpAdress.login("13900000145", "new"), null, TokenDataEntity.class));
	}

	// The service refuses to send a code: the countdown stops and the button asks again, counting from 60.
	@Test
	public void refusedCodeRequestLetsTheUserAskAgain() throws Exception {
		// Called only to point the proxy at the backend and reset the singletons; this test
		// creates no user.
		AppRun.backend();
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		TextView send = (TextView) reg.findViewById(R.id.sendyanzh);
		// Ten digits, one short of the eleven used elsewhere; sending a code to it is expected to
		// fail.
		type(reg, R.id.reg_phone, "1390000014");
		click(reg, R.id.sendyanzh);
		// One second of looper time runs the first countdown tick before the failure toast is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		toast("发送验证码失败");
		// After the failure the button must show its first label again and be clickable.
		AppRun.waitFor(() -> send.getText().toString().equals("发送验证码") && send.isClickable());
		type(reg, R.id.reg_phone, "13900000146");
		click(reg, R.id.sendyanzh);
		toast("发送验证码成功!");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A new request restarts the countdown at 60, so one second later the button reads 59
		// again rather than continuing the old count.
		assertEquals("59 s ", send.getText().toString());
	}
}
