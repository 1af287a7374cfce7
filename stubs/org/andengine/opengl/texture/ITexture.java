// Stand-in for AndEngine's ITexture: a texture's size and loaded state.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public boolean isLoadedToHardware();

	public void load();

	public void unload();
}
