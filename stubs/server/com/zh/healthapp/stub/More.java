// Part of the server stand-in: the More screen's services (about text, feedback, latest app version, binding
// a user to a partner group by its 6-digit code) and the region lists (provinces, cities, districts).
package com.zh.healthapp.stub;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class More {

	public static void register(final StubServer s) {
		s.on("AboutService$getAboutContent", p -> StubServer.ok("获取成功").put("aboutContent",
				s.db.optString("about")));

		s.on("AboutService$submitSuggest", p -> {
			JSONObject user = s.user(p);
			String content = p.optString("content").trim();
			if (content.length() == 0) {
				return StubServer.fail(1, "反馈内容不能为空");
			}
			s.list("suggests").put(new JSONObject().put("id", s.nextId()).put("user_id", user.get("id"))
					.put("content", content)
					.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			return StubServer.ok("提交成功，感谢您的反馈");
		});

		s.on("AppVersionService$getLatestVersion", p -> {
			JSONArray versions = s.list("app_versions");
			JSONObject latest = null;
			for (int i = 0; i < versions.length(); i++) {
				JSONObject v = versions.getJSONObject(i);
				if (latest == null || v.getInt("version_code") > latest.getInt("version_code")) {
					latest = v;
				}
			}
			if (latest == null) {
				return StubServer.fail(1, "暂无版本信息");
			}
			return StubServer.ok("获取成功").put("appVersion", latest);
		});

		s.on("UserService$bindingGroupUser", p -> {
			JSONObject user = s.user(p);
			JSONObject group = s.find("groups", "code", p.optString("groupCode"));
			if (group == null) {
				return StubServer.fail(1, "集团代码不存在，请重新输入");
			}
			String groupId = String.valueOf(group.get("id"));
			user.put("group_id", groupId);
			return StubServer.ok("绑定成功").put("group_id", groupId);
		});

		s.on("AddrService$getProvinces", p -> StubServer.page(StubServer.ok("获取成功"), "province_list",
				s.list("provinces"), p));

		s.on("AddrService$getCity", p -> StubServer.page(StubServer.ok("获取成功"), "city_list",
				filter(s.list("cities"), "province_id", p.optString("provinceId")), p));

		s.on("AddrService$getDistrict", p -> StubServer.page(StubServer.ok("获取成功"), "district_list",
				filter(s.list("districts"), "city_id", p.optString("cityId")), p));
	}

	/** The items whose field equals value, compared as text. */
	private static JSONArray filter(JSONArray items, String field, String value) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject o = items.getJSONObject(i);
			if (String.valueOf(o.opt(field)).equals(value)) {
				out.put(o);
			}
		}
		return out;
	}
}
