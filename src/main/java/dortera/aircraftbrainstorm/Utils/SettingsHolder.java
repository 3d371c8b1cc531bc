/*
 * Settings an activity exposes so GamePrefs can load and save them. getSharedPreferences matches
 * Context's signature, so an Activity can satisfy it without extra code.
 */
package dortera.aircraftbrainstorm.Utils;

import android.content.SharedPreferences;

public interface SettingsHolder {
	int getGameLevel();
	void setGameLevel(int ALevel);
	int getGameDiff();
	void setGameDiff(int ADiff);
	boolean getGameMusic();
	void setGameMusic(boolean AMusic);	
	boolean getGameSounds();
	void setGameSounds(boolean ASound);
	boolean getGameBack();
	void setGameBack(boolean ABack);
	boolean getGameVibro();
	void setGameVibro(boolean AVibro);
    public SharedPreferences getSharedPreferences(String name, int mode);
}
