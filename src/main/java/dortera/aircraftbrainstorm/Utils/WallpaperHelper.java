/*
 * Tries three ways in turn to let the user pick the app's live wallpaper, moving to the next only
 * when the previous one has no activity to handle it. First it asks for the wallpaper service
 * directly, then it opens the general live wallpaper chooser with a toast naming the app to
 * choose, then it tries a device-specific action. If all three fail, it shows a toast saying no
 * picker was found.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.R;

public class WallpaperHelper {
	public static void doSetWP(final BaseGameActivity AGame) {
		try {
			// The wallpaper service is <package>.wallpaper.RippleWallpaperGame.
			ComponentName cn = new ComponentName(AGame.getPackageName(), AGame.getPackageName() + ".wallpaper.RippleWallpaperGame");
			
			Intent intent = new Intent(
					WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					cn);
			AGame.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				// The toast is shown before the chooser starts.
				AGame.toastOnUIThread(
						"Choose '"
								+ AGame.getResources().getString(R.string.app_name)
								+ "' from the list to start the Live Wallpaper",
						Toast.LENGTH_LONG);
				Intent intent = new Intent(
						WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				AGame.startActivity(intent);
			} catch (ActivityNotFoundException e2) {
				try {
					Intent intent = new Intent();
					intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
					AGame.startActivity(intent);
				} catch (ActivityNotFoundException e3) {
					AGame.toastOnUIThread("no wallpaper picker found...",
							Toast.LENGTH_SHORT);
				}
			}
		}
	
	}

}
