// Stand-in for AndEngine's ScreenOrientation: the one orientation the game asks for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	public final int mActivityInfoOrientation;

	private ScreenOrientation(int pActivityInfoOrientation) {
		mActivityInfoOrientation = pActivityInfoOrientation;
	}
}
