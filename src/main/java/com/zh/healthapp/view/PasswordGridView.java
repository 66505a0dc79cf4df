/*
 * A numeric keypad panel: a divider line, a tappable arrow image that slides the panel away, a
 * second divider, and a 12-key grid, stacked vertically. Each key tap edits the shared numStr
 * buffer and passes the whole buffer to the registered OnNumberListener. That listener must be set
 * before any key is tapped or clearStr is called, because both call it with no null check.
 * setPasswordVisibility and setPasswordGone switch visibility only when it actually changes, with
 * a 300 ms vertical slide.
 */
package com.zh.healthapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.net.ConvertUtils;

public class PasswordGridView extends LinearLayout {
    private OnNumberListener listener;
    private Resources res;
    private Context context;
    /**
     * Integer.MAX_VALUE means there is no input limit until setMaxLengths is called.
     */
    private int length = Integer.MAX_VALUE;
    private String numStr = "";

    public PasswordGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PasswordGridView(Context context) {
        // The delegated constructor has already stored context and built the views, so the next
        // assignment stores the same value again.
        this(context, null);
        this.context = context;
    }

    @SuppressLint("NewApi")
    private void initView() {
        setOrientation(VERTICAL);
        setVerticalGravity(VERTICAL);
        res = context.getResources();
        View view = new View(context);
        // One params object is shared by both dividers, each 1 pixel high and full width.
        LayoutParams lineLL = new LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundColor(res.getColor(R.color.color_line));
        view.setLayoutParams(lineLL);
        addView(view);

        //添加头
        ImageView imgRight = new ImageView(context);
        imgRight.setImageResource(R.drawable.right_but_img);
        imgRight.setPadding(0, 25, 0, 25);
        imgRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏控件
                setPasswordGone();
            }
        });
        addView(imgRight);


        View view2 = new View(context);
        view2.setBackgroundColor(res.getColor(R.color.color_line));
        view2.setLayoutParams(lineLL);
        addView(view2);

        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with a null root, so any layout_ attributes on the layout's root element are
        // not applied here.
        GridView gridView = (GridView) factory
                .inflate(R.layout.password_gridview, null);
        gridView.setAdapter(new GridAdapter());

        addView(gridView);
    }

    /**
     * 设置最大输入长度
     *
     * @param length
     */
    public void setMaxLengths(int length) {
        this.length = length;
    }

    /**
     * 清空
     */
    public void clearStr() {
        numStr = "";
        // Tells the listener right away, so a display bound to the buffer also empties.
        listener.NumberListener(numStr);
    }

    public interface OnNumberListener {
        void NumberListener(String str);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setOnNumberListener(OnNumberListener listener) {
        this.listener = listener;
    }

    /**
     * 设置显示
     */
    public void setPasswordVisibility() {
        if (getVisibility() == View.GONE) {
            // Slides up from 1000 pixels below its resting place into position.
            startAnimations(1000, 0);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置隐藏
     */
    public void setPasswordGone() {
        if (getVisibility() == View.VISIBLE) {
            startAnimations(0, 1000);
            setVisibility(View.GONE);
        }
    }

    private class GridAdapter extends BaseAdapter {
        /**
         * Index 9 is a blank spacer and index 11 is the delete key, whose label is empty and which
         * shows an image background; "0" sits between them at index 10.
         */
        private String[] str = new String[]{"1", "2", "3", "4", "5",
                "6", "7", "8", "9", "", "0", ""};

        @Override
        public int getCount() {
            // Fixed to the 12 entries in str.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return str[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a fresh TextView with its own click
            // handler.
            TextView textView = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    ConvertUtils.dip2px(context, 50));
            textView.setLayoutParams(params);
            textView.setText(str[position]);
            textView.setTextSize(18);
            textView.setTextColor(res.getColor(R.color.black));
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗

            if (position == 9) {
                // 空白按键
                textView.setBackgroundColor(res.getColor(R.color.phoen_textbg_color));
            } else if (position == 11) {
                // 删除数值
                textView.setBackgroundResource(R.drawable.delete_img);
            } else {
                textView.setBackgroundResource(R.drawable.gridview_btnbg);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A key with a label is appended only while the buffer is shorter than length.
                    // For example, with a limit of 4 and buffer "1234", a digit tap changes
                    // nothing. Only index 11 reaches the delete branch, so "123" becomes "12", and
                    // an empty buffer stays empty.
                    if (!str[position].equals("")
                            && numStr.length() < length) {
                        numStr += str[position];
                    } else if (position == 11 && numStr.length() > 0) {
                        numStr = numStr.substring(0, numStr.length() - 1);
                    }
                    // Fires on every tap, even when the buffer is unchanged, such as on the blank
                    // key.
                    listener.NumberListener(numStr);
                }
            });
            return textView;
        }

    }


    /**
     * 开始动画
     */
    private void startAnimations(int formY, int toY) {
        // Cancels any slide still running before the new one starts.
        this.clearAnimation();
        // Offsets are absolute pixels on the Y axis only.
        TranslateAnimation tAnimation = new TranslateAnimation(0, 0,
                formY, toY);
        tAnimation.setDuration(300);
        this.setAnimation(tAnimation);
        tAnimation.startNow();
    }
}
