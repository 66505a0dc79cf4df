/*
 * Order with id, flow number and state. orderDetailList starts as an empty ArrayList, so it is not
 * null after construction.
 */
package com.zh.healthapp.model;

import java.util.ArrayList;
import java.util.List;

public class Order {
	public int id;
	public String flow_num;
	public int state;
	public List<OrderDetails> orderDetailList = new ArrayList<OrderDetails>();
}
