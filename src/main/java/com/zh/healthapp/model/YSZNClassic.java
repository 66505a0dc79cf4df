/*
 * Category record holding an id, a type name and a creation time.
 */
package com.zh.healthapp.model;

public class YSZNClassic {
   public int id;
   public String create_time;
   public String type_name;
}
