package com.zh.healthapp.net;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * null, "" and "null" all count as empty.
	 */
	public static boolean isEmpty(String str) {
		// "null" is compared untrimmed, so " null" is not empty, but a whitespace-only string is.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	/**
	 * 11 位手机号, 以 1 开头
	 */
	public static boolean checkPhoneNumberValid(String phone) {
		// A "1" followed by exactly ten digits. Both "1380000" and null fail.
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}

	public static String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// Every line ends in "\n", the last one included: "a\r\nb" becomes "a\nb\n", and an
			// empty stream gives "".
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}

	/**
	 * Saves the bitmap as a PNG at path, so that a later load reads it from the card.
	 */
	public static void write2SDFromInput(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(path));
			// PNG ignores the quality of 100. Write errors are printed, not thrown.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
