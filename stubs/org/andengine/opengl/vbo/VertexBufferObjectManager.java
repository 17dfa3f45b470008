// Stand-in for AndEngine's VertexBufferObjectManager (no AndEngine source used): there are no vertex buffers
// without OpenGL, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
