/*
 * Reads and writes game settings in the private "GamePref" preferences file through a
 * SettingsHolder, and checks the separate "Game" file for saved progress. Level and difficulty are
 * stored as strings and parsed back with Integer.parseInt, so both sides must keep that format.
 * Music and back flags are stored as booleans, while the sounds and vibration keys are declared
 * but not written here.
 */
package dortera.aircraftbrainstorm.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.ui.activity.BaseGameActivity;

public class GamePrefs {
	// storage for game settings
	public static final String cGamePref = "GamePref";
	public static final String cGameLevel = "GameLevel";
	public static final String cGameDiff = "GameDiff";
	public static final String cGameMusic = "GameMusic";
	public static final String cGameSounds = "GameSounds";
	public static final String cGameVibro = "GameVibro";
	public static final String cGameBack = "GameBack";
	// storage for current progress
	public static final String cGame = "Game";
	public static final String cContinue = "continue";
	public static final String cSprtCount = "SprCount";
	public static final String cCompleted = "completed";
	private static SharedPreferences mPref;

	public static void SavePrefs(SettingsHolder AGame) {
		SharedPreferences.Editor ed = AGame.getSharedPreferences(cGamePref, Context.MODE_PRIVATE).edit();
		// Clearing first drops any key not rewritten below, so the file ends up holding only the
		// four saved values.
		ed.clear();
		ed.putString(cGameLevel, Integer.toString(AGame.getGameLevel()));
		ed.putString(cGameDiff, Integer.toString(AGame.getGameDiff()));
		ed.putBoolean(cGameMusic, AGame.getGameMusic());
		ed.putBoolean(cGameBack, AGame.getGameBack());
		ed.commit();
	}

	public static void LoadPrefs(SettingsHolder AGame) {
		SharedPreferences sPref = AGame.getSharedPreferences(cGamePref, Context.MODE_PRIVATE);
		// Missing values default to level 0, difficulty 1, and music and back both on.
		AGame.setGameLevel(Integer.parseInt(sPref.getString(cGameLevel, "0")));
		AGame.setGameDiff(Integer.parseInt(sPref.getString(cGameDiff, "1")));
		AGame.setGameMusic(sPref.getBoolean(cGameMusic, true));
		AGame.setGameBack(sPref.getBoolean(cGameBack, true));
	}
	
	public static boolean hasGame(BaseGameActivity AGame) {
		mPref = AGame.getSharedPreferences(cGame, Context.MODE_PRIVATE);
		// A saved game counts as present only when its sprite count is above zero; a missing key
		// reads as 0.
		int spcnt = mPref.getInt(cSprtCount, 0);
		if (spcnt > 0) {			
			return true;
		} else {
			return false;
		}
	}
	
	public static int getSavedLevel(BaseGameActivity AGame) {
		SharedPreferences sPref = AGame.getSharedPreferences(cGamePref, Context.MODE_PRIVATE);
		return Integer.parseInt(sPref.getString(cGameLevel, "0"));
	}
}
