/*
 * Signs a user in and opens HomeActivity. On creation it runs the UploadApk check, whose doStart
 * callback skips the form when a saved login flag and a non-empty OMS master id are present.
 * Otherwise onLogin checks that both fields are filled and sends them, with the JPush registration
 * id, through LoginHandler. loginSucceeded then writes the answer's session fields to the
 * preferences before moving on.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.LoginHandler;
import com.priredor.service.UploadApk;
import com.priredor.tool.Preference;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText txtPhone, txtPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_login);

		txtPhone = (EditText) findViewById(R.id.txtPhone);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		// Prefilled with the phone that loginSucceeded stored at the last login.
		txtPhone.setText(PreferencesManager.getInstance(this).getPhone());
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.lblForget).setOnClickListener(this);
		findViewById(R.id.lblServer).setOnClickListener(this);

		UploadApk uploadApk = new UploadApk(this);
		uploadApk.setCancleCallBack(new UploadApk.LaunchCallBack() {
			@Override
			public void doStart() {
				// Up to date: a stored session goes straight on to the home screen.
				if (Preference.getBoolLogin(LoginActivity.this)
						&& !PreferencesManager.getInstance(LoginActivity.this).getOMSMasterId().equals("")) {
					startActivity(new Intent(LoginActivity.this, HomeActivity.class));
					// Closing this screen keeps back on the home screen from returning to the
					// login form.
					finish();
				}
			}
		});
		uploadApk.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnLogin:
				onLogin();
				break;
			case R.id.lblForget:
				startActivity(new Intent(this, PasswordActivity.class));
				break;
			case R.id.lblServer:
				startActivity(new Intent(this, ServerActivity.class));
				break;
		}
	}

	private void onLogin() {
		String phone = txtPhone.getText().toString();
		String password = txtPassword.getText().toString();
		// An empty phone or password stops here with a toast and sends no request; the phone is
		// checked first.
		if (phone.equals("")) {
			UIHelper.shoToastMessage(getApplicationContext(), getResources().getString(R.string.phone_input));
			return;
		}
		if (password.equals("")) {
			UIHelper.shoToastMessage(getApplicationContext(), getResources().getString(R.string.password_input));
			return;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", phone));
		params.add(new BasicNameValuePair("passwd", password));
		// The JPush registration id of this device is sent along with the login.
		params.add(new BasicNameValuePair("registrationid", JPushInterface.getRegistrationID(getApplicationContext())));

		LoginHandler handler = new LoginHandler(this, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> responseData) {
				// Only the first JSON object of the answer is read.
				loginSucceeded(LoginActivity.this, responseData.get(0));
			}
		});
		handler.Start();
	}

	/** Stores the session that the server answered and opens the home screen. */
	public static void loginSucceeded(Activity activity, JSONObject json) {
		// The keys are read and stored one at a time. If one is missing or has the wrong type, the
		// values stored before it stay stored, the login flag is not saved, the error text is
		// shown as a toast and the home screen is not opened.
		try {
			PreferencesManager pm = PreferencesManager.getInstance(activity);
			pm.setPhone(json.getString("phone"));
			pm.setMasterId(json.getString("masterId"));
			pm.setOMSMasterId(json.getString("omsMasterId"));
			pm.setName(json.getString("name"));
			pm.setUserType(json.getInt("userType"));
			Preference.saveBoolLogin(activity, true);
		} catch (JSONException e) {
			UIHelper.shoToastMessage(activity, e.getMessage());
			return;
		}
		// Reached only when every field was stored; the calling screen is closed after the home
		// screen starts.
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
