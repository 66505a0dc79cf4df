// Part of the server stand-in: UserService's accounts (login, register with a partner store's 6-digit code,
// password reset by SMS code, logout, gender) on the users of the seed, SmsService (in Sms.java), and the
// home screen's ads (HealthGuideService$getHealthGuideAdList).
package com.zh.healthapp.stub;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Account {

	public static void register(final StubServer s) {
		Sms.register(s);
		s.on("UserService$login", p -> {
			JSONObject user = s.find("users", "username", p.optString("username"));
			if (user == null || !user.optString("password").equals(p.optString("password"))) {
				return StubServer.fail(1, "用户名或密码错误");
			}
			return StubServer.ok("登录成功").put("auth_id", newSession(s, user)).put("group_id",
					user.optString("group_id"));
		});
		// The SMS code was checked by SmsService$checkCode just before; smsCode is not looked at.
		s.on("UserService$register", p -> {
			String phone = p.getString("username");
			if (s.find("users", "username", phone) != null) {
				return StubServer.fail(1, "该手机号已注册");
			}
			JSONObject sms = Sms.checked(s, phone, "regist");
			if (sms == null) {
				return StubServer.fail(1, "请先验证手机验证码");
			}
			JSONObject group = s.find("groups", "code", p.optString("code"));
			if (group == null) {
				return StubServer.fail(1, "注册码无效");
			}
			Sms.remove(s, sms);
			JSONObject user = new JSONObject().put("id", s.nextId()).put("username", phone)
					.put("password", p.getString("password")).put("group_id", group.getString("id"));
			s.list("users").put(user);
			return StubServer.ok("注册成功").put("auth_id", newSession(s, user)).put("group_id",
					user.getString("group_id"));
		});
		s.on("UserService$getResetPasswordVerifyCode", p -> {
			if (s.find("users", "username", p.optString("username")) == null) {
				return StubServer.fail(1, "该手机号未注册");
			}
			return StubServer.ok("验证码已发送").put("uuid", Sms.send(s, p.getString("username"), "reset"));
		});
		s.on("UserService$checkResetPasswordVerifyCode", p -> Sms.check(s, p.optString("uuid"),
				p.optString("code"), "reset") == null ? StubServer.fail(1, "验证码错误") : StubServer.ok("验证成功"));
		s.on("UserService$setNewPwd", p -> {
			JSONObject sms = Sms.check(s, p.optString("uuid"), p.optString("code"), "reset");
			if (sms == null) {
				return StubServer.fail(1, "验证码错误");
			}
			Sms.remove(s, sms);
			s.find("users", "username", sms.getString("phone")).put("password", p.getString("newPwd"));
			return StubServer.ok("密码已重置");
		});
		s.on("UserService$logout", p -> {
			s.user(p);
			JSONArray sessions = s.list("sessions");
			for (int i = 0; i < sessions.length(); i++) {
				if (sessions.getJSONObject(i).getString("auth_id").equals(p.getString("auth_id"))) {
					sessions.remove(i);
					break;
				}
			}
			return StubServer.ok("已退出登录");
		});
		// SetSexAction sends the auth_id under "userId".
		s.on("UserService$setGender", p -> {
			JSONObject user = s.user(new JSONObject().put("auth_id", p.optString("userId")));
			int genderId = Integer.parseInt(p.getString("gender"));
			user.put("genderId", genderId);
			return StubServer.ok("设置成功").put("genderId", genderId);
		});

		// ---- Home ----
		s.on("HealthGuideService$getHealthGuideAdList", p -> {
			JSONArray ads = s.list("ads");
			JSONArray items = new JSONArray();
			for (int i = 0; i < ads.length(); i++) {
				items.put(new JSONObject().put("healthGuideAd", ads.get(i)));
			}
			return StubServer.page(StubServer.ok("获取成功"), "healthGuideAd_list", items, p);
		});
	}

	/** Opens a session for user and returns its auth_id. */
	static String newSession(StubServer s, JSONObject user) throws Exception {
		String authId = UUID.randomUUID().toString().replace("-", "");
		s.list("sessions").put(new JSONObject().put("auth_id", authId).put("user_id", user.get("id")));
		return authId;
	}
}
