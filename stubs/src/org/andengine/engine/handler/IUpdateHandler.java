// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
