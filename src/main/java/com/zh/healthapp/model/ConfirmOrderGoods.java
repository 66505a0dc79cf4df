package com.zh.healthapp.model;

/**
 * Price, count and id are strings here, while send_count and category_id are ints.
 */
public class ConfirmOrderGoods {
	public String goods_name;//商品名
	public String buy_price;//商品价格
	public String count;//商品数量
	public String id;//商品id
	public String pic_url;//商品图片
	public int send_count;
	public int category_id;

}
