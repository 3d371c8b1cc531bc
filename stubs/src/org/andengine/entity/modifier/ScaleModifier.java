// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** Scales its entity from one value to another over its duration, then reports once. */
public class ScaleModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;
	private float mElapsed;
	private boolean mFinished;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	/** @return true once finished. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (!mFinished) {
			mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
			pEntity.setScale(mFromScale + (mToScale - mFromScale) * mElapsed / mDuration);
			if (mElapsed >= mDuration) {
				mFinished = true;
				onModifierFinished(pEntity);
			}
		}
		return mFinished;
	}

	protected void onModifierFinished(IEntity pItem) {
	}
}
