// Stand-in for AndEngine's TextureManager (no AndEngine source used): nothing is sent to a GPU, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
