// Stand-in for the app's web service (ServiceServlet), for the tests and the start: a JDK HttpServer on
// 127.0.0.1. Every request is {"actionName": "com.zy.main.service.mc.X$y", "parameters": {...}}; the reply
// is {"data": {"code": ..., "msg": ..., ...}}. The actions are registered by the area classes named in AREAS,
// and work on in-memory state seeded from stubs/server/seed.json. Any other path, or a proxied picture
// request (http.proxyHost points here), is answered with a small PNG.
package com.zh.healthapp.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	/** Area classes of this package; each has a static register(StubServer). */
	static final String[] AREAS = {"Account", "More", "Physique", "Woman", "Guide", "Shop", "Orders", "Service",
			"Calls"};
	static final String PREFIX = "com.zy.main.service.mc.";

	/** One action: the request's parameters in, the reply's data object out. */
	public interface Handler {
		JSONObject handle(JSONObject params) throws Exception;
	}

	/** Thrown by an action that needs a session it does not have: the reply gets code -3. */
	public static class Expired extends Exception {
	}

	private static StubServer instance;

	public final Map<String, Handler> actions = new HashMap<String, Handler>();
	/** The state: seed.json as read, then changed by the actions. */
	public JSONObject db;
	private HttpServer http;
	private int nextId = 1000;

	/** Starts the stand-in once in this JVM, on -Dstub.port (default 18080), with the seed freshly loaded. */
	public static synchronized StubServer start() throws Exception {
		if (instance == null) {
			instance = new StubServer();
			int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
			instance.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
			instance.http.createContext("/", instance::serve);
			instance.http.start();
			for (String area : AREAS) {
				try {
					Class.forName(StubServer.class.getPackage().getName() + "." + area)
							.getMethod("register", StubServer.class).invoke(null, instance);
				} catch (ClassNotFoundException e) {
					// that area is not written yet
				}
			}
		}
		instance.reset();
		return instance;
	}

	/** Loads the seed again, dropping every change. */
	public synchronized void reset() throws Exception {
		File seed = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
		db = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
	}

	public void on(String action, Handler handler) {
		actions.put(action, handler);
	}

	private void serve(HttpExchange ex) {
		try {
			byte[] body = readAll(ex.getRequestBody());
			String path = ex.getRequestURI().getPath();
			if (!"POST".equals(ex.getRequestMethod()) || !path.endsWith("/ServiceServlet")) {
				ex.getResponseHeaders().set("Content-Type", "image/png");
				byte[] png = Pictures.png(path);
				ex.sendResponseHeaders(200, png.length);
				ex.getResponseBody().write(png);
				ex.close();
				return;
			}
			JSONObject data = dispatch(new String(body, StandardCharsets.UTF_8));
			byte[] out = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
			ex.close();
		}
	}

	/** Runs one request; actions run one at a time, as one database would serialise them. */
	synchronized JSONObject dispatch(String body) throws JSONException {
		JSONObject request = new JSONObject(body);
		String name = request.optString("actionName").replace(PREFIX, "");
		Handler handler = actions.get(name);
		if (handler == null) {
			return fail(-1, "未知的请求: " + name);
		}
		JSONObject params = request.optJSONObject("parameters");
		try {
			return handler.handle(params == null ? new JSONObject() : params);
		} catch (Expired e) {
			return fail(-3, "登录已失效，请重新登录");
		} catch (Exception e) {
			e.printStackTrace();
			return fail(-1, "参数错误");
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// ---- helpers for the areas ----

	public static JSONObject ok(String msg) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", msg);
	}

	public static JSONObject fail(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	public synchronized int nextId() {
		return ++nextId;
	}

	/** The array under key in the state, created empty when missing. */
	public JSONArray list(String key) throws JSONException {
		if (!db.has(key)) {
			db.put(key, new JSONArray());
		}
		return db.getJSONArray(key);
	}

	/** The first object of the array under key whose field equals value (compared as text), or null. */
	public JSONObject find(String key, String field, Object value) throws JSONException {
		JSONArray array = list(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			if (o.has(field) && String.valueOf(o.get(field)).equals(String.valueOf(value))) {
				return o;
			}
		}
		return null;
	}

	/** The user whose session is params.auth_id; throws Expired (code -3) when missing or unknown. */
	public JSONObject user(JSONObject params) throws Exception {
		String authId = params.optString("auth_id");
		JSONObject session = authId.length() == 0 ? null : find("sessions", "auth_id", authId);
		if (session == null) {
			throw new Expired();
		}
		return find("users", "id", session.get("user_id"));
	}

	/**
	 * Puts the 1-based inclusive range firstIndex..lastIndex of items into data under key, with
	 * is_end true when nothing follows the range.
	 */
	public static JSONObject page(JSONObject data, String key, JSONArray items, JSONObject params)
			throws JSONException {
		int first = Math.max(1, params.optInt("firstIndex", 1));
		int last = params.optInt("lastIndex", items.length());
		JSONArray out = new JSONArray();
		for (int i = first; i <= last && i <= items.length(); i++) {
			out.put(items.get(i - 1));
		}
		return data.put(key, out).put("is_end", last >= items.length());
	}
}
