/*
 * One step of a GestureImageView animation: update advances it by the elapsed time and returns
 * whether it should keep running.
 */
package com.priredor.view.photospicker.polites;

public interface Animation {
	boolean update(GestureImageView view, long elapsed);
}
