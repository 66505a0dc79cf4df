/*
 * Public-field article record holding ids, title, picture, content, clicks and time.
 */
package com.zh.healthapp.model;

public class ActicleDetails {
	public int id;
	public int type_id;
	public String title;
	public String pic_url;
	public String content;
	public int click_count;
	public String create_time;
}
