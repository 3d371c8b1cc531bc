// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.camera;

/** The surface is taken to be the camera's size, so touches come in scene coordinates. */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getSurfaceWidth() {
		return (int) mWidth;
	}

	public int getSurfaceHeight() {
		return (int) mHeight;
	}
}
