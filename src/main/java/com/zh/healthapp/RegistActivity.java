/*
 * Drives a phone-number sign-up screen in three network steps: request an SMS code, check that
 * code, then register. Each step builds an action and response pair into a Request handed to
 * netManager. getResult dispatches the reply by request type, so a passing check triggers the
 * registration request and a successful registration ends the flow. The input handlers fill
 * userNameStr, codeStr and code before the requests that read them. uuid must come from a
 * successful code request for the check to refer to it. A Timer countdown keeps the get-code
 * button disabled between requests.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.CheckCodeAction;
import com.zh.healthapp.action.CreateCodeAction;
import com.zh.healthapp.action.RegistAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.CheckCodeResponse;
import com.zh.healthapp.response.CreateCodeResponse;
import com.zh.healthapp.response.RegistResponse;

import java.util.Timer;
import java.util.TimerTask;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    /**
     * codeEditText holds the SMS verification code; codes holds a separate registration code,
     * which regist() requires to be exactly six characters.
     */
    private EditText userNameEditText, passwordEditText, passwordAgainEditText, codeEditText, codes;
    private Button getCodeButton;
    /**
     * Snapshots of the inputs taken on click: codeStr goes to the code check, code goes to the
     * registration request, and userNameStr goes to both the code request and registration.
     */
    private String userNameStr, passwordStr, codeStr, code;
    /**
     * Identifier taken from a successful code request and sent back with the code check; it is
     * only replaced when such a request succeeds.
     */
    private String uuid = "";
    /**
     * Countdown seconds for the resend button. It is put back to 60 when a countdown starts or
     * ends.
     */
    private int sec = 60;
    /** The running countdown; a new one replaces it, and it is cancelled when the screen goes. */
    private Timer countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        findViewInit();

    }

    /**
     * Sets up the shared title bar (title, a right-hand login link and the back icon) and routes
     * all four clickable views to onClick.
     */
    private void findViewInit() {
        TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
        titleTextView.setText("快速注册");
        TextView rightTextView = (TextView) findViewById(R.id.tv_all_right);
        rightTextView.setText("登录");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.iv_all_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);


        userNameEditText = (EditText) findViewById(R.id.et_regist_uname);
        passwordEditText = (EditText) findViewById(R.id.et_regist_pwd);
        passwordAgainEditText = (EditText) findViewById(R.id.et_regist_pwd_again);
        codeEditText = (EditText) findViewById(R.id.et_regist_code);
        codes = (EditText) findViewById(R.id.et_regist_codes);
        Button registButton = (Button) findViewById(R.id.btn_regist_submit);
        getCodeButton = (Button) findViewById(R.id.btn_regist_get_code);

        registButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    // 获取验证码
    public void CreateHttp() {
        // Uses the userNameStr that onClick set just before; the reply arrives in getResult under
        // CREATECODEACTION.
        CreateCodeAction action = new CreateCodeAction(userNameStr, 1);
        CreateCodeResponse response = new CreateCodeResponse();
        Request request = new Request(action, response, Const.CREATECODEACTION);
        netManager.excute(request, this, this);
    }

    // 校验验证码
    public void CheckHttp() {
        // Pairs the stored uuid with the typed code; a success reply here is what starts
        // RegistHttp, so this screen sends registration only after a passing check.
        CheckCodeAction action = new CheckCodeAction(uuid, codeStr);
        CheckCodeResponse response = new CheckCodeResponse();
        Request request = new Request(action, response, Const.CHECKCODEACTION);
        netManager.excute(request, this, this);

    }

    // 注册
    public void RegistHttp() {
        RegistAction action = new RegistAction(userNameStr, passwordStr, "1111", code);
        RegistResponse response = new RegistResponse();
        Request request = new Request(action, response, Const.REGIST);
        netManager.excute(request, this, this);
        // The progress indicator is shown only for this request, not for the code request or the
        // check.
        showProgress("正在注册，请稍候！");

    }

    /**
     * 注册
     */
    private void regist() {
        // 输入合法性判断
        userNameStr = userNameEditText.getText().toString();
        passwordStr = passwordEditText.getText().toString();
        // The repeat password is only compared with the first one; it is never stored or sent.
        String passwordAgainStr = passwordAgainEditText.getText().toString();
        codeStr = codeEditText.getText().toString();
        code = codes.getText().toString();

        // Checks run in order and stop at the first failure with a single toast. For example, a
        // valid phone and matching passwords with an empty SMS code show only the code hint. The
        // code check is sent only when every check passes.
        if (StringUtils.isEmpty(userNameStr)) {
            showToast(R.string.text_login_uname_hint);
        } else if (!StringUtils.checkPhoneNumberValid(userNameStr)) {
            showToast("请输入有效的手机号码");
        } else if (StringUtils.isEmpty(passwordStr)) {
            showToast(R.string.text_login_pwd_hint);
        } else if (StringUtils.isEmpty(passwordAgainStr)) {
            showToast("请再次输入登录密码");
        } else if (!passwordStr.equals(passwordAgainStr)) {
            showToast("两次输入的登录密码不一致");
        } else if (StringUtils.isEmpty(codeStr)) {
            showToast(R.string.text_regist_code_hint);
        } else if (StringUtils.isEmpty(code)) {
            showToast("请输入注册码");
        } else if (code.length() != 6) {
            showToast("请输入有效的注册码");
        } else {
            // 先校验验证码，成功后再注册
            CheckHttp();
        }
    }

    @Override
    public void getResult(Request request) {
        super.getResult(request);
        // Dispatches on the type constant given when the Request was built, so each branch casts
        // to the response class paired with that constant.
        switch (request.getType()) {
            case Const.REGIST: { // 注册
                RegistResponse response = (RegistResponse) request.getResponse();
                if ("0".equals(response.code)) {
                    // Saves the returned auth_id and group_id in the shared preferences, where
                    // SelectSexActivity reads auth_id. It then opens the main screen and closes
                    // both the login screen and this one.
                    edForAll = spForAll.edit();
                    edForAll.putString("auth_id", response.auth_id).commit();
                    edForAll.putString("group_id", response.group_id).commit();

                    startActivity(new Intent(this, MainActivity.class));
                    LoginActivity.instance.finish();
                    finish();
                } else {
                    showToast(response.msg);
                }
            }
            break;
            case Const.CREATECODEACTION: {// 创建验证码
                CreateCodeResponse response = (CreateCodeResponse) request.getResponse();
                // Only a successful send records the uuid and starts the countdown; the server
                // message is toasted either way.
                if (response.code == Const.SUCCESS) {// 短信发送成功
                    uuid = response.uuid;
                    timerCount(getCodeButton);
                }
                showToast(response.msg);
            }

            break;
            case Const.CHECKCODEACTION: {// 校验验证码
                CheckCodeResponse response = (CheckCodeResponse) request.getResponse();
                if (response.code == Const.SUCCESS) {
                    RegistHttp();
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
            // The login link just closes this screen, the same as the back icon.
            case R.id.tv_all_right:
                finish();
                break;
            case R.id.btn_regist_submit:
                regist();
                break;
            case R.id.btn_regist_get_code: // 获取验证码
                // Only the phone number is checked before asking for a code; a failure toasts and
                // returns without sending a request.
                userNameStr = userNameEditText.getText().toString();
                if (StringUtils.isEmpty(userNameStr)) {
                    showToast(R.string.text_login_uname_hint);
                    return;
                } else if (!StringUtils.checkPhoneNumberValid(userNameStr)) {
                    showToast("请输入有效的手机号码");
                    return;
                } else {
                    CreateHttp();
                }
                break;
        }
    }

    /**
     * Disables the button and counts down once a second on a Timer thread, doing each update on
     * the UI thread through runOnUiThread so sec and the button are only touched there. The first
     * tick comes after one second, so sec goes 59, 58 … 0 over 60 ticks. The 61st tick takes it to
     * -1, which resets sec to 60, re-enables the button and cancels both task and timer.
     */
    public void timerCount(final Button btn) {
        btn.setEnabled(false);
        btn.setText("60秒后重新获取");
        // Cancelling any earlier timer first keeps two countdowns from decrementing sec together.
        if (countdown != null)
            countdown.cancel();
        sec = 60;
        final Timer timer = new Timer();
        countdown = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (--sec < 0) {
                            sec = 60;
                            btn.setEnabled(true);
                            btn.setText("获取验证码");
                            timer.cancel();
                            cancel();
                        } else {
                            btn.setText(sec + "秒后重新获取");
                        }
                    }

                });

            }
        };
        timer.schedule(task, 1000, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks post updates to the finished screen's button.
        if (countdown != null)
            countdown.cancel();
    }

}
