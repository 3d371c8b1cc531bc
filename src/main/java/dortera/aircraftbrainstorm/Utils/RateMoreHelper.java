package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateMoreHelper {
	/**
	 * Stores the rated flag first, then opens this app's store page.
	 */
	public static void rateApp(final Activity AGame) {
		RatingStorage.SetRated(AGame);
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + AGame.getPackageName()));
		AGame.startActivity(intent);
	}

	/**
	 * Opens the store list of the maker's apps.
	 */
	public static void GetMore(final Activity AGame) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:dortera"));
		AGame.startActivity(intent);
	}
}
