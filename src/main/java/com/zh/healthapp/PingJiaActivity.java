/*
 * Collects a rating and a six-digit code for a service record passed in the Intent, then submits
 * both as an evaluation. A PasswordGridView keypad reports the whole typed string to
 * NumberListener, which mirrors each digit into the matching tagged cell of the PasswordView and
 * keeps the string in groupUserCode. The OK button sends the request only when that string has
 * exactly six characters, and getResult sets RESULT_OK on success before closing.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.PingJiaAction;
import com.zh.healthapp.model.FuWuJiLuDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.PingJiaResponse;
import com.zh.healthapp.view.PasswordGridView;
import com.zh.healthapp.view.PasswordView;
import com.zh.healthapp.view.PingJiaView;

public class PingJiaActivity extends BaseActivity implements
		PasswordGridView.OnNumberListener, View.OnClickListener {

	private PasswordView lin;
	private PasswordGridView psw_view;
	/**
	 * Last string reported by the keypad; starts empty so the length check on OK fails until six
	 * digits arrive.
	 */
	private String groupUserCode = "";
	private FuWuJiLuDetails details;
	private PingJiaView pj_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);

		initView();

	}

	private void initView() {
		// The Serializable record under "data" supplies flow_num for the evaluation request.
		details = (FuWuJiLuDetails) getIntent().getSerializableExtra("data");
		pj_view = (PingJiaView) findViewById(R.id.pj_view);

		psw_view = (PasswordGridView) findViewById(R.id.psw_view);
		lin = (PasswordView) findViewById(R.id.pingjia_lin);
		findViewById(R.id.tx_ok).setOnClickListener(this);
		findViewById(R.id.tx_no).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_all_title)).setText("评价");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		psw_view.setOnNumberListener(this);
		lin.setOnClickListener(this);
		// The rating view gets five steps, and the cell row and keypad limit both match the
		// six-digit length checked on submit.
		pj_view.setLength(5);
		lin.setAddView(6);
		psw_view.setMaxLengths(6);
		psw_view.setPasswordVisibility();
	}

	@Override
	public void NumberListener(String num) {
		// Example: "123" gives index 2, so the cell tagged "2" shows "3" and the cell tagged "3"
		// is blanked, which clears a digit just deleted.
		int index = num.length() - 1;
		// An empty string means everything was cleared, so all six cells and the code are wiped.
		if (index == -1) {
			groupUserCode = num;
			for (int x = 0; x < 6; x++) {
				TextView t = (TextView) lin.findViewWithTag(x + "");
				if (t != null) {
					t.setText("");
				}
			}
			return;
		}

		TextView t = (TextView) lin.findViewWithTag(index + "");
		if (t != null) {
			t.setText(num.substring(index, index + 1));
			// The stored code only updates when a cell exists for that position, so input beyond
			// the last tagged cell is not kept.
			groupUserCode = num;
		}

		TextView nextT = (TextView) lin.findViewWithTag((index + 1) + "");
		if (nextT != null) {
			nextT.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pingjia_lin:
			psw_view.setPasswordVisibility();
			break;
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.tx_ok:
			if (groupUserCode.length() == 6) {
				String auth_id = spForAll.getString("auth_id", "");
				// Sends the rating position, an empty third argument, the record's flow_num and
				// the six-digit code.
				PingJiaAction action = new PingJiaAction(auth_id,
						pj_view.getNowIndex() + "", "", details.flow_num,
						groupUserCode);
				PingJiaResponse response = new PingJiaResponse();
				Request request = new Request(action, response,
						Const.EVALUATION);
				netManager.excute(request, this, this);
			} else {
				showToast("请输入完整的名店编号");
			}
			break;
		case R.id.tx_no:
			finish();
			break;
		}
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case Const.EVALUATION:
			PingJiaResponse response = (PingJiaResponse) r.getResponse();
			// The code here is numeric, so it is turned into a string for goLogin.
			goLogin(response.code + "");
			showToast(response.msg);
			// RESULT_OK is set only on success; the screen closes in either case.
			if (response.code == Const.SUCCESS)
				setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
