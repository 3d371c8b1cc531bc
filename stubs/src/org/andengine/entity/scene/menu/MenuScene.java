// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/** A click is a down and an up on the same visible item. */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private Sprite mDownItem;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		attachChild(pMenuItem);
		registerTouchArea((Sprite) pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out in a column in the middle of the camera. */
	public void buildAnimations() {
		float height = 0;
		for (Sprite item : mTouchAreas) {
			height += item.getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (Sprite item : mTouchAreas) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		Sprite hit = null;
		for (Sprite item : mTouchAreas) {
			if (item.isVisible() && item.contains(x, y)) {
				hit = item;
			}
		}
		if (pSceneTouchEvent.isActionDown()) {
			mDownItem = hit;
		} else if (pSceneTouchEvent.isActionUp()) {
			final boolean click = hit != null && hit == mDownItem && mOnMenuItemClickListener != null;
			mDownItem = null;
			if (click) {
				return mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) hit, x - hit.getX(), y - hit.getY());
			}
		}
		return hit != null;
	}
}
