/*
 * Recommended goods entry. Unlike Goods, it also carries the buy price as a string, plus send
 * count and category id.
 */
package com.zh.healthapp.model;

public class RecommendGoods {
	public int id;
	public String supplier_name;
	public String goods_name;
	public String pic_url;
	public String summary;
	public String buy_price;
	public int send_count;
	public int category_id;
}
