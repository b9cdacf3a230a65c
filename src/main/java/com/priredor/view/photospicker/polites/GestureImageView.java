/*
 * Drags the picture by changing the view's translation: the GestureDetector turns scrolls into
 * moveBy calls and a fling into FlingAnimation, which the animator runnable steps about every 16
 * ms with the time since the last step until update returns false. A new touch stops any running
 * animation, and the animation field holds one animation at a time.
 */
package com.priredor.view.photospicker.polites;

import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that moves with the finger, within the view, and goes on moving after a fling, slowing
 * down through FlingAnimation until it stops.
 */
public class GestureImageView extends ImageView {

	private final FlingAnimation flingAnimation = new FlingAnimation();
	private final GestureDetector gestureDetector;
	private Animation animation;
	/**
	 * Time of the last animation step, so each update gets the real elapsed milliseconds rather
	 * than a fixed 16.
	 */
	private long lastTime;

	private final Runnable animator = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (animation != null && animation.update(GestureImageView.this, now - lastTime)) {
				lastTime = now;
				// Reposted only while update returns true; a false result or a cleared animation
				// ends the loop.
				postDelayed(this, 16);
			} else {
				animation = null;
			}
		}
	};

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		flingAnimation.setListener(new FlingAnimationListener() {
			@Override
			public void onMove(float dx, float dy) {
				moveBy(dx, dy);
			}

			@Override
			public void onComplete() {
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				stopAnimation();
				// onDown has to return true or GestureDetector drops the rest of the gesture, and
				// scroll and fling would never arrive.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Scroll distances are old minus new positions, hence the sign flip so that the
				// picture moves with the finger.
				moveBy(-distanceX, -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flingAnimation.setVelocityX(velocityX);
				flingAnimation.setVelocityY(velocityY);
				animationStart(flingAnimation);
				return true;
			}
		});
	}

	/** Moves the picture, keeping it within the view's own bounds. */
	private void moveBy(float dx, float dy) {
		if (getDrawable() == null) {
			return;
		}
		RectF picture = new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(picture);
		// Clamps the translation so that the mapped picture stays inside the view: e.g. width 500
		// and a picture spanning 50..450 keep translationX within -50..50.
		setTranslationX(Math.max(-picture.left, Math.min(getWidth() - picture.right, getTranslationX() + dx)));
		setTranslationY(Math.max(-picture.top, Math.min(getHeight() - picture.bottom, getTranslationY() + dy)));
	}

	public void animationStart(Animation animation) {
		this.animation = animation;
		lastTime = SystemClock.uptimeMillis();
		// Removing any pending step first keeps a second start from running two loops at once.
		removeCallbacks(animator);
		post(animator);
	}

	public void stopAnimation() {
		animation = null;
		removeCallbacks(animator);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
