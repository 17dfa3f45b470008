// Stand-in for AndEngine's SequenceEntityModifier (no AndEngine source used): runs its modifiers one after
// another, handing the time one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while (!mFinished && remaining > 0) {
			remaining -= mEntityModifiers[mCurrent].onUpdate(remaining, pEntity);
			if (!mEntityModifiers[mCurrent].isFinished()) {
				break;
			}
			mFinished = ++mCurrent == mEntityModifiers.length;
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		mCurrent = 0;
		mFinished = false;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
