/*
 * Symptom entry with parent_id and an int has_children, plus name, time and concept text.
 */
package com.zh.healthapp.model;

public class WomanKS {
	public int id;
	public int parent_id;
	public String symptom_name;
	public int has_children;
	public String create_time;
	public String concept;
}
