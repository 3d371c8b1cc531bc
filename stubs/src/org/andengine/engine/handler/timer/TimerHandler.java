// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Fires once after its time; with auto-reset it fires again every period. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;
	private boolean mAutoReset;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	public void setAutoReset(boolean pAutoReset) {
		mAutoReset = pAutoReset;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mElapsed += pSecondsElapsed;
		while ((mAutoReset || !mFired) && mElapsed >= mTimerSeconds) {
			mElapsed -= mTimerSeconds;
			mFired = true;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mFired = false;
	}
}
