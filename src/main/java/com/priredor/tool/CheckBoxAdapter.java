/*
 * Binds a list of ApplyEntity to list rows. Each row shows a checkbox labelled with the item's fee
 * adjust name, a visible money text holding its price, and a checked state taken from isSelect.
 * getList returns the same list object given to the constructor, which also backs the adapter.
 */
package com.priredor.tool;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.ApplyEntity;

import java.util.List;

public class CheckBoxAdapter extends ArrayAdapter<ApplyEntity> {

	List<ApplyEntity> mlist = null;
	Activity activity = null;

	public CheckBoxAdapter(Activity activity, List<ApplyEntity> list) {
		// The resource id 0 is passed because getView inflates item_checkbox itself instead of
		// using ArrayAdapter's layout.
		super(activity, 0, list);
		mlist = list;
	}

	public List<ApplyEntity> getList() {
		return mlist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// activity is set from the adapter's context on every getView call, not in the
		// constructor, and the cast requires that context to be an Activity.
		activity = (Activity) getContext();
		// A recycled row is reused as is, and only a null convertView causes a new row to be
		// inflated.
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.item_checkbox, null);
		}
		CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.chkItem);
		checkBox.setText(getItem(position).getFeeAdjustName());

		TextView tvMoney = (TextView) rowView.findViewById(R.id.tv_money);
		tvMoney.setVisibility(View.VISIBLE);
		tvMoney.setText(getItem(position).getPrice());

		// The checked state is set from the item on every call, so a recycled row never keeps the
		// previous item's tick.
		checkBox.setChecked(getItem(position).isSelect());

		return rowView;
	}

}
