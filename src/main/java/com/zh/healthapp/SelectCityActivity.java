/*
 * Lets the user pick an address level by level (province, city, district, then street) in one
 * ListView whose adapter is swapped at each level. Only the province list is requested on
 * creation. getShiList, getQuList, setJiedaoData and backWithData are public and, together with
 * the static instance, let code outside this class advance the selection. Each list reply arrives
 * in getResult, which on a "0" code checks the radio button for that level and installs the
 * matching adapter, or else toasts the message. The chosen names and ids build up in the two
 * public buffers and go back to the caller as result extras.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zh.healthapp.action.GetQuAction;
import com.zh.healthapp.action.GetShengAction;
import com.zh.healthapp.action.GetShiAction;
import com.zh.healthapp.adapter.AdapterJieDao;
import com.zh.healthapp.adapter.AdapterQu;
import com.zh.healthapp.adapter.AdapterSheng;
import com.zh.healthapp.adapter.AdapterShi;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetQuResponse;
import com.zh.healthapp.response.GetShengResponse;
import com.zh.healthapp.response.GetShiResponse;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in findViewInit to the current screen, so other classes can reach its public methods and
     * buffers without being handed a reference.
     */
    public static SelectCityActivity instance;
    private ListView listView;
    private RadioButton shiRadioButton, quRadioButton, jiedaoRadioButton;
    /**
     * Created empty for each screen and appended to from outside this class; backWithData turns
     * them into the returned text and id strings.
     */
    public StringBuffer addrStr, addrIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        findViewInit();
        getShengList();


    }

    private void findViewInit() {
        instance = this;
        addrStr = new StringBuffer();
        addrIdStr = new StringBuffer();
        TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
        titleTextView.setText("选择城市");
        ImageView back = (ImageView) findViewById(R.id.iv_all_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_select_city);
        shiRadioButton = (RadioButton) findViewById(R.id.rb_select_city_shi);
        quRadioButton = (RadioButton) findViewById(R.id.rb_select_city_qu);
        jiedaoRadioButton = (RadioButton) findViewById(R.id.rb_select_city_jiedao);

    }

    /**
     * 获取省份列表
     */
    private void getShengList() {
        // The province request takes no parent id; the city and district requests each take the id
        // chosen one level up.
        GetShengAction action = new GetShengAction("1", "100");
        GetShengResponse response = new GetShengResponse();
        Request request = new Request(action, response, Const.GET_SHENG);
        netManager.excute(request, this, this);
    }

    /**
     * 根据省份获取城市列表
     *
     * @param shengId 省份ID
     */
    public void getShiList(String shengId) {
        GetShiAction action = new GetShiAction(shengId, "1", "1000");
        GetShiResponse response = new GetShiResponse();
        Request request = new Request(action, response, Const.GET_SHI);
        netManager.excute(request, this, this);
    }

    /**
     * 根据城市获取区县列表
     *
     * @param shiId 城市ID
     */
    public void getQuList(String shiId) {
        GetQuAction action = new GetQuAction(shiId, "1", "1000");
        GetQuResponse response = new GetQuResponse();
        Request request = new Request(action, response, Const.GET_QU);
        netManager.excute(request, this, this);
    }

    @Override
    public void getResult(Request request) {
        super.getResult(request);
        switch (request.getType()) {
            case Const.GET_SHENG: { // 获取省份列表
                GetShengResponse response = (GetShengResponse) request.getResponse();
                if ("0".equals(response.code)) {
                    // No radio button is checked at the province level, unlike the city and
                    // district levels.
                    listView.setAdapter(new AdapterSheng(this, response.shengList));
                } else {
                    showToast(response.msg);
                }
            }
            break;
            case Const.GET_SHI: {// 获取市列表
                GetShiResponse response = (GetShiResponse) request.getResponse();
                if ("0".equals(response.code)) {
                    shiRadioButton.setChecked(true);
                    listView.setAdapter(new AdapterShi(this, response.shiList));
                } else {
                    showToast(response.msg);
                }

            }
            break;
            case Const.GET_QU: { // 获取区列表
                GetQuResponse response = (GetQuResponse) request.getResponse();
                if ("0".equals(response.code)) {
                    quRadioButton.setChecked(true);
                    listView.setAdapter(new AdapterQu(this, response.quList));
                } else {
                    showToast(response.msg);
                }
            }
            break;
        }
    }

    /**
     * 加载街道Listview
     */
    public void setJiedaoData() {
        // The street level makes no request here; the adapter is built from the activity alone.
        jiedaoRadioButton.setChecked(true);
        listView.setAdapter(new AdapterJieDao(SelectCityActivity.this));
    }

    /**
     * 地址选择完毕，数据返回
     */
    public void backWithData() {
        Intent intent = new Intent();
        // The caller reads the keys addStr and addIdStr, with RESULT_OK marking a finished
        // selection; the back icon finishes without calling setResult.
        intent.putExtra("addStr", addrStr.toString());
        intent.putExtra("addIdStr", addrIdStr.toString());
        SelectCityActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_back:
                finish();
                break;
        }
    }

}
