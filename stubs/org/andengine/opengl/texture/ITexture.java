// Stand-in for AndEngine's ITexture (no AndEngine source used): a texture that regions are cut from.
package org.andengine.opengl.texture;

public interface ITexture {
}
