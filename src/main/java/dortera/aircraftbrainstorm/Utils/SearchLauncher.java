/*
 * Starts SearchActivity through an explicit intent built from the caller's application context.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.content.Intent;

public class SearchLauncher {
	public static void doSearch(final Activity AGame) {
		Intent intent = new Intent();
		intent.setClass(AGame.getApplicationContext(), SearchActivity.class);
		AGame.startActivity(intent);
	}
}
