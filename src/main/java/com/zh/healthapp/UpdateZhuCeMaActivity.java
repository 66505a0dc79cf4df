/*
 * Lets the user enter a six-digit group code and submit it. A keypad view reports the whole typed
 * string to NumberListener. NumberListener copies the last digit into the matching box, tagged "0"
 * to "5", and keeps the string in groupUserCode. The submit button sends that code with the stored
 * auth id. A success stores the returned group_id and closes the screen; a failure offers to clear
 * the input and retry, or to leave.
 */
package com.zh.healthapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.ZhuCeMaAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.ZhuCeMaResponse;
import com.zh.healthapp.view.PasswordGridView;
import com.zh.healthapp.view.PasswordView;

/**
 * 描    述： 更新注册码
 */
public class UpdateZhuCeMaActivity extends BaseActivity implements
		PasswordGridView.OnNumberListener, View.OnClickListener {
	private PasswordGridView psw_view;
	private PasswordView lin;
	private String groupUserCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_zucema);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_all_title)).setText("修改所属集团代码");
		ImageView iv_all_back = (ImageView) findViewById(R.id.iv_all_back);
		iv_all_back.setVisibility(View.VISIBLE);
		iv_all_back.setOnClickListener(this);
		psw_view = (PasswordGridView) findViewById(R.id.psw_view);
		lin = (PasswordView) findViewById(R.id.zicema_lin);

		findViewById(R.id.tijiao_img).setOnClickListener(this);
		psw_view.setOnNumberListener(this);
		lin.setOnClickListener(this);
		// The six boxes and the six-digit limit must match, since NumberListener looks up each box
		// by the index of the last digit.
		lin.setAddView(6);
		psw_view.setMaxLengths(6);

		psw_view.setPasswordVisibility();
	}

	/**
	 * 密码输入回调
	 */
	@Override
	public void NumberListener(String s) {

		int index = s.length() - 1;
		// Empty input, whether after deleting the last digit or clearing, blanks all six boxes and
		// the code.
		if (index == -1) {
			groupUserCode = s;
			for (int i = 0; i < 6; i++) {
				TextView t = (TextView) lin.findViewWithTag("" + i);
				if (t != null) {
					t.setText("");
				}
			}
			return;

		}

		// For "123", index is 2: box "2" shows "3" and box "3" is blanked, which also clears the
		// removed digit after a deletion from "1234".
		TextView t = (TextView) lin.findViewWithTag("" + index);
		if (t != null) {
			t.setText(s.substring(index, index + 1));
			// groupUserCode is only updated when a matching box exists, so it keeps the input
			// shown.
			groupUserCode = s;

		}
		TextView t2 = (TextView) lin.findViewWithTag("" + (index + 1));
		if (t2 != null) {
			t2.setText("");
		}

	}

	/*
	 * 修改注册码
	 */

	void setZhuCeMa() {

		String auth_id = spForAll.getString("auth_id", "");

		ZhuCeMaAction action = new ZhuCeMaAction(auth_id, groupUserCode);

		ZhuCeMaResponse response = new ZhuCeMaResponse();
		// The request type BINDINGGROUPUSER routes the reply to the matching case in getResult.
		Request request = new Request(action, response, Const.BINDINGGROUPUSER);
		netManager.excute(request, this, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zicema_lin:
			psw_view.setPasswordVisibility();
			break;
		case R.id.tijiao_img:
			setZhuCeMa();
			break;
		case R.id.iv_all_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		// Hides the keypad before the screen leaves the foreground; tapping the boxes shows it
		// again.
		psw_view.setPasswordGone();
		super.onPause();
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case Const.BINDINGGROUPUSER:
			ZhuCeMaResponse response = (ZhuCeMaResponse) request.getResponse();
			goLogin(String.valueOf(response.code));
			if (response.code == Const.SUCCESS) {
				// commit writes the new group_id synchronously, so it is stored before finish
				// closes the screen.
				edForAll = spForAll.edit();
				edForAll.putString("group_id", response.group_id).commit();
				finish();
			} else {
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("提示").setMessage(response.msg)
						.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Retry calls clearStr on the keypad and keeps this screen open;
								// skip closes it without saving a group id.
								psw_view.clearStr();
								dialog.dismiss();
							}
						})
						.setNegativeButton("跳过", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						}).create();
				alertDialog.show();
			}
			break;
		}
	}
}
