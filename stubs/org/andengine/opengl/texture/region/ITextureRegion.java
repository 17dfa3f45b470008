// Stand-in for AndEngine's ITextureRegion (no AndEngine source used): a rectangle of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
}
