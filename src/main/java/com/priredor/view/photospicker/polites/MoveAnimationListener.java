/*
 * Callback given the x and y move values for each step of a move animation.
 */
package com.priredor.view.photospicker.polites;

public interface MoveAnimationListener {
	void onMove(float moveX, float moveY);
}
