/*
 * Shows the women's anti-ageing symptom tree and routes the user to the answer screen. The root
 * list loads into a list view on start. Tapping a row either opens the answer screen for that
 * symptom or, when the row has children, fetches them and offers them in a picker dialog. Each
 * path passes the chosen name as "title" and its id as a string "id", with no "physiqueType"
 * extra, so the answer screen takes its symptom path.
 */
package com.zh.healthapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.GetWomanKSAction;
import com.zh.healthapp.adapter.AdapterWomanKS;
import com.zh.healthapp.model.WomanKS;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetWomanKSResponse;
import com.zh.healthapp.view.MyListView;

import java.util.List;

/**
 * 描    述：女性抗衰-科室
 */
public class WomanKangShuaiActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Receives the root list adapter and forwards row taps to onItemClick.
     */
    private MyListView myListView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woman_kangshuai);
		findViewInit();
		// The initial request, with count 0, loads the root list (parent "0") as request type
		// GET_WOMAN_KS.
		getWomanKS("0",0,true);
	}

	/**
	 * 
	 * @Title: findViewInit
	 * @Description: 控件初始化
	 * @return: void
	 */
	private void findViewInit() {
		((TextView) findViewById(R.id.tv_all_title)).setText("女性抗衰");
		ImageView iv_all_back = (ImageView) findViewById(R.id.iv_all_back);
		iv_all_back.setVisibility(View.VISIBLE);
		iv_all_back.setOnClickListener(this);
		myListView = (MyListView) findViewById(R.id.mlv_woman_kangshuai_list);
		myListView.setOnItemClickListener(this);
	}

	/**
	 * 
	 * @Description:请求网络数据更新科室
	 * @return: void
	 */
	private void getWomanKS(String parentid,int count,boolean page) {
		GetWomanKSAction action = new GetWomanKSAction("1", "100", parentid,page);
		GetWomanKSResponse response = new GetWomanKSResponse();
		// The request type is offset by count, so one method serves two result paths. count 0
		// gives GET_WOMAN_KS, the root list. count 1024 gives GET_WOMAN_KS + 1024, the child
		// picker. Any other count lands on no case in getResult.
		Request request = new Request(action, response, Const.GET_WOMAN_KS+count);
		netManager.excute(request, this, this);
		showProgress("正在获取女性症状，请稍候！");
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
		case Const.GET_WOMAN_KS:
			GetWomanKSResponse response = (GetWomanKSResponse) request
					.getResponse();
			// goLogin receives the raw code string; success here is the string "0", not a numeric
			// constant.
			goLogin(response.code);
			if ("0".equals(response.code)) {
				// Each successful root reply sets a new adapter, replacing any earlier rows.
				myListView.setAdapter(new AdapterWomanKS(this,response.womanKSList));
			} else {
				showToast(response.msg);
			}
			break;
		case Const.GET_WOMAN_KS + 1024:
			GetWomanKSResponse response3 = (GetWomanKSResponse) request
					.getResponse();
			goLogin(response3.code);
			if ("0".equals(response3.code)) {
			   // Children are not added to the list view; they appear only in the picker dialog.
			   showFilter(response3.womanKSList);
			} else {
				showToast(response3.msg);
			}
			break;
		}
	}

	private void showFilter(final List<WomanKS> womanKSList) {
		int length = womanKSList.size();
		// The two arrays share indexes, so the tapped position picks both the name and the id. For
		// children A (id 7) and B (id 9), choosing the second entry opens the answer screen titled
		// B with id "9".
		final String[] departmentArray = new String[length];
		final String[] departmentIdArray = new String[length];
		for (int i = 0; i < length; i++) {
			departmentArray[i] = womanKSList.get(i).symptom_name;
			departmentIdArray[i] = String.valueOf(womanKSList.get(i).id);
		}

		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("请选择女性症状")
				.setItems(departmentArray, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(WomanKangShuaiActivity.this, WomanKangShuaiAnswerActivity.class);
						intent.putExtra("title", departmentArray[which]);
						intent.putExtra("id", departmentIdArray[which]);
						startActivity(intent);
					}
				}).create();
		// An empty child list still shows the dialog, with its title and no items.
		alertDialog.show();
	}

	/**
	 * 
	 * @Title: onClick
	 * @Description:事件监听
	 * @param v
	 * @return: void
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the list view's adapter returning WomanKS items.
		WomanKS womanKS = (WomanKS) parent.getItemAtPosition(position);
		
		// has_children == 1 fetches the children as type GET_WOMAN_KS + 1024. Any other value opens
		// the answer screen directly.
		if (womanKS.has_children == 1) {
			getWomanKS(String.valueOf(womanKS.id),1024,false);
		}else {
		   Intent intent = new Intent(this, WomanKangShuaiAnswerActivity.class);
		   intent.putExtra("title", womanKS.symptom_name);
		   intent.putExtra("id", String.valueOf(womanKS.id));
		   startActivity(intent);
		
		}
	}

}
