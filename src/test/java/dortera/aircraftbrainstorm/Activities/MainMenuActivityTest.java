/*
 * Robolectric tests of the main menu: the splash, the Continue item, options, the store, share and
 * wallpaper items, the rating and exit dialogs, the search screen and the crash handler. Each test
 * starts a fresh menu through the shared helpers. A saved game is faked by writing only the piece
 * count. Dialogs are answered through ShadowAlertDialog, with idle running what they post.
 */
package dortera.aircraftbrainstorm.Activities;

import static dortera.aircraftbrainstorm.Activities.Touches.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dortera.aircraftbrainstorm.R;
import dortera.aircraftbrainstorm.Utils.GamePrefs;
import dortera.aircraftbrainstorm.Utils.RatingStorage;
import dortera.aircraftbrainstorm.Utils.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	/**
	 * Kept so it can be put back after each test; the last test shows that starting the menu
	 * installs a handler that passes other crashes on to the one it found.
	 */
	private final Thread.UncaughtExceptionHandler mDefault = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(mDefault);
	}

	private static void saveGame() {
		// Writing the count of 20 alone is enough for the menu to treat a game as saved.
		RuntimeEnvironment.getApplication().getSharedPreferences(GamePrefs.cGame, Context.MODE_PRIVATE)
				.edit().putInt(GamePrefs.cSprtCount, 20).commit();
	}

	private static Intent next(MainMenuActivity AMenu) {
		return shadowOf(AMenu).getNextStartedActivity();
	}

	@Test
	public void splashGivesWayToMenuWithContinueOnlyForSavedGame() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Child 0 is the splash sprite.
		assertTrue(scene(menu).getChildByIndex(0) instanceof Sprite);
		// back and the menu key do nothing on the splash
		menu.onBackPressed();
		// The key is reported as handled even though no dialog opens on the splash.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// After 1100 ms of idle time the menu has replaced the splash.
		idle(1100);
		assertTrue(scene(menu) instanceof MenuScene);
		assertNotNull(scene(menu).getBackground());
		assertFalse(item(menu, MainMenuActivity.MENU_CONTINUE).isVisible());
		// Continue stays child 0 even while it is hidden.
		assertSame(item(menu, MainMenuActivity.MENU_CONTINUE), scene(menu).getChildByIndex(0));

		saveGame();
		// A menu started after the save shows Continue.
		assertTrue(item(startMenu(), MainMenuActivity.MENU_CONTINUE).isVisible());
	}

	@Test
	public void menuKeyLaysTheMenuOutAgain() {
		MainMenuActivity menu = startMenu();
		Sprite options = item(menu, MainMenuActivity.MENU_OPTIONS);
		float y = options.getY();
		// Moving the item away lets the check show that the menu key restores the layout.
		options.setPosition(0, 0);
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(y, options.getY(), 0);
	}

	@Test
	public void optionsChangeDifficultyAndHideContinue() {
		saveGame();
		MainMenuActivity menu = startMenu();
		tap(menu, MainMenuActivity.MENU_OPTIONS);
		Intent started = next(menu);
		assertEquals(OptionsActivity.class.getName(), started.getComponent().getClassName());
		OptionsActivity options = start(OptionsActivity.class, started);
		PreferenceFragment fragment = (PreferenceFragment) options.getFragmentManager().getFragments().get(0);
		ListPreference diff = (ListPreference) fragment.findPreference(GamePrefs.cGameDiff);
		// The options show difficulty 1 before any change.
		assertEquals("1", diff.getValue());
		diff.setValue("4");
		options.onBackPressed();
		returnResult(menu, started, options);
		assertEquals(4, menu.getGameDiff());
		// Continue is hidden after the change, although a game was saved before.
		assertFalse(item(menu, MainMenuActivity.MENU_CONTINUE).isVisible());
	}

	@Test
	public void moreRateShareAndWallpaperStartTheirIntents() throws Exception {
		MainMenuActivity menu = startMenu();
		tap(menu, MainMenuActivity.MENU_MORE);
		assertEquals("market://search?q=pub:dortera", next(menu).getDataString());
		// Only the Rate tap records the rated flag.
		assertFalse(RatingStorage.GetRated(menu));
		tap(menu, MainMenuActivity.MENU_RATE);
		assertEquals("market://details?id=dortera.aircraftbrainstorm", next(menu).getDataString());
		assertTrue(RatingStorage.GetRated(menu));
		tap(menu, MainMenuActivity.MENU_LIKE);
		// Share goes through a chooser whose wrapped intent carries the subject and the text.
		Intent share = next(menu).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Check out " + menu.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=dortera.aircraftbrainstorm"));
		tap(menu, MainMenuActivity.MENU_WP);
		Intent wp = next(menu);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wp.getAction());
		ComponentName cn = wp.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals("dortera.aircraftbrainstorm.wallpaper.RippleWallpaperGame", cn.getClassName());
		// getServiceInfo throws when the wallpaper service is not declared, so this checks that it
		// is declared.
		assertNotNull(menu.getPackageManager().getServiceInfo(cn, 0));
	}

	@Test
	public void wallpaperWithoutPickerTriesBothFallbacksThenToasts() {
		MainMenuActivity menu = startMenu();
		// With activity checks on, starting an intent that no activity handles fails, so the
		// wallpaper intents fail.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(menu, MainMenuActivity.MENU_WP);
		// The test expects two toasts across the attempts, the last one being the final message.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("no wallpaper picker found...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksForRatingUntilRated() {
		MainMenuActivity menu = startMenu();
		menu.onBackPressed();
		AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
		// Declining still closes the menu; idle(0) runs what the dialog posted.
		rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(menu.isFinishing());
		assertFalse(RatingStorage.GetRated(menu));

		menu = startMenu();
		menu.onBackPressed();
		// Accepting opens the store page and sets the rated flag before the menu closes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=dortera.aircraftbrainstorm", next(menu).getDataString());
		assertTrue(RatingStorage.GetRated(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitDialogEntriesAct() {
		// Once rated, back shows the exit list instead of the rating dialog.
		RatingStorage.SetRated(RuntimeEnvironment.getApplication());
		MainMenuActivity menu = startMenu();
		// The expected action for each list entry. Entry 1 has none because it closes the menu.
		String[] started = { Intent.ACTION_VIEW, null, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, null };
		for (int i = 0; i < started.length; i++) {
			if (i == 1) {
				// Entry 1 is clicked after the loop, since it finishes the menu.
				continue;
			}
			menu.onBackPressed();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			Intent intent = next(menu);
			assertEquals(started[i], intent.getAction());
			if (i == 4) {
				// Entry 4 opens the app's own search screen.
				assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
			}
		}
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void searchShowsItsLayoutAndAsksForRatingOnBack() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertNotNull(search.findViewById(R.id.layoutS));
		// The search screen toasts a hint when it starts.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("swipe little white tab"));
		search.onBackPressed();
		// While the app is unrated, back waits on the rating dialog.
		assertFalse(search.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(search.isFinishing());

		RatingStorage.SetRated(search);
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		search.onBackPressed();
		// Once rated, back finishes at once.
		assertTrue(search.isFinishing());
	}

	@Test
	public void crashHandlerPassesOtherCrashesOn() {
		final Throwable[] passed = new Throwable[1];
		// Installed before startMenu, so the menu's handler wraps this one.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed[0] = e);
		startMenu();
		RuntimeException crash = new RuntimeException("boom");
		// Sends a crash through the menu's handler, which must pass it unchanged to the wrapped
		// handler.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, passed[0]);
	}
}
