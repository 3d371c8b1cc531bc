// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	public void add(Music pMusic) {
		mMusics.add(pMusic);
	}

	public List<Music> getMusics() {
		return mMusics;
	}
}
