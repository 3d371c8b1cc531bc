// Plain stand-in for the interstitial ad service: no network, no ads shown; each call only logs
// what it was asked.
package dortera.aircraftbrainstorm.Ads;

import android.app.Activity;
import android.util.Log;

public class AbAdManager {
	private static final String TAG = "ads";
	private static AB mMain;
	private static AB mSett;

	public static class AB {
		private final String mName;

		AB(String AName) {
			mName = AName;
		}

		public void showInterstitial(Activity AGame) {
			Log.d(TAG, mName + ".showInterstitial " + AGame.getClass().getSimpleName());
		}
	}

	public static void initAB(Activity AGame) {
		Log.d(TAG, "initAB " + AGame.getClass().getSimpleName());
	}

	public static AB getABMain(Activity AGame) {
		if (mMain == null) mMain = new AB("ABMain");
		return mMain;
	}

	public static AB getABSett(Activity AGame) {
		if (mSett == null) mSett = new AB("ABSett");
		return mSett;
	}

	public static void clearABMain() {
		mMain = null;
	}

	public static void clearABSett() {
		mSett = null;
	}
}
