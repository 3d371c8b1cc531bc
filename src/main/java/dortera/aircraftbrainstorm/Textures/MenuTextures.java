/*
 * Loads the start-up splash picture into its own atlas, and the menu button images into a second
 * atlas that holds one image per MENU_HEIGHT row in a single column. getSplash wraps the splash
 * region in a fresh sprite that turns on dithering before it draws. loadMenuTextures and
 * loadTextures both fill mMenuTexture, each with a different button set and row order. The regions
 * a caller reads therefore depend on which of the two ran last.
 */
package dortera.aircraftbrainstorm.Textures;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

import dortera.aircraftbrainstorm.GameConfig;

/**
 * Call Init before the load methods. finalize expects both loadSplashTexture and loadMenuTextures
 * to have run. loadTextures puts the four game-over buttons on mMenuTexture instead of the seven
 * menu buttons, so an instance uses one of the two.
 */
public class MenuTextures extends TextureBase {

	public BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Holds whichever atlas loadMenuTextures or loadTextures built most recently.
	 */
	public BitmapTextureAtlas mMenuTexture;
	
	public ITextureRegion splashTextureRegion;
	public ITextureRegion mMenuNewGameTextureRegion;
	public ITextureRegion mMenuContinueTextureRegion;
	public ITextureRegion mMenuOptionsTextureRegion;
	public ITextureRegion mMenuWPTextureRegion;
	/**
	 * Both load methods reassign the more, like and rate regions, and the two layouts place them
	 * on different rows.
	 */
	public ITextureRegion mMenuMoreTextureRegion;
	public ITextureRegion mMenuLikeTextureRegion;
	public ITextureRegion mMenuRateTextureRegion;
	/**
	 * Set only by loadTextures; it stays null if only loadMenuTextures has run.
	 */
	public ITextureRegion mMenuNextTextureRegion;
	
	

	public void loadSplashTexture() {
		// The atlas is sized from the splash dimensions, and the image goes at its origin.
		int nWidth = GameConfig.GetNextPower2(GameConfig.SPLASH_WIDTH);
		int nHeight = GameConfig.GetNextPower2(GameConfig.SPLASH_HEIGHT);
		this.splashTextureAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				nWidth, nHeight, TextureOptions.BILINEAR);
		this.splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this.mGame, "wvzgdkob02ba82ae5498465d9871fadec8960de1.png", 0, 0);

		this.splashTextureAtlas.load();
	};
	
	public Sprite getSplash() {
		// Each call returns a new sprite from an anonymous subclass; all of them share
		// splashTextureRegion, so loadSplashTexture must have run first.
		return new Sprite(0, 0, this.splashTextureRegion, mGame.getVertexBufferObjectManager()) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) 
            {
                    super.preDraw(pGLState, pCamera);
                    // Runs after super.preDraw, so dithering is switched on in the GL state just
                    // before this sprite is drawn.
                    pGLState.enableDither(); 
            }
		};
	}
	
	public void loadMenuTextures() {
		int nWidth = GameConfig.GetNextPower2(GameConfig.MENU_WIDTH);
		int nHeight = GameConfig.GetNextPower2(GameConfig.MENU_HEIGHT * 7); //7 текстур
		this.mMenuTexture = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				nWidth, nHeight, TextureOptions.BILINEAR);
		// Button k (counting from 0) goes at y = k * MENU_HEIGHT, so the rate image on row 6
		// starts at 6 * MENU_HEIGHT and fills the last of the seven rows.
		this.mMenuNewGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "gykzc0a8f5de5a0f748b2bc638f8197b06277.png", 0, 0);
		this.mMenuContinueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "czmvypypvcf5c2df0b457400188734dcbbe936cb8.png", 0, GameConfig.MENU_HEIGHT);
		this.mMenuOptionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "cacgn6ee2ca2060704853afeead469ece0099.png", 0, GameConfig.MENU_HEIGHT * 2);
		this.mMenuWPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "atvjaj0457a554399e4c63a313b39d17eb87b4.png", 0, GameConfig.MENU_HEIGHT * 3);
		this.mMenuMoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "eqdi9d110b8640a2432cb0a821db4778f411.png", 0, GameConfig.MENU_HEIGHT * 4);
		this.mMenuLikeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "zgadkew8b1c40505ba14dd789d8daf0fa12c7b9.png", 0, GameConfig.MENU_HEIGHT * 5);
		this.mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "ybkee24ab47ec6648bd9165c47c78f565fc.png", 0, GameConfig.MENU_HEIGHT * 6);
		
		this.mMenuTexture.load();
	}
	
	// Four menu images stacked vertically in one atlas
	public void loadTextures() {
		// A new atlas replaces mMenuTexture; regions made earlier by loadMenuTextures still point
		// at the previous atlas object.
		mMenuTexture = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				GameConfig.GetNextPower2(GameConfig.MENU_WIDTH),
				GameConfig.GetNextPower2(GameConfig.MENU_HEIGHT * 4),
				TextureOptions.BILINEAR);

		// Rows here are next 0, rate 1, more 2 and like 3. The rate, more and like asset files are
		// the same ones loadMenuTextures uses, placed at new offsets.
		this.mMenuNextTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"qrxhjdhlde72a7740cf594536bc6e29c1c4426b73.png", 0, 0);
		
		this.mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"ybkee24ab47ec6648bd9165c47c78f565fc.png", 0, GameConfig.MENU_HEIGHT);
		
		this.mMenuMoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"eqdi9d110b8640a2432cb0a821db4778f411.png", 0, GameConfig.MENU_HEIGHT * 2);

		this.mMenuLikeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"zgadkew8b1c40505ba14dd789d8daf0fa12c7b9.png", 0, GameConfig.MENU_HEIGHT * 3);
		
		this.mMenuTexture.load();
	}


	@Override
	protected void finalize() throws Throwable {
		splashTextureAtlas.clearTextureAtlasSources();
		mMenuTexture.clearTextureAtlasSources();
		super.finalize();
	}
	

}
