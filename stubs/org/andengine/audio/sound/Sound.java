// Stand-in for AndEngine's Sound: play state only, no decoding.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
