/*
 * Signs the goods lines of one delivery order. loadData fetches the lines by order and schedule id
 * and gives the adapter both the line list and the result list read from the same answer; the
 * adapter calls back through DistributionI with a row index. sign and allSign send at once, while
 * noSign and noAllSign first ask for a refusal reason in a dialog. Every decision goes through
 * send, and a non-empty answer triggers loadData so the rows show their new status.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priredor.R;
import com.priredor.adapter.CompleteForDistributionAdapter;
import com.priredor.app.App;
import com.priredor.entity.CompleteForDistributionEntity;
import com.priredor.entity.ItemEntity;
import com.priredor.entity.OrderEntity;
import com.priredor.entity.SendAndInstallEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.SignOrderHandler;
import com.priredor.tool.DistributionI;
import com.priredor.view.ListSelectDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing a delivery order (extras "orderid", "scheduleid"): each line is signed or refused, or
 * all lines at once; a refusal takes a reason.
 */
public class SignActivity extends Activity implements DistributionI, View.OnClickListener {

	private CompleteForDistributionAdapter adapter;
	/**
	 * Starts empty, so openLines finds nothing before the first answer arrives.
	 */
	private List<CompleteForDistributionEntity> lines = new ArrayList<CompleteForDistributionEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_sign);
		findViewById(R.id.textViewTitle).setOnClickListener(this);

		adapter = new CompleteForDistributionAdapter(this);
		adapter.setDi(this);
		// Gives the adapter an empty result list until loadData supplies the server's.
		adapter.setResultList(new ArrayList<SendAndInstallEntity.SendAndInstallAlterNative>());
		((ListView) findViewById(R.id.lstLines)).setAdapter(adapter);
		loadData();
	}

	private List<NameValuePair> orderParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderid", getIntent().getStringExtra("orderid")));
		params.add(new BasicNameValuePair("scheduleid", getIntent().getStringExtra("scheduleid")));
		return params;
	}

	private void loadData() {
		BaseHandler handler = new BaseHandler(this, App.WsMethod.wsGetDistributionList, orderParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				try {
					Gson gson = new Gson();
					// The answer is parsed twice: its data string for the lines, and the whole
					// object as a SendAndInstallEntity for its result list.
					lines = gson.fromJson(list.get(0).getString("data"),
							new TypeToken<List<CompleteForDistributionEntity>>() {}.getType());
					adapter.setResultList(gson.fromJson(list.get(0).toString(), SendAndInstallEntity.class).result);
					adapter.setList(lines);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		handler.Start();
	}

	/** Sends the lines' decision: type 1 signs, 2 refuses; signType 2 is a sign all / refuse all. */
	private void send(String lineIds, String type, String signType, String reason) {
		// orderParams builds a fresh list on every call, so the four decision fields added here
		// leave no trace on later requests.
		List<NameValuePair> params = orderParams();
		params.add(new BasicNameValuePair("lineids", lineIds));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("signType", signType));
		params.add(new BasicNameValuePair("reason", reason));
		SignOrderHandler handler = new SignOrderHandler(this, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<OrderEntity>() {
			@Override
			public void onPushDataEvent(List<OrderEntity> list) {
				if (!list.isEmpty()) {
					loadData();
				}
			}
		});
		handler.Start();
	}

	/** The ids of the lines not yet signed or refused. */
	private String openLines() {
		StringBuilder ids = new StringBuilder();
		for (CompleteForDistributionEntity line : lines) {
			if ("00".equals(line.getDELIVERY_REC_STATUS())) {
				ids.append(ids.length() == 0 ? "" : ",").append(line.getGOOD_LINEID());
			}
		}
		return ids.toString();
	}

	private void askReason(final String lineIds, final String signType) {
		final List<ItemEntity> reasons = new ArrayList<ItemEntity>();
		// Each reason serves as both id and name of its item; the chosen name is what is sent.
		for (String reason : new String[]{"商品破损", "商品错发", "客户拒收", "客户不在家"}) {
			reasons.add(new ItemEntity(reason, reason, ""));
		}
		final ListSelectDialog dialog = new ListSelectDialog(this, "请选择拒收原因", reasons);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// A refusal is type "2"; signType comes from the caller, "1" for one line and "2"
				// for all lines.
				send(lineIds, "2", signType, reasons.get(position).getName());
			}
		});
		dialog.show();
	}

	@Override
	public void sign(int i) {
		// A single line is signed with an empty reason.
		send(lines.get(i).getGOOD_LINEID(), "1", "1", "");
	}

	@Override
	public void noSign(int i) {
		askReason(lines.get(i).getGOOD_LINEID(), "1");
	}

	@Override
	public void allSign(int i) {
		// The row index is ignored; every open line is sent.
		send(openLines(), "1", "2", "");
	}

	@Override
	public void noAllSign(int i) {
		askReason(openLines(), "2");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
