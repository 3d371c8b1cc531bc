// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
