/*
 * Lets a user reset the password for a phone number and log in. initView wires the widgets and a
 * countdown, and initData prefills the phone. getMCode asks the server for a validation code and
 * keeps the returned value. onLogin checks the inputs against that value before sending the new
 * password through LoginHandler, whose first result goes to LoginActivity.loginSucceeded. The
 * fields validatecode, localPhone and checkValidateCode are shared by the text watcher, the code
 * request and the submit check.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.LoginHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@NBSInstrumented
public class PasswordActivity extends Activity implements View.OnClickListener {

	private View view;
	private EditText txtPhone, txtPassword, txtConfirmPass;
	private EditText txtMCode;
	private Button btnMCode;
	/**
	 * Holds the code returned by the last getMCode response and stays empty until then, so a
	 * non-empty typed code cannot match before a request succeeds.
	 */
	private String validatecode = "";
	/**
	 * Device number read in initData when no phone is saved; it stays empty otherwise, which keeps
	 * the skip-validation path off.
	 */
	private String localPhone = "";
	TimeCount time;
	/**
	 * Cleared when the typed phone equals localPhone, which lets onLogin skip both code checks.
	 */
	private boolean checkValidateCode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);

		initView();
		initData();
	}

	private void initView() {
		view = View.inflate(this, R.layout.activity_password, null);
		setContentView(view);

		TextView tvtitle = (TextView) findViewById(R.id.textViewTitle);
		tvtitle.setText("忘记密码");
		tvtitle.setOnClickListener(this);

		txtPhone = (EditText) findViewById(R.id.txtPhone);
		// The watcher uses txtMCode and btnMCode, which are assigned further down, so it must not
		// fire before initView ends; the first setText happens in initData.
		txtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Matching the device number disables the code input and its button; any other
				// text, including an empty localPhone, re-enables them.
				if (!localPhone.equals("")
						&& localPhone.equals(txtPhone.getText().toString())) {
					txtMCode.setEnabled(false);
					btnMCode.setEnabled(false);
					txtMCode.setHint("本机号码不需要验证");
					checkValidateCode = false;
				} else {
					txtMCode.setEnabled(true);
					btnMCode.setEnabled(true);
					txtMCode.setHint("请输入验证码");
					checkValidateCode = true;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		txtMCode = (EditText) findViewById(R.id.txtMCode);

		txtPassword = (EditText) findViewById(R.id.txtPassword);
		txtConfirmPass = (EditText) findViewById(R.id.txtConfirmPass);
		btnMCode = (Button) findViewById(R.id.btnMCode);
		btnMCode.setOnClickListener(this);

		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);

		// 60000 ms total with 1000 ms ticks, so the code button stays disabled for about a minute
		// after a code arrives.
		time = new TimeCount(60000, 1000);
	}

	private void initData() {
		String phone = PreferencesManager.getInstance(this).getPhone();
		if (!phone.equals("")) {
			txtPhone.setText(phone);
		} else {
			// 获取本机号码
			localPhone = UIHelper.getPhoneNumber(this);
			// localPhone is assigned before this setText so the watcher, which fires on it, sees
			// the match and disables code entry.
			txtPhone.setText(localPhone);
		}
	}

	@Override
	public void onClick(View v) {
		//按钮埋点
		NBSEventTraceEngine.onClickEventEnter( v,this );

		switch (v.getId()) {
			case R.id.btnSubmit:
				onLogin();
				break;
			case R.id.btnMCode:
				getMCode();
				break;

			case R.id.textViewTitle:
				this.finish();
				break;
		}

		NBSEventTraceEngine.onClickEventExit();
	}

	private void onLogin() {
		String phone=txtPhone.getText().toString();
		String password=txtPassword.getText().toString();
        String reppassword=txtConfirmPass.getText().toString();

	    String mcode=txtMCode.getText().toString();

        if(phone.equals(""))
        {
            UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.phone_input));
            return;
        }

        // Both code checks are skipped for the device's own number; mcode is still sent, possibly
        // empty.
        if (checkValidateCode) {
            if (mcode.equals("")) {
                UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.validatecode_input));
                return;
            }
            // Compares on the device against the value the server returned to getMCode.
            if(!(mcode.equals(validatecode)))
            {
                UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.validatecode_error));
                return;
            }
        }

        if(password.equals(""))
        {
            UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.password_input));
            return;
        }

        if(reppassword.equals(""))
        {
            UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.comfirm_password_input));
            return;
        }
        if(!(password.equals(reppassword)))
        {
            UIHelper.shoToastMessage(getApplicationContext(),getResources().getString(R.string.reppassword_input));
            return;
        }

        // Sent as userid, validatecode and passwd, plus the JPush registration id of this device.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", phone));
        params.add(new BasicNameValuePair("validatecode", mcode));
        params.add(new BasicNameValuePair("passwd", password));

		params.add(new BasicNameValuePair("registrationid", JPushInterface.getRegistrationID(getApplicationContext())));

        LoginHandler handler = new LoginHandler(PasswordActivity.this, params);
        handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
            @Override
            public void onPushDataEvent(List<JSONObject> responseData) {
                // Only the first JSON object of the response is passed on; an empty list would
                // throw here.
                LoginActivity.loginSucceeded(PasswordActivity.this, responseData.get(0));
            }
        });
        handler.Start();

	}

	private void getMCode() {
		String phone = txtPhone.getText().toString();
		if (phone.equals("")) {
			UIHelper.shoToastMessage(getApplicationContext(), getResources().getString(R.string.phone_input));
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		BaseHandler handler = new BaseHandler(this, App.WsMethod.wsGetValidateCode, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				// Keeps the returned code for onLogin and starts the countdown; a missing key
				// gives an empty string through optString.
				validatecode = list.get(0).optString("validatecode");
				time.start();
			}
		});
		handler.Start();
	}

	private boolean checkView() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush lifecycle reporting, paired with the onPause call below.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the button label and enables it once the countdown ends.
			btnMCode.setText("获取验证码");
			btnMCode.setEnabled(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnMCode.setEnabled(false);
			// Integer division truncates, so 45500 ms left shows 45秒.
			btnMCode.setText(millisUntilFinished / 1000 + "秒");

		}
	}

}
