// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	/** Nothing is held on a GPU here, so there is nothing to release. */
	default void unload() {
	}
}
