// Stand-in for AndEngine's ButtonSprite: tile 0 normal, tile 1 pressed; a release on it clicks.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * There is no disabled state and no handling of a cancelled touch, unlike AndEngine, whose buttons
 * can be disabled and return to normal on a cancel.
 */
public class ButtonSprite extends TiledSprite {
	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion, ITextureRegion pPressedTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, OnClickListener pOnClickListener) {
		super(pX, pY, new TiledTextureRegion(pNormalTextureRegion.getTexture(), pNormalTextureRegion, pPressedTextureRegion), pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setPressed(true);
		} else if (pSceneTouchEvent.isActionUp() && mPressed) {
			setPressed(false);
			if (mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	private void setPressed(boolean pPressed) {
		mPressed = pPressed;
		setCurrentTileIndex(pPressed ? 1 : 0);
	}

	public interface OnClickListener {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
