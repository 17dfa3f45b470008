// Stand-in for AndEngine's RenderSurfaceView (no AndEngine source used): a plain view where the game would be
// drawn. Nothing is drawn; its touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}
}
