// Stand-in for AndEngine's BitmapTextureAtlas (no AndEngine source used): a texture that regions are cut
// from. Nothing is sent to a GPU, so it keeps nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	/** Nothing to upload: there is no GPU. */
	public void load() {
	}
}
