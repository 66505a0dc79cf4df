/*
 * Health record row with phone, creation time, physique type id and subtype strings.
 */
package com.zh.healthapp.model;

public class HealthRecord {
   public String create_time;
   public String phone;
   public int id;
   public String main_physique_sub_type;
   public String both_types;
   public int physique_type_id;
}
