/*
 * Fetches a worker's personal profile and converts the data object into a WorkerPersonalInfoEntity
 * for the listener. Start sends the request. onStart handles msg.what, requires returnCode 200,
 * copies 33 fields and pushes the result.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.WorkerPersonalInfoEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WorkerPersonalInfoHandler extends BaseHandler {

	/**
	 * Created only on a 200 reply. A non-200 reply therefore pushes null before the first success,
	 * or the earlier list after one.
	 */
	private List<WorkerPersonalInfoEntity> list;
	public WorkerPersonalInfoHandler(Context context, App.WsMethod Method,
                                     List<NameValuePair> Params) {
		super(context, Method, Params);
		Context = context;
		this.Method = Method;
		this.Params = Params;
	}
	@Override
	public void Start() {
		HttpPostThread ht = new HttpPostThread(this);
		ht.doStart(Context, Method, Params, "",
				Context.getResources().getString(R.string.get_date_info),
				0);

	}

	@Override
	public void onStart(Message msg) {


		try {
			switch (msg.what) {
				// Only a what of 0 carries a reply to parse; other values toast and push the
				// current list.
				case 0:
					String result = msg.obj.toString();
					JSONObject json = NBSJSONObjectInstrumentation.init(result);
					// A missing returnCode or "data" throws here. The catch shows an error toast,
					// and nothing is pushed.
					int returnCode = json.getInt("returnCode");

					if (200 == returnCode) {
						// Reset before parsing; if a field throws, the list field keeps this empty
						// list for later pushes.
						list = new ArrayList<WorkerPersonalInfoEntity>();
						JSONObject detailjson = json.getJSONObject("data");
						if(!detailjson.equals("")){

							WorkerPersonalInfoEntity worker = new WorkerPersonalInfoEntity();
							// Each getString throws on a missing key and turns a JSON null into
							// the text "null". One missing field drops the whole profile, the
							// catch shows an error toast, and the listener is not called.
							worker.setAddress(detailjson.getString("address"));
							worker.setAge(detailjson.getString("age"));
							worker.setAuditTime(detailjson.getString("auditTime"));
							worker.setAuditUserId(detailjson.getString("auditUserId"));
							worker.setBankAccount(detailjson.getString("bankAccount"));
							worker.setBankName(detailjson.getString("bankName"));
							worker.setBankNumber(detailjson.getString("bankNumber"));
							// bankBranchName is read here, while the detail reply uses branch.
							worker.setBankBranchName(detailjson.getString("bankBranchName"));
							// Status and flag fields such as certificationStatus and isLocking are
							// kept as text.
							worker.setCertificationStatus(detailjson.getString("certificationStatus"));
							worker.setChat(detailjson.getString("chat"));
							worker.setCityName(detailjson.getString("cityName"));
							worker.setCreateTime(detailjson.getString("createTime"));
							worker.setDistrictName(detailjson.getString("districtName"));
							worker.setHaveInsurance(detailjson.getString("haveInsurance"));
							worker.setHaveCar(detailjson.getString("haveCar"));
							worker.setHaveTools(detailjson.getString("haveTools"));
							// identityCard goes into its own setter here, not into an ID field.
							worker.setIdentityCard(detailjson.getString("identityCard"));
							worker.setIsDelete(detailjson.getString("isDelete"));
							worker.setIsLocking(detailjson.getString("isLocking"));
							worker.setLeaderId(detailjson.getString("leaderId"));
							worker.setLinkPhone(detailjson.getString("linkPhone"));
							worker.setRelationship(detailjson.getString("relationship"));
							worker.setName(detailjson.getString("name"));
							worker.setPhone(detailjson.getString("phone"));
							worker.setProvinceName(detailjson.getString("provinceName"));
							worker.setRemark(detailjson.getString("remark"));
							worker.setSex(detailjson.getString("sex"));
							worker.setSosLinkMan(detailjson.getString("sosLinkMan"));
							worker.setUpdateTime(detailjson.getString("updateTime"));
							worker.setUserStatus(detailjson.getString("userStatus"));
							worker.setWorkType(detailjson.getString("workType"));
							worker.setWorkTypeDisplay(detailjson.getString("workTypeDisplay"));
							worker.setWorkerId(detailjson.getString("workerId"));

							list.add(worker);
						}

					}else  if(500 == returnCode){
						UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
					}
					 else {
						UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
					}
					break;
				default:
					UIHelper.shoToastMessage(Context, "获取数据异常");
					break;
			}
			// Called after every toast except the one in the catch, so the listener must accept
			// null or an empty list.
			onPushDataListener.onPushDataEvent(list);
		} catch (JSONException e) {
			// The stack trace is printed before the generic toast; the JSON exception message
			// itself is not shown.
			e.printStackTrace();
			UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
		}
	}
}
