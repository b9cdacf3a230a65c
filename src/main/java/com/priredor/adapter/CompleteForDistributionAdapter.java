/*
 * Adapter for a delivery-signing list: each CompleteForDistributionEntity becomes a row with
 * goods, weight, volume, consignee and sign or refuse details, plus sign, refuse and bulk buttons.
 * State comes through setters: setList supplies rows, setResultList the bulk results, setDi the
 * DistributionI that gets every click with the row position. The status string picks which labels
 * and buttons show and whether they are enabled. setResultList and setDi must come before rows are
 * drawn or clicked, because getView reads the result list and the handlers call di.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.entity.CompleteForDistributionEntity;
import com.priredor.entity.SendAndInstallEntity;
import com.priredor.tool.DistributionI;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送单签收
 */
public class CompleteForDistributionAdapter extends BaseAdapter{

	/**
	 * Rows for signing delivery items. Per-row and bulk actions are passed on to the DistributionI
	 * set by setDi.
	 */
	Context context;
	List<CompleteForDistributionEntity> list;
	DistributionI di;
	/**
	 * Only the size of this list is read, in getView.
	 */
	ArrayList<SendAndInstallEntity.SendAndInstallAlterNative> result;


	public void setDi(DistributionI di) {
		this.di = di;
	}

	/**
	 * Stores the reference without notifying the view, so callers refresh the list themselves.
	 */
	public void setList(List<CompleteForDistributionEntity> list) {
		this.list = list;
	}

	/**
	 * @param result “全部签收”或“全部拒收”的返回数据的集合
	 */
	public void setResultList(ArrayList<SendAndInstallEntity.SendAndInstallAlterNative> result){
		this.result=result;
	}


	public CompleteForDistributionAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		// With no list set the adapter reports zero rows, so nothing is drawn until setList is
		// called.
		return list==null?0:list.size();
	}

	public Object getItem(int position) {
		return list.get(position);	

	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			//获取控件对象
			convertView = LayoutInflater.from(context).inflate(R.layout.item_compelte_distribution, null);
			holder = new ViewHolder();
			holder.goodsName = (TextView) convertView.findViewById(R.id.tv_complete_distribution_goodsname);
			holder.serviceType = (TextView) convertView.findViewById(R.id.tv_complete_distribution_serviceType);
			holder.goodsQuntity = (TextView) convertView.findViewById(R.id.tv_complete_distribution_goodsQuntity);
			holder.weight = (TextView) convertView.findViewById(R.id.tv_complete_distribution_weight);
			holder.volume = (TextView) convertView.findViewById(R.id.tv_complete_distribution_volume);
			holder.refuseReason = (TextView) convertView.findViewById(R.id.tv_complete_distribution_refuseReason);
			holder.refuseTime = (TextView) convertView.findViewById(R.id.tv_complete_distribution_refuseTime);
			holder.consinName = (TextView) convertView.findViewById(R.id.tv_complete_distribution_consinName);
			holder.consinPhone = (TextView) convertView.findViewById(R.id.tv_complete_distribution_consinPhone);
			holder.signTime = (TextView) convertView.findViewById(R.id.tv_complete_distribution_signTime);
			holder.ll_complete_distribution_sign = (LinearLayout) convertView.findViewById(R.id.ll_complete_distribution_sign);
			holder.ll_complete_distribution_refuse = (LinearLayout) convertView.findViewById(R.id.ll_complete_distribution_refuse);
			holder.signed = (TextView) convertView.findViewById(R.id.btn_complete_distribution_signed);
			holder.noSigned = (TextView) convertView.findViewById(R.id.btn_complete_distribution_noSigned);
			holder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
			holder.btnAllSign = (Button) convertView.findViewById(R.id.btn_sign_all);
			holder.btnAllNoSign = (Button) convertView.findViewById(R.id.btn_sign_refuse);


			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		//按钮可见不可见判断
		holder.ll_complete_distribution_refuse.setVisibility(View.GONE);
		// Both detail panels start hidden and each status branch below shows the one it needs.
		holder.ll_complete_distribution_sign.setVisibility(View.GONE);
		holder.ll_layout.setVisibility(View.GONE);

		// Example: with five rows only position 0 shows ll_layout, while positions 1 to 4 keep it
		// gone, including recycled views that showed it before.
		if(position==0){
			holder.ll_layout.setVisibility(View.VISIBLE);
		}

		// Once a bulk sign or refuse has returned results, both bulk buttons stay disabled; until
		// then they are enabled again, since a recycled view may carry them disabled.
		if(result.size()>0){
			holder.btnAllNoSign.setEnabled(false);
			holder.btnAllSign.setEnabled(false);
		}else{
			holder.btnAllNoSign.setEnabled(true);
			holder.btnAllSign.setEnabled(true);
		}

		// The row's data is read after the bulk-button state is set, so the status branches below
		// can disable those buttons again.
		CompleteForDistributionEntity cfd = list.get(position);
		holder.goodsName.setText("商品名称：" + cfd.getGoodsName());
		holder.serviceType.setText("服务类型：" + cfd.getServiceType());
		holder.weight.setText("重量：" + cfd.getWeight()+"kg");
		holder.volume.setText("体积：" + cfd.getVolume()+"m³");
		holder.refuseReason.setText("拒收原因：" + cfd.getRefuseReason());
		holder.refuseTime.setText("拒收时间：" + cfd.getRefuseTime());
		holder.consinName.setText("收货人姓名：" + cfd.getConsinName());
		holder.consinPhone.setText("收货人电话：" + cfd.getConsinPhone());
		holder.signTime.setText("签收时间：" + cfd.getSignTime());

		//收货按钮监听
		holder.signed.setOnClickListener(new View.OnClickListener() {
			// A new listener is made on every bind so it captures this call's position; a recycled
			// row would otherwise report the position it had before.
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The adapter only reports which row was tapped, and DistributionI decides what
				// signing does.
				di.sign(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		//不收货按钮监听
		holder.noSigned.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				di.noSign(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		//全部签收按钮监听
		holder.btnAllSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Bulk actions are also forwarded with the position of the row whose button was
				// tapped.
				di.allSign(position);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		//全部拒收按钮监听
		holder.btnAllNoSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				di.noAllSign(position);
				NBSEventTraceEngine.onClickEventExit();

			}
		});




		// The constant is compared first, so a null status falls through every branch. For "00"
		// both per-row buttons are enabled and visible, and the plain quantity is shown.
		if ("00".equals(cfd.getDELIVERY_REC_STATUS())) {


			//可收货，不收货可见
			holder.ll_complete_distribution_refuse.setVisibility(View.GONE);

			holder.ll_complete_distribution_sign.setVisibility(View.GONE);
			holder.signed.setText("收货");
			holder.noSigned.setText("不收货");
			holder.signed.setEnabled(true);
			holder.noSigned.setEnabled(true);
			holder.signed.setVisibility(View.VISIBLE);
			holder.noSigned.setVisibility(View.VISIBLE);
			holder.goodsQuntity.setText("数量：" + cfd.getGoodsQuntity()+"件");

		}else if("10".equals(cfd.getDELIVERY_REC_STATUS())){

			//收货或部分收货 不可点击
			holder.ll_complete_distribution_sign.setVisibility(View.VISIBLE);
			// For "10" the sign panel is shown, only a disabled sign button remains visible, and
			// the quantity line switches to DELIVERY_SIGN_QTY.
			holder.ll_complete_distribution_refuse.setVisibility(View.GONE);
			holder.signed.setText("已收货");
			holder.noSigned.setText("不收货");
			holder.signed.setEnabled(false);
			holder.noSigned.setEnabled(false);
			holder.signed.setVisibility(View.VISIBLE);
			holder.noSigned.setVisibility(View.GONE);
			holder.goodsQuntity.setText("签收数量：" + cfd.getDELIVERY_SIGN_QTY()+"件");
			// Weight and volume are written again here, with the weight unit as kG instead of kg.
			holder.weight.setText("重量：" + cfd.getWeight()+"kG");
			holder.volume.setText("体积：" + cfd.getVolume()+"m³");

			// A signed row disables its own copy of the bulk buttons even when no bulk result
			// exists yet, overriding the enabling done above.
			holder.btnAllSign.setEnabled(false);
			holder.btnAllNoSign.setEnabled(false);
		}else if("20".equals(cfd.getDELIVERY_REC_STATUS())){
			//拒收
			holder.ll_complete_distribution_sign.setVisibility(View.GONE);
			// For "20" the refuse panel replaces the sign panel and only the disabled refuse
			// button stays visible.
			holder.ll_complete_distribution_refuse.setVisibility(View.VISIBLE);
			holder.signed.setEnabled(false);
			holder.noSigned.setEnabled(false);
			holder.signed.setVisibility(View.GONE);
			holder.noSigned.setVisibility(View.VISIBLE);
			holder.goodsQuntity.setText("签收数量：" + cfd.getDELIVERY_SIGN_QTY()+"件");
			holder.signed.setText("已收货");
			holder.noSigned.setText("已拒收");

			// Refused rows disable the bulk buttons in the same way as signed rows.
			holder.btnAllSign.setEnabled(false);
			holder.btnAllNoSign.setEnabled(false);
		}

		// For any other status both panels stay hidden, and the per-row buttons keep whatever
		// text, enabled state and visibility the view already had.
		return convertView;
	}

	/**
	 * Caches the row's views, including that row's own pair of bulk buttons, so findViewById runs
	 * only when a row is inflated.
	 */
	class ViewHolder{
		private TextView goodsName;
		private TextView serviceType;
		private TextView goodsQuntity;
		private TextView weight;
		private TextView volume;
		private TextView refuseReason;
		private TextView refuseTime;
		private TextView consinName;
		private TextView consinPhone;
		private TextView signTime;
		private LinearLayout ll_complete_distribution_sign;
		private LinearLayout ll_complete_distribution_refuse;
		private LinearLayout ll_layout;
		private TextView signed;
		private TextView noSigned;
		private Button btnAllSign,btnAllNoSign;
	}

}
