// Stand-in for AndEngine's BaseDurationModifier (no AndEngine source used): runs for a duration, eases the
// share of it that has passed and tells its listener on start and finish.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	private final float mDuration;
	private final IModifierListener<T> mModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener,
			final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mModifierListener = pModifierListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		final float percentage = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValue(pItem, mEaseFunction == null ? percentage : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** pPercentageDone runs from 0 to 1, through the ease function. */
	protected abstract void onSetValue(T pItem, float pPercentageDone);

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
