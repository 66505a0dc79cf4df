/*
 * Binds a list of unpaid order items to compact rows showing name, price, quantity and picture,
 * and wires three actions per row. Tapping the row opens OrderStatusActivity with the order id.
 * The pay button opens CreateOrderDoneActivity with id, amount and flow number. The delete button
 * passes the order id to OrderRecordActivity through its static instance. The item count read in
 * the constructor decides which row is last, and only that row shows the two buttons.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.CreateOrderDoneActivity;
import com.zh.healthapp.OrderRecordActivity;
import com.zh.healthapp.OrderStatusActivity;
import com.zh.healthapp.R;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterUnPayedOrderSmall extends BaseAdapter {
    private Context context;
    private List<OrderDetails> orderDetailsList;
    private ImageLoader imageLoader;
    /**
     * Item count taken once in the constructor. getView compares positions against it to find the
     * last row, while getCount reads the live list size on each call.
     */
    private int size;

    public AdapterUnPayedOrderSmall(Context context,List<OrderDetails> orderDetailsList){
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
        this.orderDetailsList = orderDetailsList;
        size = this.orderDetailsList.size();
    }

    @Override
    public int getCount() {
        return this.orderDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.orderDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up only once, then kept in the tag;
        // a recycled row takes its holder back from the tag instead.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_unpayed_order_record_small_layout,null);
            holder.nameTextView = (TextView)convertView.findViewById(R.id.tv_adapter_unpayed_order_record_name);
            holder.priceTextView = (TextView)convertView.findViewById(R.id.tv_adapter_unpayed_order_record_price);
            holder.numTextView = (TextView)convertView.findViewById(R.id.tv_adapter_unpayed_order_record_num);
            holder.picImageView = (ImageView)convertView.findViewById(R.id.iv_adapter_unpayed_order_record_pic);
            holder.delButton = (Button) convertView.findViewById(R.id.btn_adapter_unpayed_order_record_del);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_adapter_unpayed_order_record_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final OrderDetails orderDetails = orderDetailsList.get(position);

        holder.nameTextView.setText(orderDetails.goods_name);
        // Price gets a yuan sign in front and quantity an "x", so buy_count 3 shows as "x3".
        holder.priceTextView.setText("￥"+orderDetails.buy_price);
        holder.numTextView.setText("x"+orderDetails.buy_count);
        if (!StringUtils.isEmpty(orderDetails.pic_url)) {
            // The picture path from the server is relative and is appended to a fixed host. Rows
            // with an empty path skip loading and clear the recycled view's image.
            String pic = "http://203.0.113.22" + orderDetails.pic_url;
            imageLoader.DisplayImage(pic, holder.picImageView);
        } else {
            holder.picImageView.setImageDrawable(null);
        }

        // With three items, size is 3, so only position 2 shows the buttons. INVISIBLE keeps their
        // space on the other rows. Both branches set visibility because a recycled row may still
        // carry the last row's state.
        if(position != size - 1){
            holder.delButton.setVisibility(View.INVISIBLE);
            holder.payButton.setVisibility(View.INVISIBLE);
        }else{
            holder.delButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so each captures this row's orderDetails; a
        // recycled row would otherwise act on the order it showed before.
        holder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id goes to the order record screen as a String through that activity's
                // static instance field.
                OrderRecordActivity.instance.delOrder(String.valueOf(orderDetails.order_id));
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdapterUnPayedOrderSmall.this.context, OrderStatusActivity.class);
                // The order id is sent as a String here and by the pay button below, as the
                // receiving screens read it.
                intent.putExtra("orderId", String.valueOf(orderDetails.order_id));
                AdapterUnPayedOrderSmall.this.context.startActivity(intent);
            }
        });

        // The pay screen gets id and amount converted to Strings, and flow_num as the model holds
        // it.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdapterUnPayedOrderSmall.this.context, CreateOrderDoneActivity.class);
                intent.putExtra("orderId",String.valueOf(orderDetails.order_id));
                intent.putExtra("amount",String.valueOf(orderDetails.amount));
                intent.putExtra("flow_num",orderDetails.flow_num);
                AdapterUnPayedOrderSmall.this.context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder{
        TextView nameTextView;
        TextView priceTextView;
        TextView numTextView;
        Button delButton;
        Button payButton;
        ImageView picImageView;
    }
}
