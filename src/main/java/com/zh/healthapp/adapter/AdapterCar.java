/*
 * Shows the shopping-cart rows, each with a selection checkbox, plus and minus quantity controls,
 * and a clickable area that opens the goods purchase screen. Selection state lives in static
 * fields: a position-to-flag map, the checked ids as strings, and the checked ShopCar objects.
 * Each new adapter resets these fields, so they only describe the latest list. A checkbox change
 * updates them, recomputes the total over every selected position and writes it into
 * ShopCarActivity's static total TextView. Quantity clicks change buy_count either on the row's
 * own ShopCar or on the matching entries in ShopCarActivity.selectedGoodsList, then ask
 * ShopCarActivity.activity to recompute.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.ShopCarActivity;
import com.zh.healthapp.YangShengGouWuBuyActivity;
import com.zh.healthapp.model.ShopCar;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterCar extends BaseAdapter {

    private Context                  context;
    private List<ShopCar>            shopCarList;
    private ImageLoader              imageLoader;
    /**
     * Keyed by list position from 0 to size minus 1, not by goods id; static, so only the most
     * recently built adapter's rows are tracked.
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Reassigned on every getView call, so it holds only the holder of the row bound last.
     */
    public ViewHolder                holder      = null;
    /**
     * Scratch value used by the plus and minus handlers of all rows; it carries no state between
     * clicks.
     */
    private int                      goodsCountInAdapter;
    /** The checked items, reset with the selection marks by each new adapter. */
    public static List<ShopCar>      shopCarLists=new ArrayList<ShopCar>();
    /**
     * Holds ids as String.valueOf(ShopCar.id), which is also the form used for the contains and
     * remove checks.
     */
    public static List<String>       idsList;
    /**
     * True only while the adapter itself checks ShopCarActivity.checkBox, so code reacting to that
     * box can tell the change did not come from the user.
     */
    public static boolean            isCk=false;

    /**
     * Must run before getView, because it creates isSelected and idsList and marks every position
     * unselected.
     */
    public AdapterCar(Context context,List<ShopCar> shopCarList) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.shopCarList = shopCarList;
        isSelected = new HashMap<Integer, Boolean>();
        idsList=new ArrayList<String>();
        shopCarLists.clear();
        initDate();
    }

    // 初始化isSelected的数据
    private void initDate(){
        // Marks every position false so the lookup in getView and the total loop always find an
        // entry for each position.
        for(int i=0; i<shopCarList.size();i++) {
            getIsSelected().put(i,false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return shopCarList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_shop_car_layout, null);
            holder.goodsPicImageView = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_shop_car_pic);
            holder.goodsNameTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_shop_car_name);
            holder.goodsPriceTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_shop_car_price);
            holder.goodsNumTextView = (TextView) convertView
                    .findViewById(R.id.tv_adapter_shop_car_num);
            holder.selectGoodsCheckBox = (CheckBox) convertView
                    .findViewById(R.id.cb_adapter_shop_car);
            holder.jia=(TextView) convertView.findViewById(R.id.tv_adapter_shop_car_jia);
            holder.jian=(TextView) convertView.findViewById(R.id.tv_adapter_shop_car_jian);
            holder.ll_onc=(LinearLayout) convertView.findViewById(R.id.ll_onc);
            // The row view is stored on both buttons so their click handlers can find the count
            // TextView of the same row.
            holder.jia.setTag(convertView);
            holder.jian.setTag(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCar shopCar = shopCarList.get(position);
        holder.ll_onc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is sent as a string; the "show" extra is a fixed marker value.
                Intent intent = new Intent(context, YangShengGouWuBuyActivity.class);
                intent.putExtra("goodsId",String.valueOf(shopCar.goods_id));
                intent.putExtra("buy_count",shopCar.buy_count);                                                            // 携带商品数量到详情页面
                intent.putExtra("show","show");
                context.startActivity(intent);
            }
        });
        holder.selectGoodsCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // An id already in idsList is skipped, so a second checked event for the
                        // same item adds no duplicate to either list.
                        if(isChecked) {
                            if(!idsList.contains(String.valueOf(shopCar.id))) {
                                idsList.add(String.valueOf(shopCar.id));
                                shopCarLists.add(shopCar);
                                getIsSelected().put(position, true);
                            }
                        }else {
                            idsList.remove(String.valueOf(shopCar.id));
                            shopCarLists.remove(shopCar);
                            getIsSelected().put(position, false);
                        }
                        // The total is rebuilt from scratch over all positions, so unselecting
                        // needs no subtraction; for example, rows priced 12.5 with count 2 and 3
                        // with count 1 give 25 + 3 = 28, shown as "28", while 28.456 would show as
                        // "28.46".
                        float moneys=0;
                        for(int i=0;i<shopCarList.size();i++){
                            if(getIsSelected().get(i)){
                                float dj=shopCarList.get(i).buy_price;
                                moneys += dj * shopCarList.get(i).buy_count;
                            }
                        }
                        DecimalFormat df = new DecimalFormat("#.##");
                        ShopCarActivity.selectAllTextView.setText("合计 ￥"+df.format(moneys));
                        // The select-all box is only ever set to checked here, never cleared; isCk
                        // is raised just around that call.
                        if(!ShopCarActivity.checkBox.isChecked()){
                            isCk=true;
                            ShopCarActivity.checkBox.setChecked(true);
                            isCk=false;
                        }
                    }

                });
        // The listener is attached first, so when a recycled checkbox differs from the stored flag
        // this call runs the new listener, which writes the flag back and redraws the total.
        holder.selectGoodsCheckBox.setChecked(getIsSelected().get(position));

        // An empty pic_url clears the image so a recycled row does not keep the previous item's
        // picture; otherwise a fixed host prefix is joined to the relative path.
        if (!StringUtils.isEmpty(shopCar.pic_url)) {
            imageLoader.DisplayImage(
                    "http://203.0.113.22" + shopCar.pic_url,
                    holder.goodsPicImageView);
        } else {
            holder.goodsPicImageView.setImageDrawable(null);
        }
        holder.goodsNameTextView.setText(shopCar.goods_name);
        holder.goodsPriceTextView.setText("￥" + shopCar.buy_price);
        holder.goodsNumTextView.setText(String.valueOf(shopCar.buy_count));
        holder.jia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = (View) v.getTag();
                if (view != null) {
                    // With selectedGoodsList empty the row's own ShopCar is changed; otherwise
                    // only list entries whose id matches this row are changed, and a row with no
                    // match stays as it is.
                    int count = ShopCarActivity.selectedGoodsList.size();
                    if(count<1){
                        goodsCountInAdapter = shopCar.buy_count;
                        // Pre-increment stores the new value; for example, buy_count 3 becomes 4
                        // and the row shows 4.
                        shopCar.buy_count=++goodsCountInAdapter;
                        TextView numTv=(TextView) view.findViewById(R.id.tv_adapter_shop_car_num);
                        numTv.setText(String.valueOf(shopCar.buy_count));
                    }else{
                        for(int i=0;i<count;i++){
                            if(ShopCarActivity.selectedGoodsList.get(i).id==shopCar.id){
                                goodsCountInAdapter = ShopCarActivity.selectedGoodsList.get(i).buy_count;
                                ShopCarActivity.selectedGoodsList.get(i).buy_count = ++goodsCountInAdapter;
                                // 更新UI数量
                                TextView numTv=(TextView) view.findViewById(R.id.tv_adapter_shop_car_num);
                                numTv.setText(String.valueOf(ShopCarActivity.selectedGoodsList.get(i).buy_count));
                            }
                        }
                    }
                    // Runs whether or not any count changed, so the activity's total always
                    // follows the click.
                    ShopCarActivity.activity.getMoneys();
                }
            }
        });

        holder.jian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = (View) v.getTag();
                if (view != null) {
                    int count = ShopCarActivity.selectedGoodsList.size();
                    if(count<1){
                        goodsCountInAdapter = shopCar.buy_count;
                        // Counts stop at zero: 1 becomes 0, and a later click at 0 changes
                        // nothing.
                        if (goodsCountInAdapter > 0) {
                            shopCar.buy_count = --goodsCountInAdapter;
                            TextView numTv=(TextView) view.findViewById(R.id.tv_adapter_shop_car_num);
                            numTv.setText(String.valueOf(shopCar.buy_count));
                        }
                    }else{
                        for(int i=0;i<count;i++){
                            if (ShopCarActivity.selectedGoodsList.get(i).id==shopCar.id){
                                goodsCountInAdapter = ShopCarActivity.selectedGoodsList.get(i).buy_count;
                                if (goodsCountInAdapter > 0) {
                                    ShopCarActivity.selectedGoodsList.get(i).buy_count = --goodsCountInAdapter;
                                    // 更新UI数量
                                    TextView numTv=(TextView) view.findViewById(R.id.tv_adapter_shop_car_num);
                                    numTv.setText(String.valueOf(ShopCarActivity.selectedGoodsList.get(i).buy_count));
                                }
                            }
                        }
                    }

                    ShopCarActivity.activity.getMoneys();
                }
            }
        });
        return convertView;
    }

    /**
     * 组件集合，对应adapter_shop_car_layout.xml中的控件
     *
     */
    public class ViewHolder {
        ImageView goodsPicImageView;// 商品图片
        TextView goodsNameTextView;// 商品名
        TextView goodsPriceTextView;// 商品价格
        TextView goodsNumTextView;// 商品数量
        TextView jia,jian;
        LinearLayout ll_onc;
        public CheckBox selectGoodsCheckBox;// 选中商品的CheckBox
    }

}
