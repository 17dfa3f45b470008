// Stand-in for AndEngine's TextureRegion (no AndEngine source used): a rectangle of a texture. Nothing is
// drawn, so the rectangle is not kept.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight) {
	}
}
