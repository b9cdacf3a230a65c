/*
 * Fling step for GestureImageView: each update moves by the current velocity times the elapsed
 * seconds, then damps both velocities by factor.
 */
package com.priredor.view.photospicker.polites;

public class FlingAnimation implements Animation {
	private float velocityX;
	private float velocityY;

	private float factor = 0.95f;
	private float threshold = 10f;

	private FlingAnimationListener listener;

	@Override
	public boolean update(GestureImageView view, long elapsed) {
		float secs = elapsed / 1000f;
		float dx = velocityX * secs;
		float dy = velocityY * secs;

		velocityX *= factor;
		velocityY *= factor;

		// Stays active only while both axes exceed 10; once either falls to 10 or below, the
		// listener gets its last move plus onComplete and update returns false. Example: 1000 px/s
		// over 16 ms moves 16 px, and the velocity becomes 950.
		boolean active = (Math.abs(velocityX) > threshold) && (Math.abs(velocityY) > threshold);

		if (listener != null) {
			listener.onMove(dx, dy);
			if (!active) {
				listener.onComplete();
			}
		}

		return active;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
