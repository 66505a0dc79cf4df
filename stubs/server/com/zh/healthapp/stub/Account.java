// Part of the server stand-in: UserService's login and logout, on the users of the seed.
package com.zh.healthapp.stub;

import java.util.UUID;

import org.json.JSONObject;

public class Account {

	public static void register(final StubServer s) {
		s.on("UserService$login", p -> {
			JSONObject user = s.find("users", "username", p.optString("username"));
			if (user == null || !user.optString("password").equals(p.optString("password"))) {
				return StubServer.fail(1, "用户名或密码错误");
			}
			return StubServer.ok("登录成功").put("auth_id", newSession(s, user)).put("group_id",
					user.optString("group_id"));
		});
	}

	/** Opens a session for user and returns its auth_id. */
	static String newSession(StubServer s, JSONObject user) throws Exception {
		String authId = UUID.randomUUID().toString().replace("-", "");
		s.list("sessions").put(new JSONObject().put("auth_id", authId).put("user_id", user.get("id")));
		return authId;
	}
}
