// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Takes its size from its region; a shader program set on it is bound while it draws. */
public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;
	private ShaderProgram mShaderProgram;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setShaderProgram(ShaderProgram pShaderProgram) {
		mShaderProgram = pShaderProgram;
	}

	public boolean contains(float pX, float pY) {
		return pX >= mX && pX <= mX + mWidth && pY >= mY && pY <= mY + mHeight;
	}

	/** Called by the scene for a touch inside a registered touch area; true takes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public void dispose() {
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		if (mShaderProgram != null) {
			mShaderProgram.bind(pGLState, null);
		}
	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
		if (mShaderProgram != null) {
			mShaderProgram.unbind(pGLState);
		}
	}
}
