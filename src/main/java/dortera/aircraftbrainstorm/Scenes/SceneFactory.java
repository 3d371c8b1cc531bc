package dortera.aircraftbrainstorm.Scenes;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.opengl.texture.region.ITextureRegion;

import dortera.aircraftbrainstorm.Activities.MainMenuActivity;

/**
 * Builds the main menu's scenes from the textures that MainMenuActivity has loaded.
 */
public class SceneFactory {
	/**
	 * Child 0 is the splash sprite, which MainMenuActivity detaches when it leaves the splash.
	 */
	public static Scene GetSplash(MainMenuActivity AGame) {
		Scene scene = new Scene();
		scene.attachChild(AGame.getmTextures().getSplash());
		return scene;
	}

	/**
	 * Continue is added first, so it is child 0; it is shown only when a saved game exists.
	 */
	public static MenuScene getScene(MainMenuActivity AGame, boolean AHasGame) {
		MenuScene scene = new MenuScene(AGame.getCamera());
		addItem(AGame, scene, MainMenuActivity.MENU_CONTINUE, AGame.getmTextures().mMenuContinueTextureRegion).setVisible(AHasGame);
		addItem(AGame, scene, MainMenuActivity.MENU_NEWGAME, AGame.getmTextures().mMenuNewGameTextureRegion);
		addItem(AGame, scene, MainMenuActivity.MENU_OPTIONS, AGame.getmTextures().mMenuOptionsTextureRegion);
		addItem(AGame, scene, MainMenuActivity.MENU_WP, AGame.getmTextures().mMenuWPTextureRegion);
		addItem(AGame, scene, MainMenuActivity.MENU_MORE, AGame.getmTextures().mMenuMoreTextureRegion);
		addItem(AGame, scene, MainMenuActivity.MENU_LIKE, AGame.getmTextures().mMenuLikeTextureRegion);
		addItem(AGame, scene, MainMenuActivity.MENU_RATE, AGame.getmTextures().mMenuRateTextureRegion);
		scene.buildAnimations();
		scene.setOnMenuItemClickListener(AGame);
		return scene;
	}

	private static IMenuItem addItem(MainMenuActivity AGame, MenuScene AScene, int AId, ITextureRegion ARegion) {
		IMenuItem item = new SpriteMenuItem(AId, ARegion, AGame.getVertexBufferObjectManager());
		AScene.addMenuItem(item);
		return item;
	}
}
