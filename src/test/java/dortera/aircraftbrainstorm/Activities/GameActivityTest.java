/*
 * Robolectric tests that drive the real activity chain. The main menu starts DifficultyActivity,
 * its result starts GameActivity, and each finished activity hands its result back through
 * returnResult. Pieces are dragged with the shared touch helpers, and their positions are checked
 * against home cells computed here from the game's 120x160 piece size. Preferences written by one
 * activity are read by the next within a test, and the save, continue and options checks rely on
 * that.
 */
package dortera.aircraftbrainstorm.Activities;

import static dortera.aircraftbrainstorm.Activities.Touches.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dortera.aircraftbrainstorm.Textures.PageBackgroundTexture;
import dortera.aircraftbrainstorm.Utils.DifficultyHelper;
import dortera.aircraftbrainstorm.Utils.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Asserts that the next started activity is AClass and returns its intent, so the test can
	 * start it.
	 */
	private static Intent next(Activity AGame, Class<?> AClass) {
		Intent intent = shadowOf(AGame).getNextStartedActivity();
		assertEquals(AClass.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static Sprite piece(GameActivity AGame, int AIdx) {
		// Piece i is scene child i because the game attaches pieces in index order.
		return (Sprite) scene(AGame).getChildByIndex(AIdx);
	}

	private static float homeX(int AIdx) {
		// Four columns of 120 px, so piece 19 has x 360.
		return AIdx % 4 * 120;
	}

	private static float homeY(int AIdx) {
		// Rows of 160 px with four pieces each, so piece 19 has y 640.
		return AIdx / 4 * 160;
	}

	/** The topmost piece is the last one, so the pieces are taken from the last. */
	private static void dropHome(GameActivity AGame, int AFrom, float AOffset) {
		// Counting down from the top piece means each drag grabs a piece that no higher piece
		// covers. AOffset shifts only x.
		for (int i = AFrom; i >= 0; i--) {
			drag(AGame, piece(AGame, i), homeX(i) + AOffset, homeY(i));
		}
	}

	private static boolean completed(Activity AGame) {
		// Returns false when the extra is missing, so a missing result counts as not completed.
		return shadowOf(AGame).getResultIntent().getBooleanExtra(GamePrefs.cCompleted, false);
	}

	private static SharedPreferences prefs(Context AContext, String AName) {
		return AContext.getSharedPreferences(AName, Context.MODE_PRIVATE);
	}

	/** New game: a difficulty is chosen, saved, and the level starts with its snap distance. */
	@Test
	public void newGameStartsOnTheChosenDifficulty() {
		MainMenuActivity menu = startMenu();
		GameActivity game = start(GameActivity.class, newGame(menu, 3));
		// The menu stores the chosen difficulty as a string in the options file.
		assertEquals("3", prefs(menu, GamePrefs.cGamePref).getString(GamePrefs.cGameDiff, null));
		assertEquals(3, game.getGameDiff());
		// Hard snaps within 70 px: 80 px off stays there, 60 px off snaps home
		int last = scene(game).getChildCount() - 1;
		// The last piece is on top, so the drag reaches it and not a piece underneath.
		drag(game, piece(game, last), homeX(last) + 80, homeY(last));
		assertEquals(homeX(last) + 80, piece(game, last).getX(), 0);
		// getMinDistance(3) - 10 gives 60 px, which is inside the limit, so the piece snaps to its
		// home x.
		drag(game, piece(game, last), homeX(last) + DifficultyHelper.getMinDistance(3) - 10, homeY(last));
		assertEquals(homeX(last), piece(game, last).getX(), 0);
		// a placed piece stays
		drag(game, piece(game, last), 0, 0);
		assertEquals(homeX(last), piece(game, last).getX(), 0);
	}

	/** Every piece home completes the level; the menu stores the next level and shows game over. */
	@Test
	public void completedLevelAdvancesAndShowsGameOver() {
		// Seeding the stored level with the last one, 4, lets the test watch it wrap around.
		prefs(RuntimeEnvironment.getApplication(), GamePrefs.cGamePref).edit()
				.putString(GamePrefs.cGameLevel, "4").commit();
		MainMenuActivity menu = startMenu();
		Intent started = newGame(menu, 0);
		GameActivity game = start(GameActivity.class, started);
		// Dropping all twenty from 19 down places every piece, and the last snap completes the
		// level.
		dropHome(game, 19, 0);
		assertTrue(game.isFinishing());
		assertTrue(completed(game));
		// the click sounds once a piece
		assertEquals(20, game.getMusicManager().getMusics().get(1).getPlayCount());
		// Completing the level cleared the saved game.
		assertFalse(GamePrefs.hasGame(menu));

		// Handing the result back makes the menu advance the level, record the stat and start the
		// game-over screen.
		returnResult(menu, started, game);
		// level 4 was the last, so the next one is 0
		assertEquals("0", prefs(menu, GamePrefs.cGamePref).getString(GamePrefs.cGameLevel, null));
		assertFalse(item(menu, MainMenuActivity.MENU_CONTINUE).isVisible());
		// The stats key for level 4 on difficulty 0.
		assertEquals(1, prefs(menu, "GameStats").getInt("Completed_4_0", 0));

		Intent over = next(menu, GameOverActivity.class);
		GameOverActivity gameOver = start(GameOverActivity.class, over);
		assertEquals("Level 5 completed on Baby", ShadowToast.getTextOfLatestToast());
		// Item 0 is Next.
		tap(gameOver, 0);
		assertTrue(shadowOf(gameOver).getResultIntent().getBooleanExtra(GamePrefs.cContinue, false));
		returnResult(menu, over, gameOver);
		// A continue = true result sends the menu to the difficulty picker.
		next(menu, DifficultyActivity.class);
	}

	@Test
	public void gameOverRateMoreShareAndBack() {
		// An empty intent is enough because the level and difficulty extras default to 0.
		GameOverActivity gameOver = start(GameOverActivity.class, new Intent());
		// Ids 1 to 3 are Rate, More and Like; each starts an activity without closing the screen.
		tap(gameOver, 1);
		assertEquals("market://details?id=dortera.aircraftbrainstorm", shadowOf(gameOver).getNextStartedActivity().getDataString());
		tap(gameOver, 2);
		assertEquals("market://search?q=pub:dortera", shadowOf(gameOver).getNextStartedActivity().getDataString());
		tap(gameOver, 3);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(gameOver).getNextStartedActivity().getAction());
		gameOver.onBackPressed();
		assertTrue(gameOver.isFinishing());
		// The default of true makes this check fail unless back wrote false.
		assertFalse(shadowOf(gameOver).getResultIntent().getBooleanExtra(GamePrefs.cContinue, true));
	}

	/** Back saves the pieces; Continue brings them back, a placed one still home. */
	@Test
	public void unfinishedLevelIsSavedAndContinued() {
		MainMenuActivity menu = startMenu();
		Intent started = newGame(menu, 0);
		GameActivity game = start(GameActivity.class, started);
		// Piece 19 is on top, so it can be dragged home without touching the others.
		drag(game, piece(game, 19), homeX(19), homeY(19));
		// A loose piece's random position, compared after continuing to prove the restore.
		float x = piece(game, 0).getX();
		game.onBackPressed();
		assertFalse(completed(game));
		assertTrue(GamePrefs.hasGame(menu));
		returnResult(menu, started, game);
		assertTrue(item(menu, MainMenuActivity.MENU_CONTINUE).isVisible());

		tap(menu, MainMenuActivity.MENU_CONTINUE);
		game = start(GameActivity.class, next(menu, GameActivity.class));
		assertEquals(x, piece(game, 0).getX(), 0);
		// The restored placed flag makes this drag do nothing.
		drag(game, piece(game, 19), 0, 0);
		assertEquals(homeX(19), piece(game, 19).getX(), 0);
		// The remaining 19 pieces complete the restored level.
		dropHome(game, 18, 0);
		assertTrue(completed(game));
	}

	/** Music plays while the level is shown; the background follows the "GameBack" option. */
	@Test
	public void musicAndBackgroundFollowTheOptions() {
		Intent intent = new Intent().putExtra(GamePrefs.cGameLevel, 2).putExtra(GamePrefs.cGameBack, true);
		// Built through a controller so the test can pause it.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		GameActivity game = controller.get();
		Music music = game.getMusicManager().getMusics().get(0);
		assertTrue(music.isPlaying());
		controller.pause();
		assertFalse(music.isPlaying());
		// With GameBack on, the background is the level's page picture.
		assertEquals("gfx/" + PageBackgroundTexture.getPageFileName(2), background(game));

		// Music off is written before the second start, which reads it from the options file.
		prefs(game, GamePrefs.cGamePref).edit().putBoolean(GamePrefs.cGameMusic, false).commit();
		game = start(GameActivity.class, intent.putExtra(GamePrefs.cGameBack, false));
		assertFalse(game.getMusicManager().getMusics().get(0).isPlaying());
		assertNotEquals("gfx/" + PageBackgroundTexture.getPageFileName(2), background(game));
	}

	private static String background(GameActivity AGame) {
		Sprite bg = scene(AGame).getBackground().getSprite();
		// The first atlas source is the asset path the background was loaded from.
		return ((BitmapTextureAtlas) bg.getTextureRegion().getTexture()).getTextureAtlasSources().get(0);
	}

	private static Intent newGame(MainMenuActivity AMenu, int ADiff) {
		tap(AMenu, MainMenuActivity.MENU_NEWGAME);
		Intent started = next(AMenu, DifficultyActivity.class);
		DifficultyActivity diff = start(DifficultyActivity.class, started);
		// Taps the difficulty item whose id equals ADiff.
		tap(diff, ADiff);
		returnResult(AMenu, started, diff);
		return next(AMenu, GameActivity.class);
	}
}
