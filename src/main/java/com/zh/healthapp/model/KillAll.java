package com.zh.healthapp.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen so that they can all be closed together.
 */
public class KillAll {

	/**
	 * Public and static. Adding does not check for duplicates, so a screen added twice is listed
	 * twice.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}
}
