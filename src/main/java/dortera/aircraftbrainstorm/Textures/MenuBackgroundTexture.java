/*
 * Builds the main menu backdrop: one picture placed at the origin of an atlas sized from the
 * picture dimensions, then wrapped in a sprite and set as a scene's background. The activity comes
 * in through the constructor, not through TextureBase. createBackground must run before
 * attachBackground, which reads the region, and before finalize, which reads the atlas.
 */
package dortera.aircraftbrainstorm.Textures;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.GameConfig;

public class MenuBackgroundTexture {

	private BitmapTextureAtlas mBckgMenuAtlas;
	private TextureRegion mBckgMenuRegion;
	
	
	private BaseGameActivity mGame;

	
	@Override
	protected void finalize() throws Throwable {
		mBckgMenuAtlas.clearTextureAtlasSources();
		mGame = null;
		super.finalize();
	}
	
	public MenuBackgroundTexture(BaseGameActivity AGame) {
		this.mGame = AGame;
		// The factory's asset base path is static, so this setting also applies to every later
		// createFromAsset call in the program.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}

	public void createBackground() {
		int nWidth = GameConfig.GetNextPower2(GameConfig.PIC_WIDTH);
		int nHeight = GameConfig.GetNextPower2(GameConfig.PIC_HEIGHT);
		
		this.mBckgMenuAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				 nWidth, nHeight, TextureOptions.NEAREST);
		this.mBckgMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBckgMenuAtlas, this.mGame, "awkofyww90ca5cdde077466f87bb9f2fbc7ac92e.png", 0, 0);

		this.mBckgMenuAtlas.load();
	}
	
	public void attachBackground(Scene AScene) {
		// Each call builds a new sprite and background; all of them share the one region.
		Sprite bckgSprite = new Sprite(0, 0, this.mBckgMenuRegion,  this.mGame.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(bckgSprite);
		AScene.setBackground(bg);
	}
}
