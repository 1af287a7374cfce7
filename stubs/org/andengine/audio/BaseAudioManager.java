// Stand-in for AndEngine's BaseAudioManager: keeps the master volume; there is no sound device.
package org.andengine.audio;

public class BaseAudioManager {
	private volatile float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
