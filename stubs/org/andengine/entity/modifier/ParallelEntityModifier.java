// Stand-in for AndEngine's ParallelEntityModifier (no AndEngine source used): runs its modifiers together,
// finished when the longest is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	/**
	 * Unlike AndEngine, which returns 0 once the modifier has finished, this stub updates its
	 * modifiers again on every call.
	 */
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		mFinished = true;
		for (final IEntityModifier modifier : mEntityModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			mFinished &= modifier.isFinished();
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
