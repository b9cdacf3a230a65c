/*
 * Bottom popup offering three choices: pick from the album, take a camera photo, or cancel. The
 * constructor inflates the layout, starts its animation and shows the window at once, then wires
 * each button to act and dismiss. Both picking paths start an activity for result on the hosting
 * Activity using the request codes declared here, so the caller's onActivityResult must match
 * REQ_CHOISE_PHOTO or REQUEST_CAMERA. For the camera it must also read imgUrl, the file the camera
 * writes to.
 */
package com.priredor.view.photospicker.photoselector.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.view.photospicker.photoselector.model.PhotoModel;
import com.priredor.view.photospicker.photoselector.util.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选取弹出框
 */
public class PhotosPopupWindow extends PopupWindow {
	private Context mContext;
	private List<PhotoModel> photos = new ArrayList<PhotoModel>();
	private View parent;
	public static final int REQ_CHOISE_PHOTO = 10010;
	public static final int REQUEST_CAMERA = 10020;
	public static final int REQ_CROP_PHOTO = 10030;
	/**
	 * Set by photoCamer before the camera starts, because the camera stores its picture at this
	 * path instead of returning it.
	 */
	public String imgUrl;
	private int maxPhoto;

	public PhotosPopupWindow(Context mContext, View parent, List<PhotoModel> photos, int maxPhoto) {
		this.mContext = mContext;
		this.photos = photos;
		this.maxPhoto = maxPhoto;
		this.parent = parent;

		View view = View.inflate(this.mContext, R.layout.layout_image_camera, null);
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.popupWindow);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.popupwindow_image_camera));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// The background, together with focusable and outside-touchable, lets a tap outside the
		// popup dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// Creating the popup displays it at once; showPopupWindow shows it again after a dismiss.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		TextView imgFolder = (TextView) view.findViewById(R.id.imgFolder);
		TextView btnCamera = (TextView) view.findViewById(R.id.btnCamera);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		// 从相册获取
		imgFolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The picker is launched first and the popup dismissed afterwards; every choice
				// closes the popup.
				onPicSelectClick();
				PhotosPopupWindow.this.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// 从相机获取
		btnCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				photoCamer();
				PhotosPopupWindow.this.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				PhotosPopupWindow.this.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 从相机获取
	 */
	protected void photoCamer() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The current millisecond time names the file, so each capture gets a new one, with
		// photoCamer passed as the folder argument.
		File file = new File(CommonUtils.getAppPublicFilePath(mContext, "/photoCamer", System.currentTimeMillis() + ".jpg"));
		imgUrl = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// mContext must be an Activity, since it is cast here to start the camera for a result.
		CommonUtils.launchActivityForResult((Activity) mContext, intent, REQUEST_CAMERA);
	}

	/**
	 * 从相册获取
	 */
	private void onPicSelectClick() {
		Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
		// The picker receives the limit under key_max and the current selection under photos.
		intent.putExtra("key_max", maxPhoto);
		// 把数据添加到intent传递
		Bundle b = new Bundle();
		// The cast requires the caller's list to be Serializable, as an ArrayList is.
		b.putSerializable("photos", (Serializable) photos);
		intent.putExtras(b);
		CommonUtils.launchActivityForResult((Activity) mContext, intent, REQ_CHOISE_PHOTO);
	}

	public void showPopupWindow() {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
