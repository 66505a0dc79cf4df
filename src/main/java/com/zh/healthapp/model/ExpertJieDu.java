/*
 * Public-field holder of an expert's name and header image, plus text sections such as concept,
 * solution, reason and attention. All its fields are strings.
 */
package com.zh.healthapp.model;

public class ExpertJieDu {
	public String expert_name;
	public String header_img;
	public String infos;
	public String concept;
	public String main_performance;
	public String solution;
	public String disease_prediction;
	public String exercise_health_care;
	public String related_diseases;
	public String living;
	public String attention;
	public String features;
	public String reason;
}
