/*
 * Shows the stored master's account on one screen. Three separate requests, each carrying only
 * masterId, fill the settlement list with its total amount and task count, the payment list and
 * the medal list. Each callback touches only its own adapter or labels, so the three answers can
 * arrive in any order. The skill button opens SkillActivity.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.SkillActivity;
import com.priredor.R;
import com.priredor.adapter.MedalAdapter;
import com.priredor.adapter.SettleAdapter;
import com.priredor.app.App;
import com.priredor.entity.MedalInfo;
import com.priredor.entity.PaymentEntity;
import com.priredor.entity.SettleEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.MedalHandler;
import com.priredor.handler.MoneyHandler;
import com.priredor.handler.SettleHandler;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** The master's account: his settlements with their totals, his payments, the medal ranking and a link to his skill. */
public class AccountActivity extends Activity {

	private SettleAdapter settleAdapter;
	private ArrayAdapter<String> paymentAdapter;
	private MedalAdapter medalAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_account);

		findViewById(R.id.textViewTitle).setOnClickListener(new AccountActivity$1(this));
		findViewById(R.id.btnSkill).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AccountActivity.this, SkillActivity.class));
			}
		});
		// The adapters are attached empty before any loading, so each callback only has to fill
		// its own adapter.
		settleAdapter = new SettleAdapter(this, null);
		((ListView) findViewById(R.id.lstSettle)).setAdapter(settleAdapter);
		paymentAdapter = new ArrayAdapter<String>(this, R.layout.item_text);
		((ListView) findViewById(R.id.lstPayment)).setAdapter(paymentAdapter);
		medalAdapter = new MedalAdapter(this);
		((ListView) findViewById(R.id.lstMedal)).setAdapter(medalAdapter);

		loadSettlements();
		loadPayments();
		loadMedals();
	}

	/**
	 * Builds a new parameter list on each call, reading masterId from the preferences at that
	 * moment.
	 */
	private List<NameValuePair> masterParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		return params;
	}

	private void loadSettlements() {
		// Declared final so the listener can read the handler's Amount and Count, which hold the
		// totals for the two labels; the list itself holds only the rows.
		final SettleHandler handler = new SettleHandler(this, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<SettleEntity>() {
			@Override
			public void onPushDataEvent(List<SettleEntity> list) {
				((TextView) findViewById(R.id.lblSettleAmount)).setText("结算总额：" + handler.Amount + "元");
				((TextView) findViewById(R.id.lblSettleCount)).setText("任务总数：" + handler.Count);
				// Cleared first, so the rows are replaced and not appended.
				settleAdapter.Clear();
				settleAdapter.addList(list);
				settleAdapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}

	private void loadPayments() {
		MoneyHandler handler = new MoneyHandler(this, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<PaymentEntity>() {
			@Override
			public void onPushDataEvent(List<PaymentEntity> list) {
				paymentAdapter.clear();
				for (PaymentEntity payment : list) {
					// Each payment becomes one text row. For example, month M, category C and
					// amount 300 with an unset isPay gives "M C 300元 未付款". Only an isPay of
					// exactly "1" counts as paid and adds the payment date, and a null isPay reads
					// as unpaid. ArrayAdapter.add refreshes the list itself, so no
					// notifyDataSetChanged follows.
					paymentAdapter.add(payment.getPayMonth() + " " + payment.getCategory() + " " + payment.getAmount() + "元 "
							+ ("1".equals(payment.getIsPay()) ? "已付款 " + payment.getPaymentDate() : "未付款"));
				}
			}
		});
		handler.Start();
	}

	private void loadMedals() {
		MedalHandler handler = new MedalHandler(this, App.WsMethod.jsGetMedals, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<MedalInfo>() {
			@Override
			public void onPushDataEvent(List<MedalInfo> list) {
				// setList alone doesn't redraw, so the notify call follows it.
				medalAdapter.setList(list);
				medalAdapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}
}
