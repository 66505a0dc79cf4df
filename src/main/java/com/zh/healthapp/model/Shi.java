/*
 * City entry read by AddrPopWindow when nowInt is 2, which shows city_name and tags the row with
 * id.
 */
package com.zh.healthapp.model;

public class Shi{
	public int id;
	public String city_name = "";
}
