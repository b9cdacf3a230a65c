/*
 * Callbacks for a zoom animation: each step's scale with its focus point, then onComplete at the
 * end.
 */
package com.priredor.view.photospicker.polites;

public interface ZoomAnimationListener {
	void onZoom(float scale, float focusX, float focusY);

	void onComplete();
}
