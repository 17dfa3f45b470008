// Stand-in for AndEngine's ITiledTextureRegion (no AndEngine source used): numbered tiles of a texture.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
