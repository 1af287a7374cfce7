// Stand-in for AndEngine's Music: play state and looping flag, no decoding.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
