/*
 * Shows the picture file named by the "path" extra, decoded whole into a bitmap with no
 * downscaling; a tap on the title goes to PhotoCloseListener.
 */
package com.priredor.view.photo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.priredor.R;

/** One photo (extra "path") full size. */
public class PhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		findViewById(R.id.textViewTitle).setOnClickListener(new PhotoCloseListener(this));
		((ImageView) findViewById(R.id.img)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
	}
}
