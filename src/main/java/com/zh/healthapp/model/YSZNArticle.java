/*
 * Article record with type id, title, summary, picture, content, click count and creation time.
 */
package com.zh.healthapp.model;

public class YSZNArticle {
    public int id;
    public int type_id;
    public String title;
    public String summary;
    public String pic_url;
    public String content;
    public int click_count;
    public String create_time;
}
