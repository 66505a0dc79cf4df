/*
 * A horizontal row of fixed-size cells for showing password characters, built only when setAddView
 * is called. Each cell is a bold 50 dp square TextView tagged with its index as a string, and a
 * 2-pixel line separates neighbouring cells.
 */
package com.zh.healthapp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.net.ConvertUtils;

/**
 * 密码输入框view布局
 *
 */
public class PasswordView extends LinearLayout {
    private Context context;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.layout_yuanjiao_white);
    }

    /**
     * 设置个数
     * @param length
     */
    public void setAddView(int length) {
        Resources res = getResources();
        // Each call appends another set of cells and leaves the existing ones, while zero or a
        // negative length adds nothing.
        for (int x=0;x<length;x++){
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            LayoutParams llParams = new LayoutParams(
                    ConvertUtils.dip2px(context, 50), ConvertUtils.dip2px(context, 50));
            textView.setTextSize(18);
            textView.setTextColor(res.getColor(R.color.black));
            textView.setLayoutParams(llParams);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗
            // The tag is a String such as "0", so findViewWithTag needs the string form, and an
            // Integer will not match.
            textView.setTag(x+"");

            View lineView = new View(context);
            LayoutParams lineLL = new LayoutParams(
                    2, LayoutParams.MATCH_PARENT);
            lineView.setBackgroundColor(res.getColor(R.color.color_line));
            lineView.setLayoutParams(lineLL);

            addView(textView);
            // No divider follows the last cell; for example, a length of 4 gives 4 cells and 3
            // lines.
            if (x!=length-1){
                addView(lineView);
            }
        }
    }
}
