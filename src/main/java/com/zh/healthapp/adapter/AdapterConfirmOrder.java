/*
 * Lists the goods of an order being confirmed, with image, name, price and count, and a radio
 * group that records each item's machining choice. The choice is kept in
 * ConfirmOrderActivity.instance.needMachiningIds, not in the views, and every bind redraws the
 * group from that collection. category_id decides what the row offers: 1 shows the full group and
 * records changes, 4 or 10 show the group without its "no" button, and any other value hides it.
 * ConfirmOrderActivity.instance must exist before rows are drawn.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.ConfirmOrderActivity;
import com.zh.healthapp.R;
import com.zh.healthapp.model.ConfirmOrderGoods;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterConfirmOrder extends BaseAdapter {

    private Context                  context;
    private List<ConfirmOrderGoods>  confirmOrderGoodsList;
    private ImageLoader              imageLoader;

    public AdapterConfirmOrder(Context context, List<ConfirmOrderGoods> confirmOrderGoodsList) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.confirmOrderGoodsList = confirmOrderGoodsList;
    }

    @Override
    public int getCount() {
        return confirmOrderGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return confirmOrderGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_confirm_order_layout,
                    null);
            holder.goodsPicImageView = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_confirm_order_pic);
            holder.goodsNameTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_confirm_order_name);
            holder.goodsPriceTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_confirm_order_price);
            holder.goodsNumTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_confirm_order_num);
            holder.radioGroup = (RadioGroup) convertView
                    .findViewById(R.id.rg_adapter_confirm_order);
            holder.radioButton= (RadioButton) convertView.findViewById(R.id.rb_adapter_confirm_order_no);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
        }
        final ConfirmOrderGoods confirmOrderGoods=confirmOrderGoodsList.get(position);
        if (!StringUtils.isEmpty(confirmOrderGoods.pic_url)) {
            imageLoader.DisplayImage(
                    "http://203.0.113.22" + confirmOrderGoods.pic_url,
                    holder.goodsPicImageView);
        } else {
            holder.goodsPicImageView.setImageDrawable(null);
        }
        holder.goodsNameTextView.setText(confirmOrderGoods.goods_name);
        holder.goodsPriceTextView.setText("￥" + confirmOrderGoods.buy_price);
        holder.goodsNumTextView.setText("x" + confirmOrderGoods.count);
        // A recycled row drops the earlier item's listener and shows this item's choice.
        holder.radioGroup.setOnCheckedChangeListener(null);
        // The group is checked while no listener is attached, so restoring the saved choice never
        // writes back into needMachiningIds.
        holder.radioGroup.check(ConfirmOrderActivity.instance.needMachiningIds.contains(confirmOrderGoods.id)
                ? R.id.rb_adapter_confirm_order_yes : R.id.rb_adapter_confirm_order_no);
        // A recycled row from a category 4 or 10 item may have this button hidden, so it is shown
        // again before the category check.
        holder.radioButton.setVisibility(View.VISIBLE);
        //如果商品类别为精加工才能选加不加工
        if(confirmOrderGoods.category_id==1){
            holder.radioGroup.setVisibility(View.VISIBLE);
            // The listener is set only for category 1.
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_adapter_confirm_order_yes:
                            // The contains check keeps each id in the collection at most once,
                            // even if "yes" is picked repeatedly.
                            if (!ConfirmOrderActivity.instance.needMachiningIds.contains(confirmOrderGoods.id)) {
                                ConfirmOrderActivity.instance.needMachiningIds.add(confirmOrderGoods.id);
                            }
                            break;
                        case R.id.rb_adapter_confirm_order_no:
                            if (ConfirmOrderActivity.instance.needMachiningIds.contains(confirmOrderGoods.id)) {
                                ConfirmOrderActivity.instance.needMachiningIds.remove(confirmOrderGoods.id);
                            }
                            break;
                    }
                }
            });
        }else if(confirmOrderGoods.category_id==4||confirmOrderGoods.category_id==10){
            // Only the "no" button is hidden here, and the listener stays cleared, so taps in this
            // group do not change needMachiningIds.
            holder.radioGroup.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.GONE);
        }else{
            // Hidden groups keep their checked state from the restore above but cannot be changed
            // by the user.
            holder.radioGroup.setVisibility(View.GONE);
        }
        return convertView;
    }
    public class ViewHolder {
        ImageView goodsPicImageView;// 商品图片
        TextView goodsNameTextView;// 商品名
        TextView goodsPriceTextView;// 商品价格
        TextView goodsNumTextView;// 商品数量
        RadioGroup radioGroup;//是否加工
        RadioButton radioButton;
    }
}
