/*
 * Shows picture paths from MediaStore in a grid, newest first, and keeps a list of picked
 * PhotoModels that starts as the caller's "photos" extra. A tap adds or removes a path, refused
 * with a toast once key_max is reached; the album button opens ImageBucketActivity, whose result
 * reloads the grid with one album, and OK returns the list. paths and picked are shared by the
 * grid callbacks and the adapter, and paths is replaced only on the UI thread after a background
 * query.
 */
package com.priredor.view.photospicker.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priredor.R;
import com.priredor.tool.UIHelper;
import com.priredor.view.WaitDialog;
import com.priredor.view.photo.ImageBucketActivity;
import com.priredor.view.photo.PhotoActivity;
import com.priredor.view.photospicker.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "key_max" photos of the phone's pictures (or of one album), starting from the
 * "photos" already picked; the picked ones go back as "photos". A long tap shows one full size.
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code that tells onActivityResult the reply came from the album picker.
	 */
	private static final int REQ_BUCKET = 1;

	/**
	 * 0, which is also the value when key_max is absent, means no limit, since the tap handler
	 * checks maxPhoto > 0 first.
	 */
	private int maxPhoto;
	private ArrayList<PhotoModel> picked = new ArrayList<PhotoModel>();
	private List<String> paths = new ArrayList<String>();
	private PhotoAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_selector);
		maxPhoto = getIntent().getIntExtra("key_max", 0);
		List<PhotoModel> photos = (List<PhotoModel>) getIntent().getSerializableExtra("photos");
		if (photos != null) {
			// The caller's photos stay picked even when they are not among the loaded paths, and
			// they count towards the limit.
			picked.addAll(photos);
		}
		findViewById(R.id.textViewTitle).setOnClickListener(this);
		findViewById(R.id.btnAlbum).setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);

		GridView gvPhotos = (GridView) findViewById(R.id.gvPhotos);
		adapter = new PhotoAdapter();
		gvPhotos.setAdapter(adapter);
		gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picked state is looked up by path, not by position, so it survives reloading the
				// grid with another album.
				int index = indexOf(paths.get(position));
				if (index >= 0) {
					picked.remove(index);
				} else if (maxPhoto > 0 && picked.size() >= maxPhoto) {
					UIHelper.shoToastMessage(PhotoSelectorActivity.this, "最多选择" + maxPhoto + "张照片");
				} else {
					picked.add(new PhotoModel(paths.get(position)));
				}
				adapter.notifyDataSetChanged();
			}
		});
		gvPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(PhotoSelectorActivity.this, PhotoActivity.class).putExtra("path", paths.get(position)));
				// Returning true consumes the long press, so it does not also count as a tap.
				return true;
			}
		});
		loadPhotos(null);
	}

	private int indexOf(String path) {
		for (int i = 0; i < picked.size(); i++) {
			// Linear search over picked; getView calls it for each cell it draws.
			if (picked.get(i).getOriginalPath().equals(path)) {
				return i;
			}
		}
		return -1;
	}

	/** Reads the pictures (of one album when bucket is set) away from the main thread. */
	private void loadPhotos(final String bucket) {
		// The dialog stays up until the query's result reaches the UI thread.
		final WaitDialog dialog = new WaitDialog(this);
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<String> found = new ArrayList<String>();
				// A null bucket selects every picture; otherwise the name goes in as a bound
				// argument, not into the SQL text.
				Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Images.Media.DATA},
						bucket == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
						bucket == null ? null : new String[]{bucket}, MediaStore.Images.Media.DATE_ADDED + " DESC");
				if (cursor != null) {
					while (cursor.moveToNext()) {
						found.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
					}
					cursor.close();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// paths is replaced, not changed in place, and only here on the UI thread,
						// so the adapter never reads a half-filled list.
						paths = found;
						adapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_BUCKET && resultCode == RESULT_OK) {
			// Only a RESULT_OK reply carries an album, so cancelling the album picker keeps the
			// current grid.
			loadPhotos(data.getStringExtra("bucket"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAlbum:
				startActivityForResult(new Intent(this, ImageBucketActivity.class), REQ_BUCKET);
				break;
			case R.id.btnOk:
				// picked is an ArrayList of Serializable PhotoModels, so it goes into the Intent
				// as is.
				setResult(RESULT_OK, new Intent().putExtra("photos", picked));
				finish();
				break;
			case R.id.textViewTitle:
				// Finishing without setResult leaves the result as RESULT_CANCELED.
				finish();
				break;
		}
	}

	private class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_photo_pick, parent, false);
			}
			ImageLoader.getInstance().displayImage("file://" + paths.get(position), (ImageView) convertView.findViewById(R.id.img));
			((CheckBox) convertView.findViewById(R.id.chkItem)).setChecked(indexOf(paths.get(position)) >= 0);
			return convertView;
		}
	}
}
