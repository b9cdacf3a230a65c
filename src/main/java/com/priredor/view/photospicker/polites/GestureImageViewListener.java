/*
 * Callbacks that report a GestureImageView's scale, its position and the point being touched.
 */
package com.priredor.view.photospicker.polites;

public interface GestureImageViewListener {
	void onScale(float scale);

	void onPosition(float x, float y);

	void onTouch(float touchX, float touchY);
}
