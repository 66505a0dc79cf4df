/*
 * Public-field order header: id, state, amount as a double, flow number, receiver, mobile, address
 * and time.
 */
package com.zh.healthapp.model;

public class GetOrderDetails {
	public int id;
	public int state;
	public double amount;
	public String flow_num;
	public String receiver_name;
	public String mobile;
	public String addr;
	public String create_time;
}
