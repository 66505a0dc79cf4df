/*
 * Shows refund rows for order details in the shared order-record row layout. Each row shows the
 * goods name, the refund amount taken from buy_price, the count as "x" plus the number, the refund
 * reason and the goods image. The layout's confirm button is made invisible on every bind, so this
 * list offers no action per row.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterGetTuiKuan extends BaseAdapter {

    private Context      context;
    private List<OrderDetails> orderDetailsList;
    private ImageLoader  imageLoader;

    /**
     * The list is used as given, so changes to it appear after the list view is told to refresh.
     */
    public AdapterGetTuiKuan(Context context, List<OrderDetails> orderDetailsList) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.orderDetailsList = orderDetailsList;
    }

    @Override
    public int getCount() {
        return orderDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_order_record_other_layout, null);
            holder.nameTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_order_record_other_name);
            holder.priceTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_order_record_other_tui_money);
            holder.numTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_order_record_other_num);
            holder.whyTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_order_record_other_tui_why);
            holder.picImageView = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_order_record_other_pic);
            holder.button= (Button) convertView.findViewById(R.id.btn_adapter_order_record_other_confirm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetails orderDetails = orderDetailsList.get(position);
        holder.nameTextView
                .setText(orderDetails.goods_name);
        // The amount is buy_price printed as is, with no rounding or multiplication by buy_count.
        holder.priceTextView.setText("退货金额：￥" + orderDetails.buy_price);
        holder.numTextView.setText("x" + orderDetails.buy_count);
        holder.whyTextView.setText("退货原因：" + orderDetails.refund_reason);
        // With an empty pic_url nothing is loaded and the recycled row's image is cleared.
        if (!StringUtils.isEmpty(orderDetails.pic_url)) {
            // The relative pic_url is joined to a fixed host prefix before loading.
            imageLoader.DisplayImage("http://203.0.113.22" + orderDetails.pic_url,
                    holder.picImageView);
        } else {
            holder.picImageView.setImageDrawable(null);
        }
        // INVISIBLE keeps the button's space in the layout, so refund rows line up with the other
        // order-record rows; it is set on every bind, so recycled rows stay hidden too.
        holder.button.setVisibility(View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView  priceTextView;
        TextView  whyTextView;
        TextView  numTextView;
        TextView  nameTextView;
        ImageView picImageView;
        Button button;
    }
}
