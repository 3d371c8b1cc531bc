/*
 * Callbacks the quit dialog invokes, one for each list entry.
 */
package dortera.aircraftbrainstorm.Utils;

public interface ExitListener {
	public void onRate();
	public void onQuit();
	public void onShare();
	public void onMore();
	public void onSearch();
}
