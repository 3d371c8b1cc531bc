/*
 * Wraps two AndEngine Music objects for one game activity: a looping background track and a
 * one-shot click sound. Init must run before loadMusic, because loading uses the stored activity's
 * music manager. Pause, resume and destroy act only on the background track, and they do nothing
 * when it was never loaded.
 */
package dortera.aircraftbrainstorm.Textures;

import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class MusicHelper {

	private BaseGameActivity mGame;
	private Music mMusic;
	private Music mClick;

	public void Init(BaseGameActivity AGame) {
		this.mGame = AGame;
	}

	public void loadMusic() {
		// The asset names below are resolved under mfx/ in the assets folder.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(mGame.getMusicManager(), mGame,
					"cjdvtvgda97d967b333ac4521b1ef147b1b8bc8cc.ogg");
			this.mMusic.setLooping(true);
			
			this.mClick = MusicFactory.createMusicFromAsset(mGame.getMusicManager(), mGame,
					"hajhw771bad5ba5154d0082953b09e9c011a4.ogg");
			this.mClick.setLooping(false);
			
		} catch (final IOException e) {
			Log.e("puzzle", e.getMessage());
		}
	}
	
	public void DestroyMusic() {
		if (this.mMusic != null) {
			this.mMusic.release();
		}
	}

	public void PauseMusic() {
		if (this.mMusic != null) {
			if (this.mMusic.isPlaying()) {
				this.mMusic.pause();
			}
		}
	}

	public void ResumeMusic() {
		if (this.mMusic != null) {
			if (!this.mMusic.isPlaying()) {
				this.mMusic.play();
			}
		}
	}
	
	/**
	 * Requires loadMusic to have created the click sound, since this method has no null guard.
	 */
	public void Click() {
		this.mClick.play();
	}
}
