/*
 * Second-level type record with id, name, description and creation time.
 */
package com.zh.healthapp.model;

public class WomanKSSec {
	public int id;
	public String type_name;
	public String des;
	public String create_time;
}
