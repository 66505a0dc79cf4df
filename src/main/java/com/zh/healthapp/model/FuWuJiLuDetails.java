/*
 * Serializable, all-string record of goods names, counts, flow numbers, ids and times. Each of
 * these fields appears twice, once without and once with a trailing s.
 */
package com.zh.healthapp.model;

import java.io.Serializable;

public class FuWuJiLuDetails implements Serializable{
   public String goods_names;
   public String serviced_counts;
   public String flow_nums;
   public String create_times;
   
   public String ids;
   public String user_ids;
   public String total_counts;
   public String flow_num;
   public String serviced_count;
   public String id;
   public String create_time;
   public String user_id;
   public String total_count;
}
