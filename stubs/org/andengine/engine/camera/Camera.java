// Stand-in for AndEngine's Camera: its centre, a reset to the first one, and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mInitialCenterX;
	private final float mInitialCenterY;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mInitialCenterX = pX + pWidth / 2;
		mInitialCenterY = pY + pHeight / 2;
		reset();
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void reset() {
		setCenter(mInitialCenterX, mInitialCenterY);
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
