// Stand-in for AndEngine's CircleOutlineParticleEmitter: keeps its centre.
package org.andengine.entity.particle.emitter;

/**
 * Keeps only the centre; the radius is dropped, so no point on the outline is ever produced.
 */
public class CircleOutlineParticleEmitter implements IParticleEmitter {
	private volatile float mCenterX;
	private volatile float mCenterY;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenterX(float pCenterX) {
		mCenterX = pCenterX;
	}

	public void setCenterY(float pCenterY) {
		mCenterY = pCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		setCenterX(pCenterX);
		setCenterY(pCenterY);
	}
}
