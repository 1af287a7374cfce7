// Stand-in for AndEngine's BaseAudioEntity: keeps the play state; nothing is heard.
package org.andengine.audio;

public class BaseAudioEntity {
	private volatile boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
