/*
 * Shows the game's preferences screen and opens OptionsFragment directly, without the header list.
 */
package dortera.aircraftbrainstorm.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.List;

import dortera.aircraftbrainstorm.R;
import dortera.aircraftbrainstorm.WP.OptionsFragment;

public class OptionsActivity extends PreferenceActivity {
    @Override
    public void onBuildHeaders(List<Header> target) {
    		loadHeadersFromResource(R.xml.opsheaders, target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      Intent intent = getIntent();
      // The extra must be set before super.onCreate, which reads it to pick the fragment to show.
      intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
          OptionsFragment.class.getName());
      super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
      // Only OptionsFragment may be loaded into this activity.
      return OptionsFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onBackPressed() {
	    Intent intent = new Intent();
	    // Returns RESULT_OK with an empty Intent so the menu's null-data check lets the options
	    // result through.
	    setResult(RESULT_OK,intent);
    	super.onBackPressed();
    }

}
