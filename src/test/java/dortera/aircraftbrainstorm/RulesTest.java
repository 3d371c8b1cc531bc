/*
 * Each test builds a MainMenuActivity only for a Context with Robolectric's SharedPreferences,
 * then checks the helpers by their outputs.
 */
package dortera.aircraftbrainstorm;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dortera.aircraftbrainstorm.Activities.MainMenuActivity;
import dortera.aircraftbrainstorm.Textures.PageBackgroundTexture;
import dortera.aircraftbrainstorm.Utils.DifficultyHelper;
import dortera.aircraftbrainstorm.Utils.GamePrefs;
import dortera.aircraftbrainstorm.Utils.RatingStorage;

/** The rules that the menu and the game rest on: options, rating, difficulty, levels, pictures. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void gamePrefsDefaultsSaveLoadAndSavedGame() {
		MainMenuActivity game = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		SharedPreferences pref = game.getSharedPreferences(GamePrefs.cGamePref, Context.MODE_PRIVATE);
		game.setGameLevel(3);
		game.setGameMusic(false);
		// With nothing stored, loading overwrites the fields set just above with defaults: level
		// 0, difficulty 1, music and background on.
		GamePrefs.LoadPrefs(game);
		assertEquals(0, game.getGameLevel());
		assertEquals(1, game.getGameDiff());
		assertTrue(game.getGameMusic());
		assertTrue(game.getGameBack());

		pref.edit().putBoolean(GamePrefs.cGameSounds, false).commit();
		game.setGameLevel(2);
		game.setGameDiff(4);
		game.setGameBack(false);
		GamePrefs.SavePrefs(game);
		// Saving drops a key it does not write, as the sounds flag put there beforehand is gone,
		// and stores the difficulty as a string.
		assertFalse(pref.contains(GamePrefs.cGameSounds));
		assertEquals("4", pref.getString(GamePrefs.cGameDiff, null));
		assertEquals(2, GamePrefs.getSavedLevel(game));
		game.setGameLevel(0);
		game.setGameBack(true);
		GamePrefs.LoadPrefs(game);
		assertEquals(2, game.getGameLevel());
		assertFalse(game.getGameBack());

		SharedPreferences saved = game.getSharedPreferences(GamePrefs.cGame, Context.MODE_PRIVATE);
		// A saved game needs a sprite count above zero in the separate game file: missing and 0
		// both give false, 1 gives true.
		assertFalse(GamePrefs.hasGame(game));
		saved.edit().putInt(GamePrefs.cSprtCount, 0).commit();
		assertFalse(GamePrefs.hasGame(game));
		saved.edit().putInt(GamePrefs.cSprtCount, 1).commit();
		assertTrue(GamePrefs.hasGame(game));

		pref.edit().putString(GamePrefs.cGameLevel, "x").commit();
		// The level is kept as a string and parsed on load, so a non-number reaches the caller as
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> GamePrefs.LoadPrefs(game));
	}

	@Test
	public void ratingIsStoredOnce() {
		// Only created, not set up, since the activity is needed just as a Context.
		Context context = Robolectric.buildActivity(MainMenuActivity.class).get();
		assertFalse(RatingStorage.GetRated(context));
		RatingStorage.SetRated(context);
		assertTrue(RatingStorage.GetRated(context));
	}

	@Test
	public void difficultyNamesAndSnapDistances() {
		String[] names = { "Baby", "Easy", "Normal", "Hard", "Very hard" };
		int[] distances = { 200, 130, 100, 70, 50 };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], DifficultyHelper.getDifficultyName(i));
			assertEquals(distances[i], DifficultyHelper.getMinDistance(i));
		}
		// Out of range, the name is ??? and the distance falls back to 100, the Normal value.
		assertEquals("???", DifficultyHelper.getDifficultyName(5));
		assertEquals(100, DifficultyHelper.getMinDistance(-1));
	}

	@Test
	public void levelsWrapAndPicturesCountFromOne() {
		assertEquals(4, MainMenuActivity.GetNextLevel(3));
		// The next level wraps to 0 from levels - 1 and from any index past it.
		assertEquals(0, MainMenuActivity.GetNextLevel(GameConfig.levels - 1));
		assertEquals(0, MainMenuActivity.GetNextLevel(GameConfig.levels + 2));
		assertEquals("wpl0d144f6758c04be4a3c64c08ea7d74af-1.png", PageBackgroundTexture.getPageFileName(0));
		assertEquals(32, GameConfig.GetNextPower2(30));
		assertEquals(64, GameConfig.GetNextPower2(64));
		// A power of two is returned as it is; PIC_HEIGHT rounds up to 1024.
		assertEquals(1024, GameConfig.GetNextPower2(GameConfig.PIC_HEIGHT));
	}
}
