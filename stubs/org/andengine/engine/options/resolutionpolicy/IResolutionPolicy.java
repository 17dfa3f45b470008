// Stand-in for AndEngine's IResolutionPolicy (no AndEngine source used): how the game's view is sized.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
