/*
 * Edits one server row. Without an "id" extra the form starts empty and saving inserts into
 * TB_SERVER; with one, the row is read by getServerByID to fill the form and saving updates that
 * row. save checks that name, address and port are filled in, then writes them together with the
 * default flag. When the box is ticked it calls clearServerDefault first, and it returns RESULT_OK
 * so ServerActivity reloads.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.db.LocalDataManager;
import com.priredor.entity.ServerEntity;
import com.priredor.tool.UIHelper;

/** Adds a server, or edits the one whose "id" is given. */
public class ServerAddActivity extends Activity implements View.OnClickListener {

	private String id;
	private EditText txtName, txtIp, txtPort;
	private CheckBox chkDefault;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_server_add);

		txtName = (EditText) findViewById(R.id.txtName);
		txtIp = (EditText) findViewById(R.id.txtIp);
		txtPort = (EditText) findViewById(R.id.txtPort);
		chkDefault = (CheckBox) findViewById(R.id.chkDefault);
		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setOnClickListener(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);

		id = getIntent().getStringExtra("id");
		if (id == null) {
			title.setText("添加服务器");
		} else {
			title.setText("编辑服务器");
			ServerEntity server = new LocalDataManager(this).getServerByID(id);
			txtName.setText(server.getTitle());
			txtIp.setText(server.getIp());
			txtPort.setText(server.getPort());
			// Only the string "1" counts as default; any other value, null included, leaves the
			// box clear.
			chkDefault.setChecked("1".equals(server.getIsDefault()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				save();
				break;
			case R.id.textViewTitle:
				finish();
				break;
		}
	}

	private void save() {
		if (txtName.getText().toString().equals("") || txtIp.getText().toString().equals("")
				|| txtPort.getText().toString().equals("")) {
			UIHelper.shoToastMessage(this, "请填写名称、地址和端口");
			return;
		}
		ContentValues values = new ContentValues();
		values.put("NAME", txtName.getText().toString());
		values.put("IP", txtIp.getText().toString());
		values.put("PORT", txtPort.getText().toString());
		// Stored as the text "1" or "0", the same form the edit branch reads back.
		values.put("IS_DEFAULT", chkDefault.isChecked() ? "1" : "0");

		LocalDataManager local = new LocalDataManager(this);
		if (chkDefault.isChecked()) {
			// Cleared before the write, so the flag held in values is applied last.
			local.clearServerDefault();
		}
		if (id == null) {
			local.insertWithOnConflict("TB_SERVER", values);
		} else {
			local.updateWithOnConflict("TB_SERVER", values, id);
		}
		local.Close();
		// This result is what makes ServerActivity reload its list.
		setResult(RESULT_OK);
		finish();
	}
}
