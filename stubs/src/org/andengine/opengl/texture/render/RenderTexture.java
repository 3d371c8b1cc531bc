// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/** An offscreen texture of the given size; nothing is rendered into it here. */
public class RenderTexture implements ITexture {
	private final int mWidth;
	private final int mHeight;

	public RenderTexture(TextureManager pTextureManager, int pWidth, int pHeight, PixelFormat pPixelFormat) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
	}

	public void init(GLState pGLState) {
	}

	public void begin(GLState pGLState, boolean pFlipped, boolean pClear, Color pClearColor) {
	}

	public void end(GLState pGLState) {
	}

	public void destroy(GLState pGLState) {
	}
}
