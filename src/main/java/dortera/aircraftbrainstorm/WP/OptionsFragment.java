package dortera.aircraftbrainstorm.WP;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import dortera.aircraftbrainstorm.R;
import dortera.aircraftbrainstorm.Utils.GamePrefs;

/**
 * Edits the "GamePref" file that GamePrefs saves and loads.
 */
public class OptionsFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file must be named before the preferences are added, or they use the default file.
		getPreferenceManager().setSharedPreferencesName(GamePrefs.cGamePref);
		addPreferencesFromResource(R.xml.options);
	}
}
