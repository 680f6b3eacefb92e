// Stand-in for the course service at api.service.example and www.service.example/n/: an HTTP server on
// 127.0.0.1 (reached as the app's http proxy) answering from in-memory state seeded from stubs/backend/seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
	private static final String HOST = "http://api.service.example/";
	private static final long HOUR = 3600000L;
	private static final Pattern PAGE = Pattern.compile("/(course|platform)/(\\d+)\\.html");
	private static final Pattern IMAGE = Pattern.compile("/img/(teacher|playback)/(\\d+)\\.png");

	private record Reply(int code, String type, byte[] body) {
	}

	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Random random = new Random();
	private final long t0 = System.currentTimeMillis() / HOUR * HOUR;
	private final JSONObject categories;
	private final Map<Integer, JSONObject> lessons = new LinkedHashMap<>(), playbacks = new LinkedHashMap<>(),
			teachers = new HashMap<>(), companies = new HashMap<>(), platforms = new HashMap<>(), users = new HashMap<>();
	private final List<JSONObject> comments = new ArrayList<>(), recommends = new ArrayList<>(), feedback = new ArrayList<>();
	private final Map<String, Integer> tokens = new HashMap<>(), hot = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<Integer, Map<Integer, String>> collected = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private int versionCode, versionStatus, nextUid = 2;
	private final String versionPath;

	private Backend(int port, String seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), UTF_8));
		JSONObject version = seed.getJSONObject("version");
		versionCode = version.getIntValue("code");
		versionStatus = version.getIntValue("status");
		versionPath = version.getString("path");
		categories = seed.getJSONObject("categories");
		index(seed, "lessons", "id", lessons);
		index(seed, "playbacks", "id", playbacks);
		index(seed, "teachers", "id", teachers);
		index(seed, "companies", "id", companies);
		index(seed, "platforms", "id", platforms);
		index(seed, "users", "uid", users);
		for (int uid : users.keySet()) {
			nextUid = Math.max(nextUid, uid + 1);
		}
		for (Object o : seed.getJSONArray("comments")) {
			JSONObject c = (JSONObject) o;
			c.put("id", comments.size() + 1);
			comments.add(c);
		}
		seed.getJSONArray("recommend").forEach(o -> recommends.add((JSONObject) o));
		seed.getJSONObject("hot").forEach((k, v) -> hot.put(k, (Integer) v));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	private static void index(JSONObject seed, String table, String key, Map<Integer, JSONObject> into) {
		for (Object o : seed.getJSONArray(table)) {
			into.put(((JSONObject) o).getIntValue(key), (JSONObject) o);
		}
	}

	/** Port 0 takes a free port. The seed is read from the file named by -Dbackend.seed, else stubs/backend/seed.json. */
	public static Backend start(int port) throws IOException {
		return new Backend(port, System.getProperty("backend.seed", "stubs/backend/seed.json"));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The verification code last sent to the phone and not yet used, or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The text of the feedback last received, or null. */
	public synchronized String lastFeedback() {
		return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1).getString("comment");
	}

	/** The current app version: an app whose versionCode is lower is told to update, optionally (1) or forcibly (2). */
	public synchronized void setVersion(int code, int status) {
		versionCode = code;
		versionStatus = status;
	}

	public static void main(String[] args) throws IOException {
		Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("course service on 127.0.0.1:" + b.port() + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.port() + ")");
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			params(ex.getRequestURI().getRawQuery(), q);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] file = null;
			if (type.startsWith("multipart/form-data")) {
				file = multipart(body, type, q);
			} else if (type.startsWith("application/x-www-form-urlencoded")) {
				params(new String(body, UTF_8), q);
			}
			synchronized (this) {
				r = route(ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/"), q, file);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = json(500, o("errorCode", 500, "errorMsg", String.valueOf(e)));
		}
		ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.code(), r.body().length);
		ex.getResponseBody().write(r.body());
		ex.close();
	}

	private Reply route(String path, Map<String, String> q, byte[] file) {
		long now = System.currentTimeMillis();
		JSONObject me = user(arg(q, "token"));
		switch (path) {
		case "/n/api/account/getVerifyCode": {
			String phone = arg(q, "phone");
			if (phone == null || !phone.matches("1\\d{10}")) {
				return message("手机号格式不正确");
			}
			// This stub keeps the six-digit code in memory and only prints it to standard output;
			// it is never texted to the phone, as the real service's verification codes are.
			codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			System.out.println("[SMS] " + phone + " 验证码 " + codes.get(phone));
			return message("success");
		}
		case "/n/api/account/register": {
			String phone = arg(q, "loginName"), pw = arg(q, "passwordMd5");
			if (byPhone(phone) != null) {
				return json(400, o("errorCode", 30006, "errorMsg", "手机号已存在"));
			}
			if (!codeOk(phone, arg(q, "verificationCode"))) {
				return json(400, o("errorCode", 30007, "errorMsg", "短信验证码错误"));
			}
			if (pw == null || !pw.equals(arg(q, "repeatPasswordMd5"))) {
				return json(400, o("errorCode", 30001, "errorMsg", "密码为空或两次输入不一致"));
			}
			codes.remove(phone);
			int uid = nextUid++;
			users.put(uid, o("uid", uid, "phone", phone, "password", pw, "nickname", "用户" + phone.substring(7)));
			return json(o("results", o("uid", "" + uid, "token", token(uid))));
		}
		case "/n/api/account/login": {
			JSONObject u = byPhone(arg(q, "loginName"));
			if (u == null || !u.getString("password").equals(arg(q, "passwordMd5"))) {
				return json(401, o("errorCode", 30002, "errorMsg", "用户名或密码错误"));
			}
			return json(o("results", o("token", token(u.getIntValue("uid")), "uid", u.getString("uid"))));
		}
		case "/n/api/account/checkToken":
			return me == null ? json(401, o("errorCode", 30003, "errorMsg", "token无效"))
					: json(o("results", o("uid", me.getString("uid"))));
		case "/n/api/account/checkVerifyCode":
			return json(o("results", o("result", codeOk(arg(q, "phone"), arg(q, "code")))));
		case "/n/api/account/resetPassword": {
			String phone = arg(q, "phone"), pw = arg(q, "password");
			JSONObject u = byPhone(phone);
			if (u == null || !codeOk(phone, arg(q, "code"))) {
				return message(u == null ? "手机号未注册" : "验证码错误");
			}
			if (pw == null || !pw.equals(arg(q, "repeatPassword"))) {
				return message("密码为空或两次输入不一致");
			}
			codes.remove(phone);
			u.put("password", pw);
			return message("success");
		}
		case "/n/api/account/changePassword": {
			String pw = arg(q, "newPasswordMd5");
			if (me == null || !me.getString("password").equals(arg(q, "oldPasswordMd5"))) {
				return message(me == null ? "请先登录" : "原密码错误");
			}
			if (pw == null || !pw.equals(arg(q, "repeateNewPasswordMd5"))) {
				return message("新密码为空或两次输入不一致");
			}
			me.put("password", pw);
			return message("success");
		}
		case "/n/api/account/modifyNickname": {
			String nick = String.valueOf(arg(q, "nickName")).trim();
			if (me == null || arg(q, "nickName") == null || nick.isEmpty()) {
				return message(me == null ? "请先登录" : "昵称为空");
			}
			me.put("nickname", nick);
			return message("success");
		}
		case "/n/api/account/uploadAvatar": {
			if (me == null || file == null || file.length == 0) {
				return message(me == null ? "请先登录" : "没有图片");
			}
			String head = "img/avatar/" + me.getString("uid") + "-" + images.size() + ".png";
			images.put("/" + head, file);
			me.put("head", HOST + head);
			return json(o("results", o("head", HOST + head, "message", "success")));
		}
		case "/n/api/account/modifyAvatar":
			if (me == null || arg(q, "avatarUrl") == null) {
				return message(me == null ? "请先登录" : "头像地址为空");
			}
			me.put("head", q.get("avatarUrl"));
			return json(o("results", o("head", me.getString("head"), "message", "success")));
		case "/app/user/getuser": {
			JSONObject u = users.get(num(q.get("userId"), 0));
			return u == null ? json(app("0", "用户不存在", "userId", q.get("userId")))
					: json(app("1", "", "userId", u.getString("uid"), "nickname", u.getString("nickname"), "head", u.getString("head")));
		}
		case "/n/api/lesson/list": {
			List<JSONObject> found = findLessons(q, now);
			int pageNum = Math.max(1, num(q.get("pageNum"), 1)), size = Math.max(1, num(q.get("pageSize"), 20));
			String kw = arg(q, "kw"), progress = arg(q, "progress");
			if (pageNum == 1 && (progress == null || progress.equals("1"))) {
				searched(kw);
			}
			return content(found.stream().skip((long) (pageNum - 1) * size).limit(size).map(l -> lessonRow(l, now)).collect(Collectors.toList()),
					"page", o("pageNum", pageNum, "pageSize", size, "pageCount", (found.size() + size - 1) / size, "totalCount", found.size()));
		}
		case "/n/api/lesson/get": {
			JSONObject l = lessons.get(num(q.get("id"), 0));
			return content(l == null ? null : lessonRow(l, now));
		}
		case "/n/api/playback/list": {
			Set<String> cats = csv(q.get("categoryId"));
			List<JSONObject> rows = playbacks.values().stream().filter(p -> cats.isEmpty() || cats.contains(p.getString("category")))
					.map(p -> o("id", p.getString("id"), "title", p.getString("title"), "categoryId", p.getString("category"),
							"companyId", p.getString("company"), "companyName", companies.get(p.getIntValue("company")).getString("name"),
							"teacherId", p.getString("teacher"), "teacherName", teachers.get(p.getIntValue("teacher")).getString("name"),
							"count", p.getJSONArray("episodes").size(), "logo", HOST + "img/playback/" + p.getString("id") + ".png",
							"abstraction", p.getString("abstraction"), "price", p.getString("price"), "isFree", isFree(p)))
					.collect(Collectors.toList());
			return content(rows, "page", o("pageNum", 1, "pageSize", rows.size(), "pageCount", rows.isEmpty() ? 0 : 1, "totalCount", rows.size()));
		}
		case "/n/api/playback/get": {
			JSONObject p = playbacks.get(num(q.get("id"), 0));
			if (p == null) {
				return content(null);
			}
			int count = p.getJSONArray("episodes").size(), n = Math.min(Math.max(num(q.get("espisode"), 1), 1), count);
			JSONObject e = p.getJSONArray("episodes").getJSONObject(n - 1);
			return content(o("id", p.getString("id"), "espisode", n, "count", count, "vid", e.getString("vid"), "title", e.getString("title"),
					"companyId", p.getString("company"), "companyName", companies.get(p.getIntValue("company")).getString("name"),
					"teacherId", p.getString("teacher"), "teacherName", teachers.get(p.getIntValue("teacher")).getString("name"),
					"abstraction", e.getString("abstraction")));
		}
		case "/n/api/teacher/get": {
			JSONObject t = teachers.get(num(q.get("id"), 0));
			return content(t == null ? null : o("teacherId", t.getString("id"), "teacherName", t.getString("name"),
					"teacherLogo", HOST + "img/teacher/" + t.getString("id") + ".png", "teacherStatus", "1", "teacherStyle", t.getString("style"),
					"tags", t.getString("tags"), "introduction", t.getString("introduction"), "addDate", t.getString("addDate")));
		}
		case "/n/api/playback/comment/list":
			return content(comments.stream().filter(c -> c.getString("set").equals(q.get("setId")))
					.sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed())
					.map(c -> {
						JSONObject u = users.get(c.getIntValue("uid"));
						return o("id", c.getString("id"), "setId", c.getString("set"), "uid", c.getString("uid"), "nickName", u.getString("nickname"),
								"head", u.getString("head"), "message", c.getString("message"), "addDate", time(at(c, "added"), "yyyy-MM-dd HH:mm"));
					}).collect(Collectors.toList()));
		case "/n/api/playback/comment/add": {
			String text = arg(q, "content");
			if (me == null || text == null || text.trim().isEmpty() || !playbacks.containsKey(num(q.get("setId"), 0))) {
				return content(null);
			}
			JSONObject c = o("id", comments.size() + 1, "set", "" + num(q.get("setId"), 0), "uid", me.getIntValue("uid"), "message", text,
					"added", (double) (now - t0) / HOUR);
			comments.add(c);
			return content(o("id", c.getIntValue("id")));
		}
		case "/n/api/notice/getnewlessoncount": {
			long since = num(q.get("lasttime"), 0) * 1000L;
			Set<String> cats = csv(q.get("categoryids"));
			return content(o("count", "" + lessons.values().stream()
					.filter(l -> (cats.isEmpty() || cats.contains(l.getString("category"))) && at(l, "added") > since).count()));
		}
		case "/n/api/notice/getrecommendlesson": {
			long since = num(q.get("lasttime"), 0) * 1000L;
			Set<String> cats = csv(q.get("categoryids"));
			return content(recommends.stream().map(r -> o("lesson", lessons.get(r.getIntValue("lesson")), "msg", r.getString("msg"), "added", at(r, "added")))
					.filter(r -> r.getLongValue("added") > since && (cats.isEmpty() || cats.contains(r.getJSONObject("lesson").getString("category"))))
					.map(r -> o("lessonId", r.getJSONObject("lesson").getString("id"), "title", r.getJSONObject("lesson").getString("title"),
							"recommendMsg", r.getString("msg")))
					.collect(Collectors.toList()));
		}
		case "/app/search/hotsearch":
			return json(app("1", "", "list", hot.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
					.map(e -> o("keyword", e.getKey(), "num", "" + e.getValue())).collect(Collectors.toList())));
		case "/app/search/searchList": {
			String word = arg(q, "word");
			if (num(q.get("page"), 1) == 1) {
				searched(word);
			}
			return appList(l -> word == null || matches(l, word), q, now);
		}
		case "/app/teacher/teacherlist":
			return appList(l -> l.getString("teacher").equals(q.get("teacherId")), q, now);
		case "/app/company/companylist":
			return appList(l -> companies.get(l.getIntValue("company")).getString("path").equals(q.get("companyPath")), q, now);
		case "/app/user/collect":
		case "/app/user/lessionwarn": {
			JSONObject u = users.get(num(q.get("userId"), 0)), l = lessons.get(num(q.get("lessionId"), 0));
			if (u == null || l == null) {
				return json(app("0", u == null ? "用户不存在" : "课程不存在"));
			}
			Map<Integer, String> mine = collected.computeIfAbsent(u.getIntValue("uid"), k -> new LinkedHashMap<>());
			boolean on = "1".equals(q.get("type"));
			if (path.endsWith("collect")) {
				if (on) {
					mine.putIfAbsent(l.getIntValue("id"), "0");
				} else {
					mine.remove(l.getIntValue("id"));
				}
				return json(app("1", on ? "收藏成功" : "已取消收藏"));
			}
			if (!mine.containsKey(l.getIntValue("id"))) {
				return json(app("0", "请先收藏该课程"));
			}
			mine.put(l.getIntValue("id"), on ? "1" : "0");
			return json(app("1", "操作成功"));
		}
		case "/app/user/collected": {
			JSONObject u = users.get(num(q.get("userid"), 0));
			if (u == null) {
				return json(app("0", "用户不存在"));
			}
			List<JSONObject> rows = collected.getOrDefault(u.getIntValue("uid"), new HashMap<>()).entrySet().stream()
					.map(e -> appRow(lessons.get(e.getKey()), e.getValue(), now)).filter(r -> arg(q, "day") == null || r.getString("day").equals(q.get("day")))
					.sorted(Comparator.comparing(r -> r.getString("timeStart"))).collect(Collectors.toList());
			Map<Boolean, List<JSONObject>> split = rows.stream().collect(Collectors.partitioningBy(r -> r.getString("isStart").equals("1")));
			return json(app("1", "", "list", split.get(false), "listed", split.get(true)));
		}
		case "/app/user/setpush": {
			JSONObject u = users.get(num(q.get("userId"), 0));
			if (u == null) {
				return json(app("0", "用户不存在"));
			}
			u.put("push", o("isPush", q.get("isPush"), "isLessionWarn", q.get("isLessionWarn"), "warnTime", q.get("warnTime")));
			return json(app("1", "修改成功"));
		}
		case "/app/user/opinion": {
			String text = arg(q, "comment");
			if (text == null || text.trim().isEmpty()) {
				return json(app("0", "内容为空"));
			}
			feedback.add(o("comment", text, "time", time(now, "yyyy-MM-dd HH:mm")));
			return json(app("1", "提交成功"));
		}
		case "/app/appsoft/update":
			return num(q.get("vision"), 0) < versionCode
					? json(app("" + versionStatus, versionStatus == 2 ? "请更新到新版本" : "发现新版本", "path", versionPath, "version", "" + versionCode))
					: json(app("0", "已是最新版本"));
		default:
			return files(path, now);
		}
	}

	// Pages, images and the app's package: everything that is not JSON.
	private Reply files(String path, long now) {
		Matcher m = PAGE.matcher(path);
		if (m.matches() && m.group(1).equals("course") && lessons.containsKey(num(m.group(2), 0))) {
			JSONObject l = lessons.get(num(m.group(2), 0)), r = lessonRow(l, now);
			return html(r.getString("lessonTitle"), categories.getString(l.getString("category")) + " · " + r.getString("companyName"),
					"时间：" + r.getString("timeStart") + " 至 " + r.getString("timeEnd"),
					"共" + r.getString("timesNum") + "课时 · " + ("2".equals(r.getString("isFree")) ? "免费" : r.getString("price") + "元"),
					r.getString("abstraction"), "主讲：" + r.getString("teacherName") + "，" + teachers.get(l.getIntValue("teacher")).getString("introduction"));
		}
		if (m.matches() && m.group(1).equals("platform") && platforms.containsKey(num(m.group(2), 0))) {
			return html(platforms.get(num(m.group(2), 0)).getString("name"), lessons.values().stream()
					.filter(l -> l.getString("platform").equals(m.group(2)) && progress(l, now) < 3)
					.sorted(Comparator.comparingLong(l -> at(l, "start"))).map(l -> time(at(l, "start"), "MM-dd HH:mm") + " " + l.getString("title")).toArray(String[]::new));
		}
		Matcher i = IMAGE.matcher(path);
		if (images.containsKey(path) || i.matches() && (i.group(1).equals("teacher") ? teachers : playbacks).containsKey(num(i.group(2), 0))) {
			// Teacher and playback pictures here are generated 64 by 64 squares of one colour,
			// picked from the path's hash, and cached, not the real service's images. An uploaded
			// avatar is served back with exactly the bytes received.
			return new Reply(200, "image/png", images.computeIfAbsent(path, Backend::png));
		}
		if (path.equals(URI.create(versionPath).getPath())) {
			// The download is served with the Android package content type, but the body is only a
			// short text line holding the version code. It is not an installable package like the
			// real service's download.
			return new Reply(200, "application/vnd.android.package-archive", ("xuanke " + versionCode).getBytes(UTF_8));
		}
		return new Reply(404, "text/plain; charset=utf-8", ("no such page: " + path).getBytes(UTF_8));
	}

	private List<JSONObject> findLessons(Map<String, String> q, long now) {
		Set<String> cats = csv(q.get("categoryId"));
		String kw = arg(q, "kw"), progress = arg(q, "progress"), weight = arg(q, "weight"), free = arg(q, "isFree"), order = arg(q, "orderByPrice");
		Comparator<JSONObject> byTime = Comparator.comparingLong(l -> at(l, "start"));
		if ("3".equals(progress)) {
			byTime = byTime.reversed();
		}
		Comparator<JSONObject> byPrice = Comparator.comparingDouble(l -> l.getDoubleValue("price"));
		Comparator<JSONObject> sort = order == null ? byTime : ("1".equals(order) ? byPrice.reversed() : byPrice).thenComparing(byTime);
		return lessons.values().stream()
				.filter(l -> cats.isEmpty() || cats.contains(l.getString("category")))
				.filter(l -> kw == null || matches(l, kw))
				.filter(l -> same(q, "teacherId", l.getString("teacher")) && same(q, "companyId", l.getString("company"))
						&& same(q, "platformId", l.getString("platform")))
				.filter(l -> progress == null || progress.equals("" + progress(l, now)))
				.filter(l -> !"1".equals(arg(q, "isEssence")) || l.getIntValue("essence") == 1)
				.filter(l -> weight == null || l.getDoubleValue("weight") >= num(weight, 0))
				.filter(l -> free == null || free.equals(isFree(l)))
				.sorted(sort).collect(Collectors.toList());
	}

	private boolean matches(JSONObject l, String kw) {
		String k = kw.trim().toLowerCase();
		return (l.getString("title") + "|" + companies.get(l.getIntValue("company")).getString("name") + "|"
				+ teachers.get(l.getIntValue("teacher")).getString("name") + "|" + l.getString("tag") + "|" + l.getString("abstraction"))
				.toLowerCase().contains(k);
	}

	// A lesson as the n/api replies give it (list rows and detail alike).
	private JSONObject lessonRow(JSONObject l, long now) {
		JSONObject c = companies.get(l.getIntValue("company")), t = teachers.get(l.getIntValue("teacher")), p = platforms.get(l.getIntValue("platform"));
		long start = at(l, "start"), end = start + l.getLongValue("hours") * HOUR;
		String id = l.getString("id"), logo = HOST + "img/teacher/" + t.getString("id") + ".png", platform = HOST + "platform/" + p.getString("id") + ".html";
		return o("lessonId", id, "id", id, "lessonTitle", l.getString("title"), "day", time(start, "yyyy-MM-dd"),
				"timeStart", time(start, "yyyy-MM-dd HH:mm"), "timeEnd", time(end, "yyyy-MM-dd HH:mm"), "categoryId", l.getString("category"),
				"companyId", c.getString("id"), "companyName", c.getString("name"), "companyPath", c.getString("path"),
				"teacherId", t.getString("id"), "teacherName", t.getString("name"), "teacherLogo", logo,
				"platformId", p.getString("id"), "platformName", p.getString("name"), "platformPath", platform,
				"timesNum", l.getString("times"), "isFree", isFree(l), "price", l.getString("price"),
				"progress", progress(l, now), "abstraction", l.getString("abstraction"), "tag", l.getString("tag"),
				"isEssence", l.getString("essence"), "weight", l.getString("weight"), "lessonSrcUrl", platform + "?lesson=" + id,
				"sharePic", logo, "shareUrl", HOST + "course/" + id + ".html", "shareContent", l.getString("title") + " " + time(start, "yyyy-MM-dd HH:mm"));
	}

	// 1 not started, 2 running, 3 ended
	private int progress(JSONObject l, long now) {
		long start = at(l, "start");
		return now < start ? 1 : now < start + l.getLongValue("hours") * HOUR ? 2 : 3;
	}

	// A lesson as the app/ replies give it (timetable and the older search lists).
	private JSONObject appRow(JSONObject l, String isWarn, long now) {
		JSONObject r = lessonRow(l, now);
		return o("lessonId", r.get("lessonId"), "lessonTitle", r.get("lessonTitle"), "day", r.get("day"), "timeStart", r.get("timeStart"),
				"timeEnd", r.get("timeEnd"), "feeType", r.get("isFree"), "lessonFee", r.get("price"), "timesNum", r.get("timesNum"),
				"company", r.get("companyName"), "teacherName", r.get("teacherName"), "isWarn", isWarn,
				"isStart", r.getIntValue("progress") > 1 ? "1" : "0");
	}

	private Reply appList(Predicate<JSONObject> filter, Map<String, String> q, long now) {
		int page = Math.max(1, num(q.get("page"), 1));
		return json(app("1", "", "list", lessons.values().stream().filter(filter).sorted(Comparator.comparingLong(l -> at(l, "start")))
				.skip((page - 1) * 20L).limit(20).map(l -> appRow(l, null, now)).collect(Collectors.toList())));
	}

	private void searched(String word) {
		if (word != null && !word.trim().isEmpty()) {
			hot.merge(word.trim(), 1, Integer::sum);
		}
	}

	private JSONObject byPhone(String phone) {
		return users.values().stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
	}

	private JSONObject user(String token) {
		Integer uid = token == null ? null : tokens.get(token);
		return uid == null ? null : users.get(uid);
	}

	private String token(int uid) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, uid);
		return token;
	}

	private boolean codeOk(String phone, String code) {
		return code != null && code.equals(codes.get(phone));
	}

	private long at(JSONObject o, String key) {
		return o.containsKey(key) ? t0 + (long) (o.getDoubleValue(key) * HOUR) : 0;
	}

	private static String isFree(JSONObject o) {
		return o.getDoubleValue("price") == 0 ? "2" : "1";
	}

	private static boolean same(Map<String, String> q, String key, String value) {
		return arg(q, key) == null || arg(q, key).equals(value);
	}

	// A value the client left empty or sent as the text "null" counts as absent.
	private static String arg(Map<String, String> q, String key) {
		String v = q.get(key);
		return v == null || v.isEmpty() || v.equals("null") ? null : v;
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static Set<String> csv(String s) {
		Set<String> set = new HashSet<>();
		for (String part : String.valueOf(s).split(",")) {
			if (!part.trim().isEmpty() && !part.trim().equals("null")) {
				set.add(part.trim());
			}
		}
		return set;
	}

	private static String time(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	private static void params(String raw, Map<String, String> into) {
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int i = pair.indexOf('=');
			into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// Form fields go into the parameters; the bytes of the (last) file part are returned.
	private static byte[] multipart(byte[] body, String type, Map<String, String> q) {
		byte[] file = null;
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
			int i = part.indexOf("\r\n\r\n");
			if (i < 0) {
				continue;
			}
			String head = part.substring(0, i), data = part.substring(i + 4, Math.max(i + 4, part.length() - 2));
			Matcher m = Pattern.compile("; name=\"([^\"]*)\"").matcher(head);
			if (head.contains("filename=")) {
				file = data.getBytes(ISO_8859_1);
			} else if (m.find()) {
				q.put(m.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
			}
		}
		return file;
	}

	private static byte[] png(String path) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Color.HSBtoRGB((path.hashCode() & 255) / 255f, 0.45f, 0.9f));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	// Keys with a null value are left out: the app's parsers take a JSON null for the text "null".
	private static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				j.put((String) kv[i], kv[i + 1]);
			}
		}
		return j;
	}

	private static JSONObject app(String status, String info, Object... kv) {
		JSONObject j = o("status", status, "info", info);
		j.putAll(o(kv));
		return j;
	}

	private Reply content(Object results, Object... kv) {
		JSONObject j = o("requestId", Long.toHexString(random.nextLong()), "stime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "results", results);
		j.putAll(o(kv));
		return json(j);
	}

	private static Reply message(String message) {
		return json(o("results", o("message", message)));
	}

	private static Reply json(Object o) {
		return json(200, o);
	}

	private static Reply json(int code, Object o) {
		return new Reply(code, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(UTF_8));
	}

	private static Reply html(String title, String... lines) {
		StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
				.append(title).append("</title></head><body><h3>").append(title).append("</h3>");
		for (String line : lines) {
			sb.append("<p>").append(line).append("</p>");
		}
		return new Reply(200, "text/html; charset=utf-8", sb.append("</body></html>").toString().getBytes(UTF_8));
	}
}
