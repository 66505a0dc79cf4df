/*
 * Province entry read by AddrPopWindow when nowInt is 1, which shows province_name and tags the
 * row with id.
 */
package com.zh.healthapp.model;

public class Sheng{
	public int id;
	public String province_name = "";
}
