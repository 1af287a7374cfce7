// Stand-in for AndEngine's Font: measures text with android.graphics.Paint; makes no glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	Font(Typeface pTypeface, float pSize) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}

	public float measureText(CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}

	public void load() {
	}
}
