// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.util;

/** No GL state is kept: every call but the matrix getter is a no-op. */
public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[16];

	public void enableDither() {
	}

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void orthoProjectionGLMatrixf(float pLeft, float pRight, float pBottom, float pTop, float pZNear, float pZFar) {
	}

	public float[] getModelViewProjectionGLMatrix() {
		return mModelViewProjectionGLMatrix;
	}
}
