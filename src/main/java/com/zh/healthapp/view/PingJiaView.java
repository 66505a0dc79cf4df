/*
 * A star-rating row: setLength builds that many star images, and tapping a star lights it and
 * every star before it. nowIndex holds the zero-based index of the last lit star, and getNowIndex
 * reports it as a one-based rating.
 */
package com.zh.healthapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zh.healthapp.R;

public class PingJiaView extends LinearLayout {
    /**
     * Holds 3 only until setLength overwrites it.
     */
    private int nowIndex = 3;
    private Context context;
    private int maxLength;

    public PingJiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PingJiaView(Context context) {
        this(context, null);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.layout_yuanjiao_white);
        setPadding(20,20,20,20);
    }

    /**
     * 设置个数
     * @param length
     */
    public void setLength(int length){
        maxLength = length;
        // For example, a length of 5 gives nowIndex 3, so stars 0 to 3 are lit and getNowIndex
        // returns 4.
        nowIndex = length - 2;
        for (int x=0;x<length;x++){
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            imageView.setPadding(10,0,10,0);
            // Initially every star but the last is lit, as nowIndex says.
            if(x<length-1){
                imageView.setImageResource(R.drawable.xing_okimg);
            }else {
                imageView.setImageResource(R.drawable.xing_noimg);
            }
            // The Integer tag lets refreshIndex find each star with findViewWithTag(x) and gives
            // the click handler its index.
            imageView.setTag(x);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the first star still lights one star, so the lowest rating is 1.
                    nowIndex = (int)imageView.getTag();
                    refreshIndex();
                }
            });
            addView(imageView);
        }
    }

    /**
     * 刷新等级显示
     */
    private void refreshIndex(){
        // Repaints every star from scratch, so the stars lit before the tap do not matter.
        for (int x =0;x<maxLength;x++){
            ImageView  imageView = (ImageView) findViewWithTag(x);
            if (imageView!=null){
                if (x<=nowIndex){
                    imageView.setImageResource(R.drawable.xing_okimg);
                }else {
                    imageView.setImageResource(R.drawable.xing_noimg);
                }
            }
        }
    }

    public int getNowIndex() {
        // Converts the zero-based index into a count of lit stars.
        return nowIndex+1;
    }
}
