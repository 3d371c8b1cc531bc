// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity;

public interface IEntity {
	boolean isVisible();

	void setVisible(boolean pVisible);

	IEntity getParent();

	void setParent(IEntity pParent);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	Object getUserData();

	void setUserData(Object pUserData);
}
