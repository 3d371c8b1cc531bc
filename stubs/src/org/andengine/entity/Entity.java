// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private int mTag;
	private Object mUserData;
	private IEntity mParent;
	private float mScale = 1;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<ScaleModifier> mModifiers = new ArrayList<ScaleModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(int pTag) {
		mTag = pTag;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	public float getScaleX() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setAlpha(float pAlpha) {
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void registerEntityModifier(ScaleModifier pModifier) {
		mModifiers.add(pModifier);
	}

	/** Modifiers first, then the children; either may be changed by what runs here. */
	public void onUpdate(float pSecondsElapsed) {
		for (ScaleModifier modifier : new ArrayList<ScaleModifier>(mModifiers)) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mModifiers.remove(modifier);
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			((Entity) child).onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * No position or scale is applied around drawing here, unlike AndEngine, which pushes the
	 * entity's transformation onto the model-view matrix first.
	 */
	public void onDraw(GLState pGLState, Camera pCamera) {
		if (mVisible) {
			preDraw(pGLState, pCamera);
			draw(pGLState, pCamera);
			for (IEntity child : new ArrayList<IEntity>(mChildren)) {
				((Entity) child).onDraw(pGLState, pCamera);
			}
			// postDraw runs after the children here, so a shader bound in preDraw stays bound for
			// them; AndEngine calls postDraw before drawing the children in front.
			postDraw(pGLState, pCamera);
		}
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	protected void draw(GLState pGLState, Camera pCamera) {
	}

	protected void postDraw(GLState pGLState, Camera pCamera) {
	}
}
