// Stand-in for AndEngine's FontManager: there is no GL to load fonts into.
package org.andengine.opengl.font;

public class FontManager {
}
