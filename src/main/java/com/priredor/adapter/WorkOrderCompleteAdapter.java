/*
 * A list adapter that shows work order items, each with a goods name, an item name and a checkbox.
 * A single adapter-wide flag, isCheck, drives every row's checkbox, so checking or unchecking any
 * row flips the flag and redraws all rows. While the flag is false, tapping a row's reason area
 * opens a dialog of fixed reasons, and the chosen name and id are written into that row's reason
 * view. Each bind also builds a local JSON record from the row's current view values.
 */
package com.priredor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.ItemEntity;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.view.ListSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class WorkOrderCompleteAdapter extends BaseAdapter {
	private Context context;
	private List<TaskWorkOrderItemEntity> entitys;
	/**
	 * Holds the entity of the position being bound, overwritten on each getView call.
	 */
	private TaskWorkOrderItemEntity entity;
	/**
	 * Rebuilt on each tap of a reason area; the dialog's item listener indexes into whatever list
	 * the most recent tap built.
	 */
	private List<ItemEntity> textList;
	/**
	 * A null list becomes an empty one so the count and lookups never meet null; a non-null list
	 * is kept as the same object.
	 */
	public WorkOrderCompleteAdapter(Context context, List<TaskWorkOrderItemEntity> news) {
		this.context = context;
		if (news == null) {
			entitys = new ArrayList<TaskWorkOrderItemEntity>();
		} else {
			entitys = news;
		}
	}

	/**
	 * Appends without notifying; the caller must call notifyDataSetChanged to redraw. A null list
	 * makes addAll throw.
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
		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	/**判断是否是选中状态，默认选中*/
	private boolean isCheck = true;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject =new  JSONObject();
		try {
			jsonObject.put("GOODS", jsonArray);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		entity = entitys.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.item_work_order_complete, null);
			holder = new ViewHolder();
			holder.lblGoodsName = (TextView) convertView.findViewById(R.id.lblGoodsName);
			holder.lblItemName = (TextView) convertView.findViewById(R.id.lblItemName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkBox);
			holder.ed_count= (TextView) convertView.findViewById(R.id.ed_count);
			holder.ll_source = (LinearLayout)convertView.findViewById(R.id.ll_source);
			holder.tv_source = (TextView)convertView.findViewById(R.id.tv_source);
			// Attached once per inflated view. The inequality guard matters because setChecked
			// during binding also fires this listener: with an equal value it does nothing, so
			// binding never triggers another redraw.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isCheck != isChecked) {
						isCheck = isChecked;
						notifyDataSetChanged();
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.lblGoodsName.setText(entity.getGOODS_NAME());
		holder.lblItemName.setText(entity.getITEM_NAME());
		// Every row shows the shared flag, so all checkboxes are always checked or all unchecked.
		holder.checkBox.setChecked(isCheck);
		if(!isCheck){
			// Shown on each bind while the flag is false, which means once for every row drawn on
			// each redraw.
			Toast.makeText(App.getContext(),"请输入未完成原因",Toast.LENGTH_SHORT).show();
			// Captures this row's holder so the chosen reason lands in the row whose area was
			// tapped.
			final ViewHolder holder1 =holder;
						holder.ll_source.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NBSEventTraceEngine.onClickEventEnter(view, this);
								textList = new ArrayList<>();
								textList.add(new ItemEntity("自行安装","自行安装",""));
								textList.add(new ItemEntity("超出服务区域","超出服务区域",""));
								textList.add(new ItemEntity("顾客已退货","顾客已退货",""));
								textList.add(new ItemEntity("无法施工","无法施工",""));
								textList.add(new ItemEntity("费用低","费用低",""));
								textList.add(new ItemEntity("工单重复","工单重复",""));
								textList.add(new ItemEntity("时间冲突","时间冲突",""));
								textList.add(new ItemEntity("刷单","刷单",""));
								textList.add(new ItemEntity("跨品类","跨品类",""));
								final ListSelectDialog  dialog = new ListSelectDialog(context,"请选择未完成原因",textList);
								dialog.setItemClickListener(new AdapterView.OnItemClickListener(){
									@Override
									public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
										NBSEventTraceEngine.onItemClickEnter(view, i, this);
										// Name and id are the same text for every reason in the
										// list, so the tag duplicates the shown text.
										holder1.tv_source.setText(textList.get(i).getName());
										holder1.tv_source.setTag(textList.get(i).getId());
										dialog.dismiss();
										NBSEventTraceEngine.onItemClickExit();
									}
								});
								dialog.show();
								NBSEventTraceEngine.onClickEventExit();
							}
						});
		}else{
			// Clears any click handler left on a recycled view from an unchecked bind, so checked
			// rows open no dialog.
			holder.ll_source.setOnClickListener(null);
		}
		// The completion flag comes from the checkbox, the goods number from FID, and the reason
		// from the reason view's trimmed text.
		JSONObject jsonObject1 = new JSONObject();
		try {
			jsonObject1.put("IS_COMPLETEED", holder.checkBox.isChecked()?"是":"否");
			jsonObject1.put("GOOD_NO", entity.getFID());
			jsonObject1.put("GOOD_LINEID", "");
			jsonObject1.put("ITEM_AMOUNT", holder.tv_source.getText().toString().trim());
			jsonObject1.put("ACTUAL_AMOUNT", holder.ed_count.getText().toString().trim());
			jsonObject1.put("UNCOM_REASON",holder.tv_source.getText().toString().trim());
			jsonObject.put("REMARK","无");
		} catch (JSONException e) {
			Toast.makeText(App.getContext(),"错误",Toast.LENGTH_SHORT).show();
		}
		jsonArray.put(jsonObject1);
		return convertView;
	}

	/**
	 * Caches a row's child views in the view's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		TextView lblGoodsName;
		TextView lblItemName;
		TextView ed_count;
		TextView tv_source;//未完成的内容
		LinearLayout ll_source;//未完成原因
		CheckBox checkBox;
	}
}
