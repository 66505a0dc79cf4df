/*
 * Serializable, all-string contact entry: contact name and mobile, user and group names, state,
 * address, landmark, code, and the yy province, city and district.
 */
package com.zh.healthapp.model;

import java.io.Serializable;

public class MingLuDetails implements Serializable{
	public String des;
	public String contact_name;
	public String user_name;
	public String contact_mobile;
	public String group_name;
	public String state;
	public String create_time;
	public String landmark;
	public String id;
	public String addr;
	public String code;
	public String yy_province;
	public String yy_city;
	public String yy_district;
}
