/*
 * Grid adapter that shows the chosen photos followed by an add tile until the limit is reached.
 * getCount decides whether the extra tile exists, getItemViewType marks the position past the
 * photo list as that tile, and getView binds either a photo with a delete button or the add
 * placeholder. The list held here is the caller's own list, not a copy, so a delete here removes
 * the photo from it.
 */
package com.priredor.view.photospicker.photoselector.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.priredor.R;
import com.priredor.view.photospicker.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取图片适配器
 */
public class PhotoSelectAdapter extends BaseAdapter {
	public boolean IsView;

	public class ViewHolder {
		public ImageView img;
		public ImageView delete;
	}

	private LayoutInflater mInflater;
	private List<PhotoModel> photos = new ArrayList<PhotoModel>();

	private Activity activity;
	private int maxPhoto;

	public PhotoSelectAdapter(Activity activity, List<PhotoModel> photos, int maxPhoto) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
		this.photos = photos;
		this.maxPhoto = maxPhoto;
	}

	@Override
	public int getCount() {
		// With a positive maxPhoto the add tile disappears once the list is full: maxPhoto 3 with
		// 3 photos gives 3 cells, and with 2 photos also 3 cells (2 plus the tile). A maxPhoto of
		// zero or less means no limit, so the tile is always appended.
		return maxPhoto > 0 ? (photos.size() >= maxPhoto ? photos.size() : photos.size() + 1) : photos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// Positions 0 to size-1 are photos (type 0), and the position equal to size is the add
		// tile (type 1); with 2 photos, position 2 gives 1.
		return position + 1 <= photos.size() ? 0 : 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Both view types inflate the same layout, so a recycled view of either type carries a
		// usable holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_photo_selector, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (getItemViewType(position)) {
			case 0 :
				final PhotoModel photo = photos.get(position);
				if (photo.isFromNet()) {
					ImageLoader.getInstance().displayImage(photo.getOriginalPath(), holder.img);
				} else {
					ImageLoader.getInstance().displayImage("file://" + photo.getOriginalPath(), holder.img);
				}

				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// Removes by the position captured at bind time; notifyDataSetChanged then
						// rebinds the rows, so the count and each listener's captured position are
						// refreshed.
						photos.remove(position);
						notifyDataSetChanged();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				holder.delete.setVisibility(View.VISIBLE);
				break;
			case 1 :
				// 添加按钮的占位图
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.photo_add, holder.img);
				holder.delete.setVisibility(View.GONE);
				break;
		}
		// A true IsView makes the grid read-only by hiding delete on every cell; it runs after the
		// switch so it overrides the photo case.
		if (IsView) {
			holder.delete.setVisibility(View.GONE);
		}
		return convertView;
	}
}
