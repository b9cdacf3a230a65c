/*
 * Lists the phone's picture albums by reading every external image row from MediaStore and
 * grouping the rows by album display name into ImageBucket objects, in the order each name first
 * appears. Each list row shows an album name with its picture count, and tapping one returns that
 * name and finishes.
 */
package com.priredor.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priredor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The phone's albums; picking one returns its name as "bucket". */
public class ImageBucketActivity extends Activity {

	/**
	 * Kept in the same order as the list rows, so a tapped position indexes straight into it.
	 */
	private final List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		findViewById(R.id.textViewTitle).setOnClickListener(new ImageBucketCloseListener(this));

		// LinkedHashMap keeps the order in which album names first come from the cursor; a plain
		// HashMap would shuffle the albums.
		Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A null album name is a valid map key, so images without one are grouped together
				// under null.
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				ImageBucket bucket = byName.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					byName.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				item.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				bucket.imageList.add(item);
				// count goes up once per image added to this bucket's list.
				bucket.count++;
			}
			cursor.close();
		}
		buckets.addAll(byName.values());
		List<String> names = new ArrayList<String>();
		for (ImageBucket bucket : buckets) {
			// Full-width parentheses wrap the count, e.g. an album with 12 pictures shows as its
			// name followed by （12）.
			names.add(bucket.bucketName + "（" + bucket.count + "）");
		}
		ListView lstItem = (ListView) findViewById(R.id.lstItem);
		lstItem.setAdapter(new ArrayAdapter<String>(this, R.layout.item_text, R.id.lblText, names));
		lstItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("bucket", buckets.get(position).bucketName));
				finish();
			}
		});
	}
}
