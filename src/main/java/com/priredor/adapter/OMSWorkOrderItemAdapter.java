/*
 * Binds the items of one work order to list rows. Each row shows the goods name, item name,
 * quantity, requirement, weight and volume, plus optional money, brand, store, goods photo and
 * lamp details chosen per item. Goods photos load through Universal Image Loader from a URL built
 * on the app's server address. A single picture set by setImageUrl loads through Picasso into
 * every row and opens PhotoView2Activity when tapped. The two-argument constructor supplies the
 * context, list and user type that getView relies on; user type 3 hides the money row.
 */
package com.priredor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.squareup.picasso.Picasso;
import com.priredor.R;
import com.priredor.activity.PhotoView2Activity;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class OMSWorkOrderItemAdapter extends BaseAdapter {

	private Context context;
	private List<TaskWorkOrderItemEntity> entitys;
	/**
	 * Replaced in the two-argument constructor by the user type from preferences; 3 hides the
	 * money row.
	 */
	private Integer userType = 1;
	/**
	 * One picture address shared by all rows; empty means no picture block and no tap action.
	 */
	private String url = "";

	/**
	 * Appends to the list given at construction without notifying the list view.
	 */
	public void addList(List<TaskWorkOrderItemEntity> list) {
		this.entitys.addAll(list);
	}

	public List<TaskWorkOrderItemEntity> getList() {
		return this.entitys;
	}

	/**
	 * Affects rows bound afterwards; already visible rows change only after the caller refreshes
	 * the list.
	 */
	public void setImageUrl(String url) {
		this.url = url;
	}

	class ViewHolder {
		public LinearLayout ll_yewu;
		public LinearLayout ll_pinpai;
		public LinearLayout ll_dianpu;
		public TextView tv_yewu_fangshi;
		public TextView tv_pinpai;
		public LinearLayout ll_image_layout;
		public ImageView iv_order_image;
		public TextView lblGoodsName;
		public TextView lblItemName;
		public TextView lblCount;
		public TextView lblContent;
		public LinearLayout layOldFee;
		public LinearLayout layInstallFee;
		public TextView lblInstallFee;
		public LinearLayout laySmallFee;
		public TextView lblSmallFee;
		public LinearLayout layRemoteFee;
		public TextView lblRemoteFee;
		public LinearLayout laySecondFee;
		public TextView lblSecondFee;
		public TextView lblOldFee;
		public ImageView imgView;
		public TextView tv_text;

		/* 灯具详情 */
		public RelativeLayout rl_dengju_details;
		public TextView tv_dengju_type;
		public TextView tv_dengshen_caizhi;
		public TextView tv_dengzhao_caizhi;
		public TextView tv_dengtou_count;
		public TextView tv_deng_width;
		public TextView tv_deng_height;

		public TextView tv_goods_weight;
		public TextView tv_goods_volume;
		public LinearLayout ll_goods_money;
		public TextView tv_goods_money;
		public TextView tv_order_dianpu;
	}

	public OMSWorkOrderItemAdapter(Context context) {
	}

	/**
	 * A null list becomes a new empty list, so getCount and getView work on an empty order.
	 */
	public OMSWorkOrderItemAdapter(Context context, List<TaskWorkOrderItemEntity> entitys) {
		this.context = context;
		if (entitys == null) {
			this.entitys = new ArrayList<TaskWorkOrderItemEntity>();
		} else {
			this.entitys = entitys;
		}
		userType = PreferencesManager.getInstance(context).getUserType();

	}

	public void Clear() {
		if (this.entitys!=null) {
			this.entitys.clear();
		}
	}

	@Override
	public int getCount() {
		return this.entitys.size();
	}

	@Override
	public Object getItem(int position) {
		return this.entitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are not clickable or selectable as list items, though child views with their own
	 * listeners, such as the picture, still take taps.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		TaskWorkOrderItemEntity entity = this.entitys.get(position);

		if (view == null) {
			view = View.inflate(this.context, R.layout.omsitem_work_order_item, null);

			holder = new ViewHolder();
			holder.iv_order_image = (ImageView) view.findViewById(R.id.iv_order_image);
			holder.lblGoodsName = (TextView) view.findViewById(R.id.lblGoodsName);
			holder.lblItemName = (TextView) view.findViewById(R.id.lblItemName);
			holder.lblCount = (TextView) view.findViewById(R.id.lblCount);
			holder.lblContent = (TextView) view.findViewById(R.id.lblContent);
			holder.lblOldFee = (TextView) view.findViewById(R.id.lblOldFee);
			holder.lblInstallFee = (TextView) view.findViewById(R.id.lblInstallFee);
			holder.imgView = (ImageView) view.findViewById(R.id.imgView);
			holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
			holder.tv_yewu_fangshi = (TextView) view.findViewById(R.id.tv_yewu_fangshi);
			holder.tv_pinpai = (TextView) view.findViewById(R.id.tv_pinpai);

			holder.layOldFee = (LinearLayout) view.findViewById(R.id.layOldFee);
			holder.layInstallFee = (LinearLayout) view.findViewById(R.id.layInstallFee);

			holder.ll_image_layout = (LinearLayout) view.findViewById(R.id.ll_image_layout);

			holder.ll_yewu = (LinearLayout) view.findViewById(R.id.ll_yewu);
			holder.ll_pinpai = (LinearLayout) view.findViewById(R.id.ll_pinpai);
			holder.ll_dianpu = (LinearLayout) view.findViewById(R.id.ll_dianpu);

			holder.rl_dengju_details = (RelativeLayout) view.findViewById(R.id.rl_dengju_details);
			holder.tv_dengju_type = (TextView) view.findViewById(R.id.tv_dengju_type);
			holder.tv_dengshen_caizhi = (TextView) view.findViewById(R.id.tv_dengshen_caizhi);
			holder.tv_dengzhao_caizhi = (TextView) view.findViewById(R.id.tv_dengzhao_caizhi);
			holder.tv_dengtou_count = (TextView) view.findViewById(R.id.tv_dengtou_count);
			holder.tv_deng_width = (TextView) view.findViewById(R.id.tv_deng_width);
			holder.tv_deng_height = (TextView) view.findViewById(R.id.tv_deng_height);

			holder.tv_goods_weight = (TextView) view.findViewById(R.id.tv_goods_weight);
			holder.tv_goods_volume = (TextView) view.findViewById(R.id.tv_goods_square);
			holder.ll_goods_money = (LinearLayout) view.findViewById(R.id.ll_detail_money);
			holder.tv_goods_money = (TextView) view.findViewById(R.id.tv_goods_money);
			holder.tv_order_dianpu = (TextView) view.findViewById(R.id.tv_order_dianpu);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Reset before binding because rows are recycled; the install fee block is never shown
		// again in this method.
		holder.rl_dengju_details.setVisibility(View.GONE);
		holder.layInstallFee.setVisibility(View.GONE);

		holder.lblGoodsName.setText(entity.getGOODS_NAME());
		holder.lblItemName.setText(entity.getITEM_NAME());
		holder.lblCount.setText(entity.getQUANTITY());
		holder.lblContent.setText(entity.getREQUIREMENT());

		holder.tv_goods_weight.setText(entity.getGROSS_WEIGHT());
		// Concatenating with "" passes a String to setText whatever type getVOLUME returns; a null
		// reference shows as "null".
		holder.tv_goods_volume.setText(entity.getVOLUME() + "");

		if (!TextUtils.isEmpty(entity.getHANDLE_TOTAL())) {
			holder.ll_goods_money.setVisibility(View.VISIBLE);
			holder.tv_goods_money.setText(entity.getHANDLE_TOTAL());
		} else {
			holder.ll_goods_money.setVisibility(View.GONE);
		}

		// A null brand code throws here. An empty code hides the brand row.
		if (!(entity.getEthmLotatt05Name().equals(""))) {
			holder.ll_pinpai.setVisibility(View.VISIBLE);
			brand(entity.getEthmLotatt05Name(), holder.tv_pinpai);

		} else {
			holder.ll_pinpai.setVisibility(View.GONE);
		}

		// The store row stays visible either way, showing "无" when the entity has no store name.
		if (!TextUtils.isEmpty(entity.getStoreName())) {
			holder.ll_dianpu.setVisibility(View.VISIBLE);
			holder.tv_order_dianpu.setText(entity.getStoreName());
		} else {
			holder.ll_dianpu.setVisibility(View.VISIBLE);
			holder.tv_order_dianpu.setText("无");
		}

		// Must run after the money block above, which may have just made this row visible.
		if (userType == 3) {
			holder.ll_goods_money.setVisibility(View.GONE);

		}

		if (!entity.getGOODS_IMAGE().equals("")) {
			// image path is relative to the server root, without the "/App/" part
			String imgUrl = App.getServer(this.context).replace("/App/", "") + entity.getGOODS_IMAGE();
			// Options cache the picture in memory and on disk and respect the EXIF orientation of
			// the photo.
			DisplayImageOptions option = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();

			ImageLoader.getInstance().displayImage(imgUrl, holder.imgView, option);
		} else {
			// clears the picture a recycled view may still show, and stops its load
			ImageLoader.getInstance().displayImage(null, holder.imgView);
		}

		// Hidden first so a recycled row does not keep the picture block when the shared url is
		// empty.
		holder.ll_image_layout.setVisibility(View.GONE);
		if (!this.url.equals("")) {
			holder.ll_image_layout.setVisibility(View.VISIBLE);
			Picasso.with(this.context).load("http:" + this.url).error(R.drawable.ic_picture_loading).into(holder.iv_order_image);
		}

		// A new listener is set on each bind; it reads the url field at tap time, so the latest
		// setImageUrl value is used. An empty url starts nothing.
		holder.iv_order_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trace engine enter and exit calls bracket the click handling.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Intent intent = new Intent(context, PhotoView2Activity.class);
				if (!url.equals("")) {
					intent.putExtra("url", "http:" + url);
					context.startActivity(intent);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Only the last "/" segment of the category counts, e.g. "建材/照明/灯具" ends in "灯具" and shows
		// the lamp block; an empty category splits to one empty segment and hides it.
		String[] s = entity.getCATEGROY_TYPE().split("/");
		if (s[s.length - 1].equals("灯具")) {
			holder.rl_dengju_details.setVisibility(View.VISIBLE);
			holder.tv_dengju_type.setText(entity.getLIGHTTYPE());
			holder.tv_dengshen_caizhi.setText(entity.getLIGHTBODY());
			holder.tv_dengzhao_caizhi.setText(entity.getLIGHTMARTERIL());
			holder.tv_dengtou_count.setText(entity.getLIGHTCOUNT());
			holder.tv_deng_width.setText(entity.getLIGHTLONG());
			holder.tv_deng_height.setText(entity.getLIGHTHIGHT());
		} else {
			holder.rl_dengju_details.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Turns a brand code into a fixed Chinese label by exact string match, so "5" does not match
	 * "05". An unknown code such as "99" is shown as is, and an empty or null code leaves the text
	 * unchanged.
	 */
	private void brand(String brand_DISTINCT, TextView tv_pinpai) {
		if (!TextUtils.isEmpty(brand_DISTINCT)) {
			if (brand_DISTINCT.equals("00")) {
				tv_pinpai.setText("马可波罗");
			} else if (brand_DISTINCT.equals("01")) {
				tv_pinpai.setText("蒙娜丽莎");
			} else if (brand_DISTINCT.equals("02")) {
				tv_pinpai.setText("欧神诺");
			} else if (brand_DISTINCT.equals("03")) {
				tv_pinpai.setText("L");
			} else if (brand_DISTINCT.equals("04")) {
				tv_pinpai.setText("新中源");
			} else if (brand_DISTINCT.equals("05")) {
				tv_pinpai.setText("箭牌瓷砖");
			} else if (brand_DISTINCT.equals("06")) {
				tv_pinpai.setText("法恩莎瓷砖");
			} else if (brand_DISTINCT.equals("07")) {
				tv_pinpai.setText("美标");
			} else if (brand_DISTINCT.equals("08")) {
				tv_pinpai.setText("伊奈");
			} else if (brand_DISTINCT.equals("18")) {
				tv_pinpai.setText("自购瓷砖");
			} else if (brand_DISTINCT.equals("19")) {
				tv_pinpai.setText("统购其他瓷砖");
			} else if (brand_DISTINCT.equals("20")) {
				tv_pinpai.setText("箭牌卫浴");
			} else if (brand_DISTINCT.equals("21")) {
				tv_pinpai.setText("法恩莎卫浴");
			} else if (brand_DISTINCT.equals("22")) {
				tv_pinpai.setText("美加华");
			} else if (brand_DISTINCT.equals("23")) {
				tv_pinpai.setText("英皇");
			} else if (brand_DISTINCT.equals("24")) {
				tv_pinpai.setText("唐彩");
			} else if (brand_DISTINCT.equals("25")) {
				tv_pinpai.setText("马可波罗卫浴");
			} else if (brand_DISTINCT.equals("26")) {
				tv_pinpai.setText("鹰卫浴");
			} else if (brand_DISTINCT.equals("27")) {
				tv_pinpai.setText("ROOM");
			} else if (brand_DISTINCT.equals("28")) {
				tv_pinpai.setText("立家牌");
			} else if (brand_DISTINCT.equals("29")) {
				tv_pinpai.setText("浪鲸");
			} else if (brand_DISTINCT.equals("30")) {
				tv_pinpai.setText("摩恩");
			} else if (brand_DISTINCT.equals("31")) {
				tv_pinpai.setText("科勒");
			} else if (brand_DISTINCT.equals("32")) {
				tv_pinpai.setText("加枫");
			} else if (brand_DISTINCT.equals("33")) {
				tv_pinpai.setText("便洁宝");
			} else if (brand_DISTINCT.equals("34")) {
				tv_pinpai.setText("潜水艇");
			} else if (brand_DISTINCT.equals("38")) {
				tv_pinpai.setText("自购卫浴");
			} else if (brand_DISTINCT.equals("39")) {
				tv_pinpai.setText("其他卫浴");
			} else if (brand_DISTINCT.equals("41")) {
				tv_pinpai.setText("奥普");
			} else if (brand_DISTINCT.equals("42")) {
				tv_pinpai.setText("友邦");
			} else if (brand_DISTINCT.equals("43")) {
				tv_pinpai.setText("志邦");
			} else if (brand_DISTINCT.equals("44")) {
				tv_pinpai.setText("梦天");
			} else if (brand_DISTINCT.equals("56")) {
				tv_pinpai.setText("金牌");
			} else if (brand_DISTINCT.equals("58")) {
				tv_pinpai.setText("自购厨具");
			} else if (brand_DISTINCT.equals("59")) {
				tv_pinpai.setText("其他厨具");
			} else if (brand_DISTINCT.equals("60")) {
				tv_pinpai.setText("好莱客");
			} else if (brand_DISTINCT.equals("68")) {
				tv_pinpai.setText("配饰");
			} else if (brand_DISTINCT.equals("69")) {
				tv_pinpai.setText("统购家具");
			} else if (brand_DISTINCT.equals("97")) {
				tv_pinpai.setText("托盘拖带");
			} else if (brand_DISTINCT.equals("98")) {
				tv_pinpai.setText("其他");
			} else if (brand_DISTINCT.equals("601")) {
				tv_pinpai.setText("瓷砖类");
			} else if (brand_DISTINCT.equals("602")) {
				tv_pinpai.setText("卫浴类");
			} else if (brand_DISTINCT.equals("603")) {
				tv_pinpai.setText("吊顶类");
			} else if (brand_DISTINCT.equals("604")) {
				tv_pinpai.setText("灯具类");
			} else if (brand_DISTINCT.equals("605")) {
				tv_pinpai.setText("壁纸类");
			} else if (brand_DISTINCT.equals("606")) {
				tv_pinpai.setText("橱柜类");
			} else if (brand_DISTINCT.equals("607")) {
				tv_pinpai.setText("地板类");
			} else if (brand_DISTINCT.equals("608")) {
				tv_pinpai.setText("木门类");
			} else if (brand_DISTINCT.equals("609")) {
				tv_pinpai.setText("家具类");
			} else {
				tv_pinpai.setText(brand_DISTINCT);
			}
		}
	}

}
