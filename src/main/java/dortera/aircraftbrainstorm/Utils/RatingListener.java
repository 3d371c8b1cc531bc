/*
 * Callbacks for the rating dialog's two buttons, OK and Skip.
 */
package dortera.aircraftbrainstorm.Utils;

public interface RatingListener {
	public void onOK();
	public void onCancel();
}
