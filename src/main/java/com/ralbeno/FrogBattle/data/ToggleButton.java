/*
 * A tiled sprite used as an on/off button. setChecked keeps the flag and the shown tile in step,
 * and a touch goes through setChecked too before the listener hears of it.
 */
package com.ralbeno.FrogBattle.data;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A two-state button: tile 0 when checked, tile 1 when not. A touch down flips the state and
 * tells the listener.
 */
public class ToggleButton extends TiledSprite
{
	private boolean checked;
	private OnCheckedChangeListener listener;

	public ToggleButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
						VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
		setCurrentTileIndex(checked ? 0 : 1);
	}

	public void setOnClickListener(OnCheckedChangeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
									float pTouchAreaLocalY)
	{
		// Only the down part of a touch flips the state, so one tap (down then up) changes it
		// once. The listener runs after the tile has changed and gets the new state.
		if (pSceneTouchEvent.isActionDown())
		{
			setChecked(!checked);
			if (listener != null)
				listener.onCheckedChanged(this, checked);
		}
		// Every action is reported as handled, including ups and moves, so none of them passes on
		// to what lies under the button.
		return true;
	}

	public interface OnCheckedChangeListener
	{
		void onCheckedChanged(ToggleButton pButtonSprite, boolean isChecked);
	}
}
