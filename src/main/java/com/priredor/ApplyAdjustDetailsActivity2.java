/*
 * Shows the tracking details of a fee adjustment request for one order and lets the user edit or
 * withdraw it. onCreate reads the order number and type from the intent, initView inflates the
 * details layout, and initData asks the tmOMSSearchApplyAdjust service for the request record. The
 * response handler fills the views, sets the buttons from the status code, and stores the code,
 * name and ethcid that the apply and withdraw actions later reuse. Those fields stay null until a
 * response arrives, and the record is fetched again each time the activity restarts.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.priredor.adapter.ApplyAdjustAdapter;
import com.priredor.app.App;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用调整跟踪
 */
@NBSInstrumented
public class ApplyAdjustDetailsActivity2 extends Activity implements View.OnClickListener{

    /**
     * Order number taken from the intent; it is sent in the search request and passed on to
     * ApplyAdjustActivity.
     */
    private String orderNo;
    /**
     * Passed through unchanged to ApplyAdjustActivity as its "type" extra.
     */
    private String mType;
    private FrameLayout mLayout;
    private TextView tvWorkSignTime,tvWorkSignDetails,tvWorkSignStatus;
    private EditText edMoneyUpdate;
    private Button btnApply;
    private Button btnBackout;
    private NoScrollGridView mGridView;
private int[] images = new int[]{R.drawable.accounting_center};
    /**
     * mCode, ethcid and codeName are filled only by a successful search response; before that, the
     * apply and withdraw actions send null.
     */
    private String mCode;
    private String ethcid;
    private String codeName;
    /**
     * Attachment URLs for the grid; a new list is built for each response that has URLs.
     */
    private ArrayList<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_adjusts);

        // The starting intent must carry extras; otherwise extras is null and the next line
        // throws.
        Bundle extras = getIntent().getExtras();
        orderNo = extras.getString("orderNo");
        mType = extras.getString("type");
        ((TextView) findViewById(R.id.lblTitle)).setText("费用调整跟踪");
        findViewById(R.id.btnBack).setOnClickListener(this);
        mLayout = (FrameLayout) findViewById(R.id.fl_apply_layout);

        // initView must run first, because the response handler in initData writes into the views
        // it looks up.
        initView();
        initData();
    }

    private void initView() {

        View viewDetails = View.inflate(this, R.layout.layout_work_sign_details, null);
        mLayout.addView(viewDetails);

        mGridView = (NoScrollGridView) viewDetails.findViewById(R.id.details_grid_view);
        // Stays hidden unless the response has a non-empty fileUrl.
        mGridView.setVisibility(View.GONE);

        tvWorkSignTime = (TextView) viewDetails.findViewById(R.id.tv_work_sign_time);
        tvWorkSignDetails = (TextView) viewDetails.findViewById(R.id.tv_work_sign_details);
        tvWorkSignStatus = (TextView) viewDetails.findViewById(R.id.tv_work_sign_status);
        edMoneyUpdate = (EditText) viewDetails.findViewById(R.id.ed_money_update);

        btnApply = (Button) viewDetails.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(this);
        btnBackout = (Button) viewDetails.findViewById(R.id.btn_backout);
        btnBackout.setOnClickListener(this);
    }

    private void initData() {

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getOMSMasterId()));
        params.add(new BasicNameValuePair("orderNo", orderNo));

        // The listener is attached before Start so that it is in place when the reply is
        // delivered.
        BaseHandler h = new BaseHandler(ApplyAdjustDetailsActivity2.this, App.WsMethod.tmOMSSearchApplyAdjust, params);
        h.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
            @Override
            public void onPushDataEvent(List<JSONObject> jsonObjList) {
                // 获取JSON中errCode节点的值
                try {

                    // Only the first object is read; an errCode of 0 means success, and anything
                    // else shows errMsg.
                    int errCode = jsonObjList.get(0).getInt("errCode");
                    if (errCode == 0) {

                        // entityList is a JSON string parsed as an array, and only its first
                        // record is used; an empty array throws JSONException, which the catch
                        // shows as a toast.
                        JSONObject jsonObject = (JSONObject) NBSJSONArrayInstrumentation.init(jsonObjList.get(0).getString("entityList")).get(0);

                        tvWorkSignTime.setText(jsonObject.getString("createTime"));
                        mCode = jsonObject.getString("ethcAdjType");
                        codeName = jsonObject.getString("codeName");
                        tvWorkSignDetails.setText(codeName);
                        edMoneyUpdate.setText(jsonObject.getString("ethcRemark"));
                        String ethcTmallStatus = jsonObject.getString("ethcTmallStatus");
                        // "" and "10" both mean the request is still being filed, so editing and
                        // withdrawing stay enabled; "15", "16" and "20" lock both buttons. Any
                        // other code leaves the previous status text and button states unchanged.
                        if (ethcTmallStatus.equals("")){
                            tvWorkSignStatus.setText("费用申请中");
                            btnApply.setEnabled(true);
                            btnBackout.setEnabled(true);
                        }else if (ethcTmallStatus.equals("10")){
                            tvWorkSignStatus.setText("费用申请中");
                            btnApply.setEnabled(true);
                            btnBackout.setEnabled(true);
                        }else if (ethcTmallStatus.equals("15")){
                            tvWorkSignStatus.setText("申请审核中");
                            btnApply.setEnabled(false);
                            btnBackout.setEnabled(false);
                        }else if (ethcTmallStatus.equals("16")){
                            tvWorkSignStatus.setText("审核失败");
                            btnApply.setEnabled(false);
                            btnBackout.setEnabled(false);
                        }else if (ethcTmallStatus.equals("20")){
                            tvWorkSignStatus.setText("审核成功");
                            btnApply.setEnabled(false);
                            btnBackout.setEnabled(false);
                        }
                        // Identifies the record for withdrawal and is forwarded when the user
                        // edits.
                        ethcid = jsonObject.getString("ethcid");
                        String urls =jsonObject.getString("fileUrl");
                        // fileUrl holds semicolon-separated URLs, so "a.jpg;b.jpg" gives a
                        // two-item list. An empty string hides the grid.
                        if (!urls.equals("")){
                            String[] fileUrls = urls.split(";");
                            mList = new ArrayList<String>();
                            for (int i = 0; i < fileUrls.length; i++){
                                mList.add(fileUrls[i]);
                            }
                          mGridView.setVisibility(View.VISIBLE);
                          // A ColorDrawable with the default colour is transparent, so tapped
                          // cells show no highlight.
                          mGridView.setSelector(new ColorDrawable());
                          mGridView.setAdapter(new ApplyAdjustAdapter(ApplyAdjustDetailsActivity2.this, mList));
                        }else {
                            mGridView.setVisibility(View.GONE);
                        }

                    }else {
                        UIHelper.shoToastMessage(ApplyAdjustDetailsActivity2.this, jsonObjList.get(0).getString("errMsg"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends here and shows the exception message.
                    UIHelper.shoToastMessage(ApplyAdjustDetailsActivity2.this.getApplicationContext(), e.getMessage());
                }
            }
        });

        h.Start();
    }

    @Override
    public void onClick(View v) {
        // Each enter call is paired with the exit call after the switch; using break rather than
        // return keeps the exit reachable.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_apply:
                Intent intent = new Intent(ApplyAdjustDetailsActivity2.this, ApplyAdjustActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("code", mCode);
                intent.putExtra("codeName", codeName);
                // Sends the remark as currently typed, which may differ from the server's
                // ethcRemark.
                intent.putExtra("remark", edMoneyUpdate.getText().toString());
                intent.putExtra("ethcid", ethcid);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;

            case R.id.btn_backout:

                backOutApply();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void backOutApply() {

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getOMSMasterId()));
        // ethcid comes from the last search response; it is null if none has arrived yet.
        params.add(new BasicNameValuePair("ethcId", ethcid));

        BaseHandler h = new BaseHandler(ApplyAdjustDetailsActivity2.this, App.WsMethod.tmOMSBackOutApplyAdjust, params);
        h.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
            @Override
            public void onPushDataEvent(List<JSONObject> jsonObjList) {
                // 获取JSON中errCode节点的值
                try {
                    int errCode = jsonObjList.get(0).getInt("errCode");
                    if (errCode == 0) {
                        // On success the server message is shown and the screen closes.
                        UIHelper.shoToastMessage(ApplyAdjustDetailsActivity2.this, jsonObjList.get(0).getString("errMsg"));
                        finish();
                    }else {
                        UIHelper.shoToastMessage(ApplyAdjustDetailsActivity2.this, jsonObjList.get(0).getString("errMsg"));
                    }
                } catch (JSONException e) {
                    // Parse errors here are only logged, so the user gets no message.
                    e.printStackTrace();
                }
            }
        });
        h.Start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the record so that status and button states reflect any change made in
        // ApplyAdjustActivity.
        initData();

    }
}
