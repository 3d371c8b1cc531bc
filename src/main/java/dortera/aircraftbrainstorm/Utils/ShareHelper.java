/*
 * Opens a chooser to share a plain-text message whose subject names the app and whose body is its
 * Play Store page link, built from the package name. The app name also titles the chooser.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.content.Intent;

import dortera.aircraftbrainstorm.R;

public class ShareHelper {
	public static void doShare(final Activity AGame) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		String registeredName = AGame.getResources().getString(R.string.app_name);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out "
				+ registeredName);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id="
						+ AGame.getPackageName());
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AGame.startActivity(Intent.createChooser(sendIntent, registeredName));
	}
}
