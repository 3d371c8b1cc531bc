/*
 * Robolectric tests of the wallpaper settings activity. It shows the WP_PREFS values in its check
 * boxes and spinner and saves them when back is confirmed in a dialog. Its buttons start market,
 * share and search intents.
 */
package dortera.aircraftbrainstorm.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import dortera.aircraftbrainstorm.R;
import dortera.aircraftbrainstorm.Utils.RatingStorage;
import dortera.aircraftbrainstorm.Utils.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static SharedPreferences sp() {
		// Mode 0 is MODE_PRIVATE; the tests show the activity reads and writes this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("WP_PREFS", 0);
	}

	static MainActivity open() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

	static void backOk(MainActivity a) {
		a.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Item 1 is the list entry that confirms; the activity must then be finishing.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(a.isFinishing());
	}

	@Test
	public void showsSavedPrefsAndBackOkSavesThemAndFlipsLastShown() {
		sp().edit().putBoolean("ripple", false).putBoolean("snowing", true).putInt("period", 4).putInt("lastshown", 1).commit();
		MainActivity a = open();
		CheckBox r = a.findViewById(R.id.chbRipple), s = a.findViewById(R.id.chbSnow);
		Spinner p = a.findViewById(R.id.spTimes);
		assertFalse(r.isChecked());
		assertTrue(s.isChecked());
		assertEquals(4, p.getSelectedItemPosition());
		r.performClick();
		s.performClick();
		p.setSelection(1);
		backOk(a);
		assertTrue(sp().getBoolean("ripple", false));
		assertFalse(sp().getBoolean("snowing", true));
		assertEquals(1, sp().getInt("period", 0));
		assertFalse(sp().getBoolean("firsttime", true));
		// Confirming also clears firsttime and flips lastshown from 1 to 0; the second round below
		// flips it back to 1.
		assertEquals(0, sp().getInt("lastshown", -1));
		backOk(open());
		assertEquals(1, sp().getInt("lastshown", -1));
	}

	@Test
	public void buttonsStartTheirIntents() {
		MainActivity a = open();
		ViewGroup v = (ViewGroup) a.findViewById(R.id.chbRipple).getParent();
		ShadowActivity sa = shadowOf(a);
		assertFalse(RatingStorage.GetRated(a));
		// Buttons are found by position among the check box's siblings, 5 to 8, so a change in
		// layout order breaks this test.
		v.getChildAt(5).performClick();
		Intent i = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=dortera.aircraftbrainstorm", i.getDataString());
		// Pressing the rate button is what sets the rated flag.
		assertTrue(RatingStorage.GetRated(a));
		v.getChildAt(6).performClick();
		i = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		// The chooser wraps the SEND intent in EXTRA_INTENT; its text ends with the store link.
		i = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=dortera.aircraftbrainstorm"));
		v.getChildAt(7).performClick();
		assertEquals("market://search?q=pub:dortera", sa.getNextStartedActivity().getDataString());
		v.getChildAt(8).performClick();
		assertEquals(SearchActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
	}
}
