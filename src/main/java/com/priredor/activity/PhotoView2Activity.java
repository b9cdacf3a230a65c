package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.view.photospicker.polites.GestureImageView;

/** The picture at the extra "url", full screen; it can be moved and flung. */
public class PhotoView2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_photo_view);
		GestureImageView image = (GestureImageView) findViewById(R.id.imgPhoto);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), image);
	}
}
