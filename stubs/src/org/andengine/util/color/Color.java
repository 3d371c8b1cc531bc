// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.util.color;

public class Color {
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
	}
}
