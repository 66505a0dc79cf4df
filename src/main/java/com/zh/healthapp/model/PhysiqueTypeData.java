/*
 * Physique type record with id, type name, description and creation time.
 */
package com.zh.healthapp.model;

public class PhysiqueTypeData {
	public String des;
	public int id;
	public String type_name;
	public String create_time;
}
