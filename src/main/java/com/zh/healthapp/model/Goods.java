/*
 * Public-field goods summary with supplier, name, picture and summary text.
 */
package com.zh.healthapp.model;

public class Goods {
	public int id;
	public String supplier_name;
	public String goods_name;
	public String pic_url;
	public String summary;
}
