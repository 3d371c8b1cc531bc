package dortera.aircraftbrainstorm.Game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters in their own "GameStats" file: games started, and completions in total and per level
 * and difficulty.
 */
public class GameStats {
	private static final String cGameStats = "GameStats";
	private static final String cGamesCnt = "GamesCnt";
	private static final String cCompletedCnt = "CompletedCnt";
	// per level and difficulty the key is "Completed_<level>_<diff>"
	private static final String cCompleted = "Completed_";

	public static void IncGamesCnt(Context AContext) {
		SharedPreferences sPref = AContext.getSharedPreferences(cGameStats,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putInt(cGamesCnt, sPref.getInt(cGamesCnt, 0) + 1);
		sEdit.commit();
	}

	public static void recordCompletion(Context AContext, int ALevel, int ADiff) {
		SharedPreferences sPref = AContext.getSharedPreferences(cGameStats,
				Context.MODE_PRIVATE);
		String sKey = cCompleted + ALevel + "_" + ADiff;
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putInt(cCompletedCnt, sPref.getInt(cCompletedCnt, 0) + 1);
		sEdit.putInt(sKey, sPref.getInt(sKey, 0) + 1);
		sEdit.commit();
	}
}
