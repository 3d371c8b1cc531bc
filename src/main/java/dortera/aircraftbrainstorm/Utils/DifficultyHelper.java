/*
 * Maps a difficulty index from 0 to 4 to a display name and to a minimum distance that shrinks as
 * difficulty rises. Any other index gets "???" and the default distance of 100.
 */
package dortera.aircraftbrainstorm.Utils;

public class DifficultyHelper {
	public static String getDifficultyName(int AGameDiff) {
		String result = "???";
		switch (AGameDiff) {
		case 0:
			result = "Baby";
			break;
		case 1:
			result = "Easy";
			break;
		case 2:
			result = "Normal";
			break;
		case 3:
			result = "Hard";
			break;
		case 4:
			result = "Very hard";
			break;
		default:
			break;
		}
		return result;
	}
	
	public static int getMinDistance(int AGameDiff) {
		// Index 2 and unknown indexes both give 100.
		int dMin = 100;
		switch (AGameDiff) {
		case 0:
			dMin = 200;
			break;
		case 1:
			dMin = 130;
			break;
		case 2:
			dMin = 100;
			break;
		case 3:
			dMin = 70;
			break;
		case 4:
			dMin = 50;
			break;
		default:
			break;
		}
		return dMin;
	}
}
