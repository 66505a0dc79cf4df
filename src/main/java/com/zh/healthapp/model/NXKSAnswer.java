/*
 * Question text linked to a disease through disease_id, with its own id and creation time.
 */
package com.zh.healthapp.model;

public class NXKSAnswer {
	public int id;
	public int disease_id;
	public String question;
	public String create_time;
}
