// Stand-in for AndEngine's ITexture (no AndEngine source used): a texture's size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
