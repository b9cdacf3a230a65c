/*
 * Adapter for the images of a fee adjustment, one URL per cell. Each cell loads its image through
 * the shared ImageLoader instance, and tapping a cell opens ImageActivity with that URL in the
 * "url" extra.
 */
package com.priredor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priredor.ImageActivity;
import com.priredor.R;

import java.util.List;

/**
 * 费用调整的图片：每格显示一张 fileUrl 图片，点击全屏查看
 */
public class ApplyAdjustAdapter extends BaseAdapter {
	private Context context;
	private List<String> urls;

	public ApplyAdjustAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public String getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list has no ids of its own, so the position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only inflated when none is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_adjust, parent, false);
		}
		final String url = getItem(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_adjust_image);
		ImageLoader.getInstance().displayImage(url, imageView);
		// The click listener is set again on every bind, so a recycled cell opens the URL it now
		// shows rather than the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
