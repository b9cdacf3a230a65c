/*
 * Hands the url extra to the shared Universal Image Loader instance, which loads the picture and
 * sets it on the view asynchronously; the view's click listener is given this activity.
 */
package com.priredor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏查看图片（extra "url"），点击关闭
 */
public class ImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		ImageView imageView = (ImageView) findViewById(R.id.iv_image);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), imageView);
		imageView.setOnClickListener(new ImageActivityClickListener(this));
	}
}
