// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private int mPlayCount;

	public void play() {
		if (!mReleased) {
			mPlaying = true;
			mPlayCount++;
		}
	}

	public void pause() {
		mPlaying = false;
	}

	/** A one-shot sound stops at once, as no audio is output. */
	public boolean isPlaying() {
		return mPlaying && mLooping;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
