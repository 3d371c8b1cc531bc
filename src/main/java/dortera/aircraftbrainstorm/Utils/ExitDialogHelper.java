/*
 * Shows a quit dialog listing five choices and forwards the tapped one to the activity as an
 * ExitListener callback. The activity passed in must implement ExitListener, because each click
 * casts it. The switch index follows the order of the items array, so the two must change
 * together.
 */
package dortera.aircraftbrainstorm.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ExitDialogHelper {
	public static void doExitDlg(final Activity AGame) {
		final String[] items = { "Star rating", "OK", "Share with friends",
				"My Top Apps", "Search more games" };
		AlertDialog choiceDialog = new AlertDialog.Builder(AGame)
				.setIcon(android.R.drawable.btn_star)
				.setTitle("Quit")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						switch (whichButton) {
						case 0:
							((ExitListener)AGame).onRate();
							break;
						case 1:
							((ExitListener)AGame).onQuit();
							break;
						case 2:
							((ExitListener)AGame).onShare();
							break;
						case 3:
							((ExitListener)AGame).onMore();
							break;
						case 4:
							((ExitListener)AGame).onSearch();
							break;
						default:
							break;
						}
					}
				}).create();
		choiceDialog.show();		
	}
}
