// Stand-in for AndEngine's VertexBufferObjectManager: there are no GL buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
