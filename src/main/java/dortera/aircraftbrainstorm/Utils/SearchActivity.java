/*
 * Screen that shows the search layout, opens an ad slider on it and uses a toast to hint how to
 * reveal the slider. Back is intercepted: until the rated flag is stored, the rating dialog
 * appears instead, and either of its buttons then completes the back navigation through the
 * listener callbacks.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dortera.aircraftbrainstorm.Ads.AdSlider;
import dortera.aircraftbrainstorm.R;

public class SearchActivity extends Activity implements RatingListener {

	private RelativeLayout layout;

	// ==========================================
	// Slider...
	// ==========================================
	private void showSASlider() {
		AdSlider.showSlider(this);
	}

	private void doShowSASlider() {
		// Posting queues the slider to run on the UI thread after onCreate returns.
		layout.post(new Runnable() {
			@Override
			public void run() {
				showSASlider();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Create layout
		layout = (RelativeLayout) this.findViewById(R.id.layoutS);
		doShowSASlider();
		Toast.makeText(getApplicationContext(), "swipe little white tab on the left of the screen to search for more games", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		if (!(RatingStorage.GetRated(this))) {
			RatingDialogHelper.doRatingDlg(this);
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onOK() {
		// Calls the superclass version directly, bypassing the rating check above so the dialog
		// does not reappear.
		super.onBackPressed();
	}

	@Override
	public void onCancel() {
		super.onBackPressed();
	}
}
