/*
 * Runs the wallpaper's settings screen: it shows the ripple and snow checkboxes and the period
 * spinner, loads them from the "WP_PREFS" preferences and saves them when the user quits through
 * the exit dialog. It also alternates between two ad kinds across launches. readPrefs loads
 * lastShown, onResume shows that kind once per activity instance, and savePrefs flips the stored
 * value so the next launch uses the other kind. The ExitListener callbacks from the exit dialog
 * reuse the same helpers as the button handlers.
 */
package dortera.aircraftbrainstorm.wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import dortera.aircraftbrainstorm.Ads.AdSlider;
import dortera.aircraftbrainstorm.Ads.AbAdManager;
import dortera.aircraftbrainstorm.R;
import dortera.aircraftbrainstorm.Utils.ShareHelper;
import dortera.aircraftbrainstorm.Utils.ExitDialogHelper;
import dortera.aircraftbrainstorm.Utils.RateMoreHelper;
import dortera.aircraftbrainstorm.Utils.ExitListener;
import dortera.aircraftbrainstorm.Utils.SearchLauncher;

/**
 * ExitDialogHelper is given this activity, and the dialog's choices arrive through the
 * ExitListener methods at the bottom.
 */
public class MainActivity extends Activity
implements ExitListener {
	private CheckBox cbRipple, cbSnow;
	private Spinner spTime;

	// 0 - slider ads, 1 - AB interstitial
	private int lastShown;
	
	private SharedPreferences sPref;
	
    /**
     * Cleared in onCreate and set on the first onResume, so later resumes of the same instance
     * show no startup ad.
     */
    private boolean onStartShowed;

    /**
     * Any value other than 1 takes the slider branch, which shows an ad and then calls loadAd to
     * prepare the next one.
     */
    private void startSAIntr() {
        switch (lastShown) {
            case 1:
                AbAdManager.getABSett(this).showInterstitial(this);
                break;

            default:
                AdSlider.getSASett(this).showAd();
                AdSlider.getSASett(this).loadAd();
                break;
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        AdSlider.initSA(this);

		super.onCreate(savedInstanceState);

		AbAdManager.initAB(this);

		onStartShowed = false;
        // Mode 0 is Context.MODE_PRIVATE.
        sPref = getSharedPreferences("WP_PREFS", 0);

        AdSlider.showSplash(this, savedInstanceState);

		setContentView(R.layout.main);
		AdSlider.showSlider(this);

		cbRipple = (CheckBox) findViewById(R.id.chbRipple);
		cbSnow = (CheckBox) findViewById(R.id.chbSnow);
		spTime = (Spinner) findViewById(R.id.spTimes);
		// ARGB value with alpha 0xA0 over gray 0xC0, shared by both checkboxes and both labels.
		int clGray = Color.parseColor("#A0C0C0C0");
		cbRipple.setBackgroundColor(clGray);
		cbSnow.setBackgroundColor(clGray);
		TextView tv = (TextView) findViewById(R.id.textView2);
		tv.setBackgroundColor(clGray);
		tv.setTextColor(0xFFFFFFFF);
		tv = (TextView) findViewById(R.id.textView3);
		tv.setBackgroundColor(clGray);
		tv.setTextColor(0xFFFFFFFF);

		// Must run after the findViewById calls, because it writes straight into those views.
		readPrefs();
	}

    @Override
    protected void onResume() {
        super.onResume();
        AdSlider.getSASett(this).onResume();
        if (!onStartShowed) {
            onStartShowed = true;
            startSAIntr();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdSlider.getSASett(this).onPause();
    }

	private void readPrefs() {
		// Defaults on first run: ripple on, snow off, spinner position 2, ad kind 0.
		cbRipple.setChecked(sPref.getBoolean("ripple", true));
		cbSnow.setChecked(sPref.getBoolean("snowing", false));
		// The stored position is used as is, so it must fall inside the spinner adapter's range.
		spTime.setSelection(sPref.getInt("period",2), true);
		lastShown = sPref.getInt("lastshown", 0);
	}

	private void savePrefs() {
		SharedPreferences.Editor ed = sPref.edit();
		
		// Always written as false. Nothing in this class reads it back.
		ed.putBoolean("firsttime", false);
		ed.putBoolean("ripple", cbRipple.isChecked());
		ed.putBoolean("snowing", cbSnow.isChecked());
		ed.putInt("period", spTime.getSelectedItemPosition());
        // Toggle: 0 becomes 1, and 1 or any other value becomes 0.
        if (lastShown == 0) {
            lastShown = 1;
        } else {
            lastShown = 0;
        }
        ed.putInt("lastshown", lastShown);
		
		// commit writes synchronously, so the values are stored before onQuit finishes the
		// activity.
		ed.commit();
	}

	public void rate(View view) {
		RateMoreHelper.rateApp(this);
	}
	
	public void share(View view) {
		ShareHelper.doShare(this);
	}

	public void more(View view) {
		RateMoreHelper.GetMore(this);
	}

    public void searchMore(View view) {
        doSearch();
    }

    /**
     * Shows an ad before launching search. It serves both the searchMore button and the dialog's
     * onSearch callback.
     */
    private void doSearch() {
        startSAIntr();
        SearchLauncher.doSearch(this);
    }

    @Override
    public void onBackPressed() {
        ExitDialogHelper.doExitDlg(this);
	}

	@Override
	public void onDestroy() {
        // Both ad singletons are released here and set up again by the init calls in the next
        // onCreate.
        AdSlider.clearSASett();
		AbAdManager.clearABSett();
		super.onDestroy();
	}

	@Override
	public void onRate() {
		RateMoreHelper.rateApp(this);
	}

	@Override
	public void onQuit() {
		// Runs first, so lastShown now holds the next launch's kind. For example, a session that
		// opened with the slider (0) saves 1, skips the three slider calls, and shows the
		// interstitial after super.onBackPressed.
		savePrefs();
        if (lastShown == 0) {
            AdSlider.getSASett(this).onBackPressed();
            AdSlider.getSASett(this).onBackPressed();
            AdSlider.getSASett(this).onBackPressed();
        }
		super.onBackPressed();
        if (lastShown == 1) {
            AbAdManager.getABSett(this).showInterstitial(this);
        }
	}

	@Override
	public void onMore() {
		RateMoreHelper.GetMore(this);
	}

	@Override
	public void onShare() {
		ShareHelper.doShare(this);
	}

	@Override
	public void onSearch() {
		doSearch();
	}

}
