// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** Coordinates are the motion event's, as the surface has the camera's size here. */
public class TouchEvent {
	private final MotionEvent mMotionEvent;

	public TouchEvent(MotionEvent pMotionEvent) {
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mMotionEvent.getX();
	}

	public float getY() {
		return mMotionEvent.getY();
	}

	public boolean isActionDown() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_UP;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
