/*
 * Keeps a single flag in the private "rating" preferences file that records the user has rated the
 * app. GetRated reads false until SetRated has committed true, and nothing here clears the flag.
 */
package dortera.aircraftbrainstorm.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingStorage {
	private static final String cRating = "rating";
	private static final String cRated = "rated";

	public static boolean GetRated(Context AContext) {
		SharedPreferences sPref = AContext.getSharedPreferences(cRating,
				Context.MODE_PRIVATE);
		return sPref.getBoolean(cRated, false);
	}

	public static void SetRated(Context AContext) {
		SharedPreferences sPref = AContext.getSharedPreferences(cRating,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putBoolean(cRated, true);
		sEdit.commit();
	}
}
