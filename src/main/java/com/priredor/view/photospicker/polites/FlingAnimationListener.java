/*
 * Callbacks from FlingAnimation: onMove with each step's offset, and onComplete when its speed
 * falls below the threshold.
 */
package com.priredor.view.photospicker.polites;

public interface FlingAnimationListener {
	void onMove(float dx, float dy);

	void onComplete();
}
