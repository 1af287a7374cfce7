// Stand-in for AndEngine's RenderOptions: nothing is rendered.
package org.andengine.engine.options;

public class RenderOptions {
	public RenderOptions setDithering(boolean pDithering) {
		return this;
	}
}
