/*
 * Serializable cart line with serialVersionUID 1L. buy_price is a float, and goods_id is a string
 * kept apart from the row's own int id.
 */
package com.zh.healthapp.model;

import java.io.Serializable;

public class ShopCar implements Serializable{
	private static final long serialVersionUID = 1L;
	public int id;
	public String pic_url;
	public int buy_count;
	public String goods_name;
	public float buy_price;
	public int send_count;
	public String goods_id;
	public int category_id;
}
