/*
 * Binds YSZNArticle items to rows with a picture, title, creation time and summary. Pictures come
 * through a shared ImageLoader, and the summary is rendered from HTML.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.YSZNArticle;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

/**适配器-饮食指南列表
 */
public class AdapterYSZNArticle extends BaseAdapter {

    private Context context;
    private List<YSZNArticle> ySZNArticleList;
    /**
     * One loader is created per adapter and shared by all rows, so every picture request goes
     * through it.
     */
    private ImageLoader imageLoader;

    public AdapterYSZNArticle(Context context,List<YSZNArticle> ySZNArticleList){
        this.context = context;
        this.ySZNArticleList = ySZNArticleList;
        imageLoader = new ImageLoader(this.context);
    }

    @Override
    public int getCount() {
        return this.ySZNArticleList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.ySZNArticleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_yszn_layout,null);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        YSZNArticle ySZNArticle = this.ySZNArticleList.get(position);

        // All four child views are looked up on every bind; the holder on the tag is not used to
        // keep them between binds.
        holder.picImageView = (ImageView)convertView.findViewById(R.id.iv_adapter_yszn);
        holder.titleTextView = (TextView)convertView.findViewById(R.id.tv_adapter_yszn_title);
        holder.timeTextView = (TextView)convertView.findViewById(R.id.tv_adapter_yszn_time);
        holder.contentTextView = (TextView)convertView.findViewById(R.id.tv_adapter_yszn_content);

        // The relative picture path is appended to a fixed host. With no path the recycled image
        // is cleared.
        if (!StringUtils.isEmpty(ySZNArticle.pic_url)) {
            String pic = "http://203.0.113.22" + ySZNArticle.pic_url;
            imageLoader.DisplayImage(pic, holder.picImageView);
        } else {
            holder.picImageView.setImageDrawable(null);
        }
        holder.titleTextView.setText(ySZNArticle.title);
        // create_time is shown as the text it arrives as, with no formatting.
        holder.timeTextView.setText(ySZNArticle.create_time);
        // The summary is parsed as HTML, so tags in it show as styled text instead of raw markup.
        holder.contentTextView.setText(Html.fromHtml(ySZNArticle.summary));

        return convertView;
    }

    class ViewHolder{
        ImageView picImageView;
        TextView titleTextView;
        TextView timeTextView;
        TextView contentTextView;
    }
}
