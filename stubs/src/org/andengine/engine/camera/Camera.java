// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.camera;

/**
 * The surface is taken to be the camera's size, so touches come in scene coordinates, until a
 * wallpaper surface reports its own size.
 */
public class Camera {
	private final float mWidth;
	private final float mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mSurfaceWidth = (int) pWidth;
		mSurfaceHeight = (int) pHeight;
	}

	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}
}
