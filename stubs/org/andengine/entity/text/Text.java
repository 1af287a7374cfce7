// Stand-in for AndEngine's Text: sized by the font's measure; holds as many non-space characters as it was made with.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The text is sized as one line, so newlines add no height, unlike AndEngine, which lays out a row
 * per line.
 */
public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private volatile CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = countCharacters(pText);
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		if (countCharacters(pText) > mCharactersMaximum) {
			throw new IllegalArgumentException("Too many characters: " + pText);
		}
		mText = pText;
		setSize(mFont.measureText(pText), mFont.getLineHeight());
	}

	private static int countCharacters(CharSequence pText) {
		return pText.toString().replaceAll("\\s", "").length();
	}
}
