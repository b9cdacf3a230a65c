/*
 * Builds a fee adjustment application from three parts: types loaded from the server for the
 * order's type, a remark, and pictures gathered through request codes 2001 and 2002. A new
 * application starts with nothing picked; when an existing one is being changed, the code extra
 * marks the matching types as they load. submit joins the picked codes and the base64 pictures
 * into strings and sends them with tmOMSApplyAdjust.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.adapter.GridViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.priredor.app.App;
import com.priredor.entity.ApplyEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.CheckBoxAdapter;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.tool.Utils;
import com.priredor.view.LhobaGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用调整申请：选择调整类型，填写备注，添加图片后提交。
 * Extras "orderNo" and "type" (the work order's ORDER_TYPE); when changing an application also
 * "code" (the picked type codes joined by ","), "remark" and "ethcid".
 */
public class ApplyAdjustActivity extends Activity implements View.OnClickListener {

	private String orderNo;
	private String mType;
	/**
	 * Comma-joined codes of the application being changed; null for a new one.
	 */
	private String mCode;
	private String ethcid;
	private EditText edRemark;
	private CheckBoxAdapter mTypeAdapter;
	private GridViewAdapter mPhotoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_adjust);

		Bundle extras = getIntent().getExtras();
		orderNo = extras.getString("orderNo");
		mType = extras.getString("type");
		mCode = extras.getString("code");
		// Null for a new application, and then sent as an empty ethcId.
		ethcid = extras.getString("ethcid");
		((TextView) findViewById(R.id.lblTitle)).setText("费用调整申请");
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		edRemark = (EditText) findViewById(R.id.ed_remark);
		edRemark.setText(extras.getString("remark"));

		mTypeAdapter = new CheckBoxAdapter(this, new ArrayList<ApplyEntity>());
		ListView lstType = (ListView) findViewById(R.id.lst_adjust_type);
		lstType.setAdapter(mTypeAdapter);
		lstType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ApplyEntity entity = mTypeAdapter.getItem(position);
				// Tapping toggles the picked state on the entity itself, so submit reads the picks
				// back from the adapter's list.
				entity.setSelect(!entity.isSelect());
				mTypeAdapter.notifyDataSetChanged();
			}
		});

		mPhotoAdapter = new GridViewAdapter(this);
		mPhotoAdapter.addItem(null);
		((LhobaGridView) findViewById(R.id.gv_adjust_photos)).setAdapter(mPhotoAdapter);

		loadTypes();
	}

	/** The adjustment types of this order's type; those of the application being changed are picked. */
	private void loadTypes() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// A missing type is sent as an empty string rather than left out.
		params.add(new BasicNameValuePair("type", mType == null ? "" : mType));
		BaseHandler h = new BaseHandler(this, App.WsMethod.tmOMSGetAdjustTypes, params);
		h.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> jsonObjList) {
				try {
					// An mCode of "A1,B2" gives ["A1", "B2"], so types with those codes load
					// picked; a null mCode gives [""], which matches only a type whose code is
					// empty.
					List<String> codes = Arrays.asList((mCode == null ? "" : mCode).split(","));
					// Only the first answer object is read; its entityList is a JSON string that
					// is parsed into the array of types.
					JSONArray array = NBSJSONArrayInstrumentation.init(jsonObjList.get(0).getString("entityList"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						ApplyEntity entity = new ApplyEntity();
						entity.setCode(object.getString("code"));
						entity.setFeeAdjustName(object.getString("feeAdjustName"));
						entity.setPrice(object.getString("price"));
						entity.setSelect(codes.contains(entity.getCode()));
						mTypeAdapter.add(entity);
					}
				} catch (JSONException e) {
					UIHelper.shoToastMessage(ApplyAdjustActivity.this, e.getMessage());
				}
			}
		});
		h.Start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btn_submit:
				submit();
				break;
		}
	}

	/** Sends the picked types, the remark and the pictures (base64, joined by ";"); closes on success. */
	private void submit() {
		StringBuilder codes = new StringBuilder();
		for (ApplyEntity entity : mTypeAdapter.getList()) {
			if (entity.isSelect()) {
				// The comma goes only between codes: picks A1 and C3 give "A1,C3", and no pick at
				// all gives an empty adjType.
				codes.append(codes.length() == 0 ? "" : ",").append(entity.getCode());
			}
		}
		StringBuilder files = new StringBuilder();
		try {
			for (File file : mPhotoAdapter.getItems()) {
				files.append(files.length() == 0 ? "" : ";").append(Utils.readBase64(file));
			}
		} catch (IOException e) {
			UIHelper.shoToastMessage(this, e.getMessage());
			return;
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// This uses the OMS master id, as InfoActivity's adjustment lookup does, not the plain
		// master id.
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getOMSMasterId()));
		params.add(new BasicNameValuePair("orderNo", orderNo));
		params.add(new BasicNameValuePair("ethcId", ethcid == null ? "" : ethcid));
		params.add(new BasicNameValuePair("type", mType == null ? "" : mType));
		params.add(new BasicNameValuePair("adjType", codes.toString()));
		params.add(new BasicNameValuePair("remark", edRemark.getText().toString()));
		params.add(new BasicNameValuePair("files", files.toString()));
		BaseHandler h = new BaseHandler(this, App.WsMethod.tmOMSApplyAdjust, params);
		h.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> jsonObjList) {
				try {
					// The errMsg is shown and the screen closes whenever errMsg can be read; only
					// a JSON error keeps the screen open.
					UIHelper.shoToastMessage(ApplyAdjustActivity.this, jsonObjList.get(0).getString("errMsg"));
					finish();
				} catch (JSONException e) {
					UIHelper.shoToastMessage(ApplyAdjustActivity.this, e.getMessage());
				}
			}
		});
		h.Start();
	}

	/** 2001: a picture from PicDialog joins the grid; 2002: MImgActivity removed the picture at "imgIndex". */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled MImgActivity or PicDialog comes back without RESULT_OK or without data, and
		// nothing changes.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 2001 && data.getData() != null) {
			mPhotoAdapter.addItem(data.getData());
		} else if (requestCode == 2002) {
			// The index comes from MImgActivity, which sends back the index it was opened with.
			mPhotoAdapter.removeItem(data.getIntExtra("imgIndex", 0));
		}
		mPhotoAdapter.notifyDataSetChanged();
	}
}
