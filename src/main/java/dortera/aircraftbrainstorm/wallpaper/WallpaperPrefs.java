/*
 * Holds the preference file name, keys and defaults shared with the wallpaper, and maps a stored
 * period index to seconds.
 */
package dortera.aircraftbrainstorm.wallpaper;

public class WallpaperPrefs
{
	private static final float timeDef0 = 15.0f;

	/**
	 * Indexes 1 to 4 map to 30, 60, 120 and 300 seconds; 0 or any other value falls back to 15.
	 */
	public static float periodToSeconds(int APeriod)
	{
		float res = timeDef0;

		switch( APeriod)
		{
		case 1: res = 30.0f; break;
		case 2: res = 60.0f; break;
		case 3: res = 120.0f; break;
		case 4: res = 300.0f; break;
		}
		return res;
	}

	public final static String pfName = "WP_PREFS";
	public final static String pfFirstTime = "firsttime";
	public final static String pfRipple = "ripple";
	public final static String pfSnow = "snowing";
	public final static String pfPeriod = "period";

	public final static String pfLastShown = "lastshown";

	public final static boolean rippleDef = true;
	public final static boolean snowDef = false;
	public final static int periodDef = 2;
	public final static int lastShown = 0;
}
