package dortera.aircraftbrainstorm.Textures;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

import dortera.aircraftbrainstorm.GameConfig;

/**
 * Holds the four menu button images in a single atlas, one above the other, each MENU_HEIGHT tall.
 */
public class MenuTextures extends TextureBase {
	// ====================================================
	// VARIABLES
	// ====================================================
	public BitmapTextureAtlas mMenuTexture;
	public ITextureRegion mMenuNextTextureRegion;
	public ITextureRegion mMenuRateTextureRegion;
	public ITextureRegion mMenuMoreTextureRegion;
	public ITextureRegion mMenuLikeTextureRegion;
	// ====================================================
	// METHODS
	// ====================================================
	// Four menu images stacked vertically in one atlas
	public void loadTextures() {
		// Atlas height has room for four stacked images; if MENU_HEIGHT were 100, GetNextPower2
		// would be given 400.
		mMenuTexture = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				GameConfig.GetNextPower2(GameConfig.MENU_WIDTH),
				GameConfig.GetNextPower2(GameConfig.MENU_HEIGHT * 4),
				TextureOptions.BILINEAR);

		this.mMenuNextTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"qrxhjdhlde72a7740cf594536bc6e29c1c4426b73.png", 0, 0);
		
		// Y offsets 0, H, 2H, 3H keep the regions from overlapping; a new image needs another slot
		// and a taller atlas.
		this.mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"ybkee24ab47ec6648bd9165c47c78f565fc.png", 0, GameConfig.MENU_HEIGHT);
		
		this.mMenuMoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"eqdi9d110b8640a2432cb0a821db4778f411.png", 0, GameConfig.MENU_HEIGHT * 2);

		this.mMenuLikeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuTexture, this.mGame,
						"zgadkew8b1c40505ba14dd789d8daf0fa12c7b9.png", 0, GameConfig.MENU_HEIGHT * 3);
		
		// Load only after all four regions are placed on the atlas.
		this.mMenuTexture.load();
	}

	// ====================================================
	@Override
	protected void finalize() throws Throwable {
		this.mMenuTexture.clearTextureAtlasSources();
		super.finalize();
	}
}
