// Part of the server stand-in: the SMS gateway stand-in. A code "sent" to a phone is printed to the stand-in's
// output and kept in the state (key "sms_codes"); it is never returned to the app, which only gets the
// message's uuid. Also SmsService's createCode / checkCode, the registration codes.
package com.zh.healthapp.stub;

import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sms {

	private static final Random RANDOM = new Random();

	/** Called by Account.register: SmsService's actions. smsId 1 is the registration message. */
	static void register(final StubServer s) {
		s.on("SmsService$createCode", p -> StubServer.ok("验证码已发送").put("uuid",
				send(s, p.getString("phoneNum"), "regist")));
		s.on("SmsService$checkCode", p -> check(s, p.optString("uuid"), p.optString("verfyCode"), "regist") == null
				? StubServer.fail(1, "验证码错误") : StubServer.ok("验证成功"));
	}

	/** Sends a new 4-digit code to phone for purpose (prints it) and returns the message's uuid. */
	static String send(StubServer s, String phone, String purpose) throws Exception {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		String uuid = UUID.randomUUID().toString().replace("-", "");
		s.list("sms_codes").put(new JSONObject().put("uuid", uuid).put("phone", phone).put("code", code)
				.put("purpose", purpose).put("checked", false));
		System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
		return uuid;
	}

	/** The message uuid for purpose when code is its code, now marked checked; null otherwise. */
	static JSONObject check(StubServer s, String uuid, String code, String purpose) throws Exception {
		JSONObject sms = s.find("sms_codes", "uuid", uuid);
		if (sms == null || !sms.getString("purpose").equals(purpose) || !sms.getString("code").equals(code)) {
			return null;
		}
		return sms.put("checked", true);
	}

	/** The latest checked message to phone for purpose, or null. */
	static JSONObject checked(StubServer s, String phone, String purpose) throws Exception {
		JSONArray all = s.list("sms_codes");
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject sms = all.getJSONObject(i);
			if (sms.getString("phone").equals(phone) && sms.getString("purpose").equals(purpose)
					&& sms.getBoolean("checked")) {
				return sms;
			}
		}
		return null;
	}

	/** Drops a used message. */
	static void remove(StubServer s, JSONObject sms) throws Exception {
		JSONArray all = s.list("sms_codes");
		for (int i = 0; i < all.length(); i++) {
			if (all.get(i) == sms) {
				all.remove(i);
				return;
			}
		}
	}
}
