/*
 * Ad entry with a picture and title that points to an article through article_id.
 */
package com.zh.healthapp.model;

public class HealthGuideAd {
	public int id;
	public String pic_url;
	public String title;
	public int article_id;
	public String create_time;
}
