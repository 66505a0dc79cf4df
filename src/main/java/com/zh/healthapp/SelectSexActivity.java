/*
 * Asks for the user's sex and sends it to the server with the stored auth_id; on success it saves
 * the choice locally and moves on to TiZiCeShiActivity. Each button passes its value to setSex and
 * records the matching sexIndex, which getResult stores as genderId once the reply has code "0".
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.SetSexAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.SetSexResponse;

/**
 * 选择性别界面
 */
public class SelectSexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 1 for the man button and 0 for the woman button, matching the string sent to the server.
     */
    private int sexIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        findViewInit();
    }

    private void findViewInit() {
        TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
        ImageView back = (ImageView) findViewById(R.id.iv_all_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleTextView.setText("欢迎使用“知颐堂”");
        Button manButton = (Button) findViewById(R.id.btn_init_man);
        Button womanButton = (Button) findViewById(R.id.btn_init_woman);
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);

    }

    // 设置性别
    private void setSex(String sexStr) {
        // Reads the auth_id that RegistActivity saves in the shared preferences; if none is
        // stored, an empty string is sent.
        String auth_id = spForAll.getString("auth_id", "");
        SetSexAction action = new SetSexAction(sexStr, auth_id);
        SetSexResponse response = new SetSexResponse();
        Request request = new Request(action, response, Const.SET_SEX);
        netManager.excute(request, this, this);
        showProgress("正在设置性别，请稍候！");
    }


    @Override
    public void getResult(Request request) {
        super.getResult(request);
        switch (request.getType()) {
            case Const.SET_SEX: { // 设置性别
                SetSexResponse response = (SetSexResponse) request.getResponse();
                // The response code goes to the base class's goLogin before the success check,
                // whether or not the request succeeded.
                goLogin(response.code);
                if ("0".equals(response.code)) {
                    edForAll = spForAll.edit();
                    // onClick assigns sexIndex right after setSex returns, so this stores the
                    // choice from the button that sent the request.
                    edForAll.putInt("genderId", sexIndex).commit();
                    startActivity(new Intent(this, TiZiCeShiActivity.class).putExtra("names", Const.names));
                    finish();

                } else {
                    showToast(response.msg);
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_back:
                finish();
                break;
            case R.id.btn_init_man: {
                setSex("1");
                sexIndex = 1;
                break;
            }
            case R.id.btn_init_woman:
                setSex("0");
                sexIndex = 0;
                break;
        }
    }

}
