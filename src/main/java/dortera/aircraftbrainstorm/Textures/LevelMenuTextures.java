/*
 * Loads five level-menu images into one atlas, stacked in a single column so that image k
 * (counting from 0) sits at x 0, y k times MENU_HEIGHT. Other code reads the public regions once
 * loadMenuTextures has run, and that method needs Init first so mGame is set.
 */
package dortera.aircraftbrainstorm.Textures;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

import dortera.aircraftbrainstorm.GameConfig;

public class LevelMenuTextures extends TextureBase {

	public BitmapTextureAtlas mMenuTexture;
	public ITextureRegion mMenuL1TextureRegion;
	public ITextureRegion mMenuL2TextureRegion;
	public ITextureRegion mMenuL3TextureRegion;
	public ITextureRegion mMenuL4TextureRegion;
	public ITextureRegion mMenuL5TextureRegion;
	

	public void loadMenuTextures() {
		// Width is rounded from one image width and height from five image heights, because the
		// images share one column.
		int nWidth = GameConfig.GetNextPower2(GameConfig.MENU_WIDTH);
		int nHeight = GameConfig.GetNextPower2(GameConfig.MENU_HEIGHT * 5); //5 текстур
		this.mMenuTexture = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				nWidth, nHeight, TextureOptions.BILINEAR);
		this.mMenuL1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "dhsfik2cd600d8bbf74c1ba7e665c678653482.png", 0, 0);
		this.mMenuL2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "kfke04f2cced5314482be417084482a1378.png", 0, GameConfig.MENU_HEIGHT);
		// The third image starts at y = 2 * MENU_HEIGHT, directly below the first two rows.
		this.mMenuL3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "qli51e3401fff3f4721b6cffef683ad3dcb.png", 0, GameConfig.MENU_HEIGHT * 2);
		this.mMenuL4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "veczbilwbbbc712d81f4d49acb62edafeb3299cd5.png", 0, GameConfig.MENU_HEIGHT * 3);
		this.mMenuL5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this.mGame, "eoxpdproqe9de6aea3871474ba2a0b103b927a2e9.png", 0, GameConfig.MENU_HEIGHT * 4);
		
		// The atlas is loaded only after all five sources are added, so a single load uploads them
		// together.
		this.mMenuTexture.load();
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Expects loadMenuTextures to have run, because mMenuTexture is set only there.
		mMenuTexture.clearTextureAtlasSources();
		super.finalize();
	}
	

}
