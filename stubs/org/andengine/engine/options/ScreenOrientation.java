// Stand-in for AndEngine's ScreenOrientation (no AndEngine source used).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
