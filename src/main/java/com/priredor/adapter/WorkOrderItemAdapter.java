/*
 * A list adapter that shows the lines of a work order: goods, item, quantity, up to five fee
 * sections and a goods picture. Each bind hides every fee section, then shows only those whose fee
 * value is non-empty. The user type read from preferences when the adapter is built can force the
 * old-part fee section to show even with no value. The picture is loaded from the server address,
 * with "/App/" removed, plus the item's relative image path.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderItemAdapter extends BaseAdapter {

	private Context context;
	private List<TaskWorkOrderItemEntity> entitys;

	/**
	 * A null list becomes an empty one. The user type is read only here, so a preference change
	 * made later is not seen by this adapter.
	 */
	public WorkOrderItemAdapter(Context context, List<TaskWorkOrderItemEntity> news) {
		this.context = context;
		if (news == null) {
			entitys = new ArrayList<TaskWorkOrderItemEntity>();
		} else {
			entitys = news;
		}
		userType=PreferencesManager.getInstance(context).getUserType();
	}

	/**
	 * Appends without notifying; the caller must call notifyDataSetChanged. A null list makes
	 * addAll throw.
	 */
	public void addList(List<TaskWorkOrderItemEntity> list) {
		this.entitys.addAll(list);
	}

	public List<TaskWorkOrderItemEntity> getList() {
		return entitys;
	}

	/**
	 * Empties the list without notifying, like addList.
	 */
	public void Clear() {
		if(entitys!=null) {
		   entitys.clear();
		}
	}

	@Override
	public int getCount() {
		return entitys.size();
	}

	@Override
	public Object getItem(int position) {
		return entitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and do not follow an item when the list changes.
		return position;
	}

	/**
	 * The initializer runs before the constructor body, so the preference value always replaces
	 * this 1. Being an Integer, the field can hold null, which the display check accepts.
	 */
	private Integer userType = 1;   // 根据userType决定是否强制显示老件处理
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskWorkOrderItemEntity entity = entitys.get(position);
		ViewHolder holder;
		// Inflates and caches child views once per row view; later binds reuse them through the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.item_work_order_item, null);
			holder = new ViewHolder();
			holder.lblGoodsName = (TextView) convertView.findViewById(R.id.lblGoodsName);
			holder.lblItemName = (TextView) convertView.findViewById(R.id.lblItemName);
			holder.lblCount = (TextView) convertView.findViewById(R.id.lblCount);
			holder.lblContent = (TextView) convertView.findViewById(R.id.lblContent);
			holder.lblOldFee = (TextView) convertView.findViewById(R.id.lblOldFee);
			holder.lblInstallFee = (TextView) convertView.findViewById(R.id.lblInstallFee);
			holder.lblRemoteFee = (TextView) convertView.findViewById(R.id.lblRemoteFee);
			holder.lblSecondFee = (TextView) convertView.findViewById(R.id.lblSecondFee);
			holder.lblSmallFee = (TextView) convertView.findViewById(R.id.lblSmallFee);
			holder.layOldFee = (LinearLayout) convertView.findViewById(R.id.layOldFee);
			holder.layInstallFee = (LinearLayout) convertView.findViewById(R.id.layInstallFee);
			holder.layRemoteFee = (LinearLayout) convertView.findViewById(R.id.layRemoteFee);
			holder.laySecondFee = (LinearLayout) convertView.findViewById(R.id.laySecondFee);
			holder.laySmallFee = (LinearLayout) convertView.findViewById(R.id.laySmallFee);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.lblGoodsName.setText(entity.getGOODS_NAME());
		holder.lblItemName.setText(entity.getITEM_NAME());
		holder.lblCount.setText(entity.getQUANTITY());
		holder.lblContent.setText(entity.getREQUIREMENT());
		// Every section is hidden first because views are recycled; without this reset, a row
		// would keep sections made visible for an earlier item.
		holder.layOldFee.setVisibility(View.GONE);
		holder.layInstallFee.setVisibility(View.GONE);
		holder.layRemoteFee.setVisibility(View.GONE);
		holder.laySecondFee.setVisibility(View.GONE);
		holder.laySmallFee.setVisibility(View.GONE);
		// The requirement text is set, but the label stays hidden for every row.
		holder.lblContent.setVisibility(View.GONE);
		holder.lblOldFee.setText(entity.getHANDLE_OLD_FEE());
		holder.lblInstallFee.setText(entity.getHANDLE_INSTALL_FEE());
		holder.lblRemoteFee.setText(entity.getHANDLE_REMOTE_FEE());
		holder.lblSecondFee.setText(entity.getHANDLE_SECOND_FEE());
		holder.lblSmallFee.setText(entity.getHANDLE_SMALL_FEE());

		// A section shows only when its fee, passed through StringUtil.getString, is not an empty
		// string.
		if (!StringUtil.getString(entity.getHANDLE_OLD_FEE()).equals("")) {
			holder.layOldFee.setVisibility(View.VISIBLE);
		}
		// 用户类型为空、1或2时强制显示老件处理
		if (userType == null || userType == 1 || userType == 2) {
			holder.layOldFee.setVisibility(View.VISIBLE);
		}

		if (!StringUtil.getString(entity.getHANDLE_INSTALL_FEE()).equals("")) {
			holder.layInstallFee.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.getString(entity.getHANDLE_REMOTE_FEE()).equals("")) {
			holder.layRemoteFee.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.getString(entity.getHANDLE_SECOND_FEE()).equals("")) {
			holder.laySecondFee.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.getString(entity.getHANDLE_SMALL_FEE()).equals("")) {
			holder.laySmallFee.setVisibility(View.VISIBLE);
		}
		// Only a non-empty image path is loaded; an empty one clears the picture a recycled view
		// may still show (and stops its load).
		if (!entity.getGOODS_IMAGE().equals("")) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// replace removes every occurrence of "/App/", both slashes included, and the image
			// path is then joined directly onto what remains.
			String uri = App.getServer(context).replace("/App/", "");
			uri += entity.getGOODS_IMAGE();
			// Loaded bitmaps are kept in memory and on disk, their EXIF orientation is applied,
			// and they are shown without animation.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new SimpleBitmapDisplayer())
					.build();
			imageLoader.displayImage(uri,holder.imgView,options);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.imgView);
		}
		return convertView;
	}

	/**
	 * Holds the child views of one inflated row: the four labels, the five fee values, their
	 * container layouts and the picture.
	 */
	class ViewHolder {
		TextView lblGoodsName;
		TextView lblItemName;
		TextView lblCount;
		TextView lblContent;
		TextView lblOldFee;
		TextView lblInstallFee;
		TextView lblRemoteFee;
		TextView lblSecondFee;
		TextView lblSmallFee;
		LinearLayout layOldFee;
		LinearLayout layInstallFee;
		LinearLayout layRemoteFee;
		LinearLayout laySecondFee;
		LinearLayout laySmallFee;
		ImageView imgView;
	}
}
