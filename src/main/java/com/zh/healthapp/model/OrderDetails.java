/*
 * Serializable order line with a fixed serialVersionUID of 1L, holding goods name, picture, buy
 * price, count, amount, order id, flow number and refund reason.
 */
package com.zh.healthapp.model;

import java.io.Serializable;

public class OrderDetails implements Serializable{
	private static final long serialVersionUID = 1L;
	public int order_id;
	public String flow_num;
	public String goods_name;
	public String pic_url;
	public double buy_price;
	public int buy_count;
	public double amount;
	public String refund_reason;
}
