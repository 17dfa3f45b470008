// Stand-in for AndEngine's SimpleBaseGameActivity (no AndEngine source used): a game made in two steps, its
// resources and then its first scene.
package org.andengine.ui.activity;

import java.io.IOException;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		try {
			onCreateResources();
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		mEngine.setScene(onCreateScene());
	}
}
