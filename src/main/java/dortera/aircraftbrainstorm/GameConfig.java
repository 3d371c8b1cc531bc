package dortera.aircraftbrainstorm;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/**
 * Sizes in pixels of the picture and the button images; the images in assets are made at these
 * sizes.
 */
public class GameConfig {
	// the picture: 8x10 tiles of 60x80
	public static final int PIC_WIDTH = 480;
	public static final int PIC_HEIGHT = 800;
	public static final int SPLASH_WIDTH = 480;
	public static final int SPLASH_HEIGHT = 800;
	public static final int MENU_WIDTH = 256;
	public static final int MENU_HEIGHT = 64;
	public static final int RATE_WIDTH = 256;
	public static final int RATE_HEIGHT = 64;
	public static final int SKIPRATE_WIDTH = 128;
	// number of pictures (levels)
	public static final int levels = 5;

	/**
	 * Smallest power of two not below AValue: 30 -> 32, 64 -> 64.
	 */
	public static int GetNextPower2(int AValue) {
		int res = 1;
		while (res < AValue) {
			res <<= 1;
		}
		return res;
	}

	public static EngineOptions getEngineOptions() {
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				new Camera(0, 0, PIC_WIDTH, PIC_HEIGHT));
	}
}
