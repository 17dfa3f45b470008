// Stand-in for AndEngine's RatioResolutionPolicy (no AndEngine source used): nothing is rendered, so the
// game's view simply fills its parent.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
