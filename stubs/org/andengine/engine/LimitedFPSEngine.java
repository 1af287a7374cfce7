// Stand-in for AndEngine's LimitedFPSEngine: the update thread ticks at most this many times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final long mPreferredFrameLengthNanoseconds;

	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
	}

	@Override
	protected void onTickUpdate() throws InterruptedException {
		long waitNanoseconds = mLastTick + mPreferredFrameLengthNanoseconds - System.nanoTime();
		if (waitNanoseconds > 0) {
			Thread.sleep(waitNanoseconds / 1000000, (int) (waitNanoseconds % 1000000));
		}
		super.onTickUpdate();
	}
}
