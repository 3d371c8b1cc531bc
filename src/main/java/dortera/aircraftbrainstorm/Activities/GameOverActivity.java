/*
 * Shows a four-item menu after a completed level and toasts which level and difficulty were done,
 * both read from the intent. Only Next and back close the screen, and each sets the continue flag
 * as the result. Rate, More and Like start other activities through the helpers and keep this menu
 * open.
 */
package dortera.aircraftbrainstorm.Activities;

import android.content.Intent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.GameConfig;
import dortera.aircraftbrainstorm.Textures.MenuBackgroundTexture;
import dortera.aircraftbrainstorm.Textures.MenuTextures;
import dortera.aircraftbrainstorm.Utils.DifficultyHelper;
import dortera.aircraftbrainstorm.Utils.GamePrefs;
import dortera.aircraftbrainstorm.Utils.RateMoreHelper;
import dortera.aircraftbrainstorm.Utils.ShareHelper;

/**
 * Shown after a completed level. Next returns "continue" = true, which sends the player to the
 * difficulty screen; back returns "continue" = false.
 */
public class GameOverActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * The ids follow the order in which onCreateScene adds the items, so the tests tap 0 for Next
	 * through 3 for Like.
	 */
	private static final int MENU_NEXT = 0;
	private static final int MENU_RATE = 1;
	private static final int MENU_MORE = 2;
	private static final int MENU_LIKE = 3;

	private MenuTextures mTextures;
	private MenuBackgroundTexture mTexturesBckg;

	@Override
	public EngineOptions onCreateEngineOptions() {
		return GameConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		mTextures = new MenuTextures();
		mTextures.Init(this);
		mTextures.loadTextures();
		mTexturesBckg = new MenuBackgroundTexture(this);
		mTexturesBckg.createBackground();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		MenuScene scene = new MenuScene(mEngine.getCamera());
		scene.addMenuItem(new SpriteMenuItem(MENU_NEXT, mTextures.mMenuNextTextureRegion, getVertexBufferObjectManager()));
		scene.addMenuItem(new SpriteMenuItem(MENU_RATE, mTextures.mMenuRateTextureRegion, getVertexBufferObjectManager()));
		scene.addMenuItem(new SpriteMenuItem(MENU_MORE, mTextures.mMenuMoreTextureRegion, getVertexBufferObjectManager()));
		scene.addMenuItem(new SpriteMenuItem(MENU_LIKE, mTextures.mMenuLikeTextureRegion, getVertexBufferObjectManager()));
		scene.buildAnimations();
		scene.setOnMenuItemClickListener(this);
		mTexturesBckg.attachBackground(scene);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// tell which level was completed on which difficulty
		int level = getIntent().getIntExtra(GamePrefs.cGameLevel, 0);
		int diff = getIntent().getIntExtra(GamePrefs.cGameDiff, 0);
		// The level index is zero-based, so level 4 is shown as "Level 5".
		toastOnUIThread("Level " + (level + 1) + " completed on " + DifficultyHelper.getDifficultyName(diff));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXT:
			// The result is set before finish, so the caller receives continue = true.
			setContinue(true);
			finish();
			break;
		case MENU_RATE:
			// Rate, More and Like return true without finishing, so the menu stays up when the
			// player comes back.
			RateMoreHelper.rateApp(this);
			break;
		case MENU_MORE:
			RateMoreHelper.GetMore(this);
			break;
		case MENU_LIKE:
			ShareHelper.doShare(this);
			break;
		default:
			// An unknown id is reported as unhandled.
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// The result has to be in place before super.onBackPressed finishes the activity.
		setContinue(false);
		super.onBackPressed();
	}

	private void setContinue(boolean AContinue) {
		// Each call builds a new intent that replaces any earlier result. RESULT_OK is used for
		// both answers, so only the extra carries the choice.
		Intent intent = new Intent();
		intent.putExtra(GamePrefs.cContinue, AContinue);
		setResult(RESULT_OK, intent);
	}
}
