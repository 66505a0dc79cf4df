/*
 * District entry read by AddrPopWindow when nowInt is 3, which shows district_name and tags the
 * row with id.
 */
package com.zh.healthapp.model;

public class Qu{
	public int id;
	public String district_name = "";
}
