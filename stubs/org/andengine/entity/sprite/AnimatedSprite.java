// Stand-in for AndEngine's AnimatedSprite: frames advance with update time and the listener is told.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames advance with update time, but onAnimationLoopFinished is never called, unlike AndEngine,
 * which calls it as each loop ends.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopsLeft;
	private IAnimationListener mAnimationListener;
	private float mAnimationMilliseconds;
	private int mFrameIndex;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** A loop count of 0 plays the frames once. */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMilliseconds = 0;
		mFrameIndex = -1;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mFrameDurations == null) {
			return;
		}
		mAnimationMilliseconds += pSecondsElapsed * 1000;
		float time = mAnimationMilliseconds;
		int frameIndex = 0;
		while (frameIndex < mFrameDurations.length && time >= mFrameDurations[frameIndex]) {
			time -= mFrameDurations[frameIndex++];
		}
		IAnimationListener listener = mAnimationListener;
		if (frameIndex == mFrameDurations.length) {
			if (mLoopsLeft-- == 0) {
				mFrameDurations = null;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			mAnimationMilliseconds = time;
			frameIndex = 0;
		}
		if (frameIndex != mFrameIndex) {
			int oldFrameIndex = mFrameIndex;
			mFrameIndex = frameIndex;
			setCurrentTileIndex(mFrames[frameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
