// Stand-in for AndEngine's IEntity: the members the game and the physics stand-in call.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;

public interface IEntity extends IUpdateHandler, ITouchArea {
	public boolean hasParent();

	public void setParent(IEntity pEntity);

	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getWidth();

	public float getHeight();

	public void setRotation(float pRotation);

	public boolean detachChild(IEntity pEntity);

	public boolean detachSelf();
}
