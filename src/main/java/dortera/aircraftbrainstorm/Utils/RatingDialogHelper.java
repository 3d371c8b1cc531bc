/*
 * Builds and shows a dialog asking the user to rate the app, with an image banner above OK and
 * Skip buttons. The passed activity must implement RatingListener, because both buttons cast it.
 * OK first opens the rating page through RateMoreHelper and then reports onOK, while Skip only
 * reports onCancel.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dortera.aircraftbrainstorm.R;

public class RatingDialogHelper {
	public static void doRatingDlg(final Activity AGame) {
		RelativeLayout appLayout = new RelativeLayout(AGame);
		ImageView img = new ImageView(AGame);
		//set to FIT_XY to autoheight it
		//or set it to FIT_CENTER to wrap it by the picture's borders
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setBackgroundResource(R.drawable.jstzgun07dd634eb68043538ba3e34de69d9484);

		img.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		appLayout.addView(img);

		// Scale the minimum size by the screen density
		DisplayMetrics dm = AGame.getResources().getDisplayMetrics();

		float density = dm.density;
		int minHeightDp = 80;
		int minWidthDp = 320;
		// Converts 80 by 320 dp to pixels, so at density 2.0 this gives 160 px high and 640 px
		// wide. Height adds 0.5 so it rounds to the nearest pixel, while width is simply
		// truncated.
		int h = (int) (0.5f + minHeightDp * density);
		int w = (int) (minWidthDp * density);
		appLayout.setMinimumHeight(h);
		appLayout.setMinimumWidth(w);

		AlertDialog ad = new AlertDialog.Builder(AGame)
				.setTitle("If you like, please review and comment")
				.setView(appLayout)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								RateMoreHelper.rateApp(AGame);
								((RatingListener) AGame).onOK();
							}
						})
				.setNegativeButton("Skip",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								((RatingListener) AGame).onCancel();
							}
						}).create();

		ad.show();		
	}
}
