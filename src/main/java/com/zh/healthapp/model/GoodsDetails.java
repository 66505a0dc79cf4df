/*
 * Public-field goods detail with original and buy prices as doubles, stock, send and buy counts,
 * category and description.
 */
package com.zh.healthapp.model;

public class GoodsDetails {
	public int id;
	public String goods_name;
	public String pic_url;
	public double original_price;
	public double buy_price;
	public int count;
	public int send_count;
	public int buy_count;
	public String summary;
	public int category_id;
	public String des;
}
