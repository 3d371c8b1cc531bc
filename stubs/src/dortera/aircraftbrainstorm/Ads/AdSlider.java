// Plain stand-in for the slider ad service: no network, no ads shown; each call only logs what
// it was asked.
package dortera.aircraftbrainstorm.Ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AdSlider {
	private static final String TAG = "ads";
	private static SA mMain;
	private static SA mSett;

	public static class SA {
		private final String mName;

		SA(String AName) {
			mName = AName;
		}

		public void onPause() { Log.d(TAG, mName + ".onPause"); }
		public void onResume() { Log.d(TAG, mName + ".onResume"); }
		public void onBackPressed() { Log.d(TAG, mName + ".onBackPressed"); }
		public void showAd() { Log.d(TAG, mName + ".showAd"); }
		public void loadAd() { Log.d(TAG, mName + ".loadAd"); }
	}

	public static void initSA(Activity AGame) {
		Log.d(TAG, "initSA " + AGame.getClass().getSimpleName());
	}

	public static void showSplash(Activity AGame, Bundle ASavedState) {
		Log.d(TAG, "showSplash " + AGame.getClass().getSimpleName());
	}

	public static void showSlider(Activity AGame) {
		Log.d(TAG, "showSlider " + AGame.getClass().getSimpleName());
	}

	public static SA getSAMain(Activity AGame) {
		if (mMain == null) mMain = new SA("SAMain");
		return mMain;
	}

	public static SA getSASett(Activity AGame) {
		if (mSett == null) mSett = new SA("SASett");
		return mSett;
	}

	public static void clearSAMain() {
		mMain = null;
	}

	public static void clearSASett() {
		mSett = null;
	}
}
