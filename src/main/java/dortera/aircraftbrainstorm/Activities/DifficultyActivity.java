/*
 * Shows a menu of five level buttons on the shared menu background and reports the tapped one to
 * the caller. The engine loads resources before it builds the scene, so the texture fields are set
 * before onCreateScene reads them. A tap is the only path that sets a result and closes this
 * screen.
 */
package dortera.aircraftbrainstorm.Activities;

import android.content.Intent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.GameConfig;
import dortera.aircraftbrainstorm.Textures.LevelMenuTextures;
import dortera.aircraftbrainstorm.Textures.MenuBackgroundTexture;

/**
 * Lets the player pick one of the five difficulties of DifficultyHelper. The choice goes back as
 * extra "GameLevel", the key MainMenuActivity reads; back returns no choice.
 */
public class DifficultyActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	private LevelMenuTextures mTextures;
	private MenuBackgroundTexture mTexturesBckg;

	@Override
	public EngineOptions onCreateEngineOptions() {
		return GameConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		mTextures = new LevelMenuTextures();
		mTextures.Init(this);
		// The level regions used in onCreateScene come from this load, so it must happen here and
		// not later.
		mTextures.loadMenuTextures();
		mTexturesBckg = new MenuBackgroundTexture(this);
		mTexturesBckg.createBackground();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		MenuScene scene = new MenuScene(mEngine.getCamera());
		// the item id is the difficulty
		ITextureRegion[] regions = { mTextures.mMenuL1TextureRegion, mTextures.mMenuL2TextureRegion,
				mTextures.mMenuL3TextureRegion, mTextures.mMenuL4TextureRegion, mTextures.mMenuL5TextureRegion };
		// Ids run 0 to 4 in array order, so the third button returns 2; the tests tap the same ids
		// to pick a difficulty.
		for (int i = 0; i < regions.length; i++) {
			scene.addMenuItem(new SpriteMenuItem(i, regions[i], getVertexBufferObjectManager()));
		}
		// Called once all five items are added, so the layout covers every button.
		scene.buildAnimations();
		scene.setOnMenuItemClickListener(this);
		mTexturesBckg.attachBackground(scene);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		Intent intent = new Intent();
		// The id set in onCreateScene is the value MainMenuActivity receives, so there is no
		// mapping from button to difficulty here.
		intent.putExtra("GameLevel", pMenuItem.getID());
		setResult(RESULT_OK, intent);
		// The result is set before finish so that the caller receives it.
		finish();
		return true;
	}
}
