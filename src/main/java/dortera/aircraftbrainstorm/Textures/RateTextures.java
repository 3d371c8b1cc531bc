/*
 * Packs the rate and skip images side by side in one atlas, with rate at x 0 and skip starting at
 * x RATE_WIDTH. Init must run before loadRateTextures so mGame is set.
 */
package dortera.aircraftbrainstorm.Textures;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

import dortera.aircraftbrainstorm.GameConfig;

public class RateTextures extends TextureBase {

	private BitmapTextureAtlas mAtlas;

	public ITextureRegion mtxRate;
	public ITextureRegion mtxSkip;
	
	
	public void loadRateTextures() {
		//необходима степень 2
		int atlasWidth = GameConfig.GetNextPower2(GameConfig.RATE_WIDTH + GameConfig.SKIPRATE_WIDTH);
		// Height is taken from the rate image only, so the skip image fits only when its height is
		// within this rounded value.
		int atlasHeight = GameConfig.GetNextPower2(GameConfig.RATE_HEIGHT);
		
		this.mAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				atlasWidth, atlasHeight, TextureOptions.BILINEAR);
		this.mtxRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAtlas, this.mGame, "hpdu9532654c2cb14819b9e12399e8dd3b71.png", 0, 0);
		this.mtxSkip = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAtlas, this.mGame, "njdaluoac2d78b6de0049bf8c33e8c655d618ed.png",
				GameConfig.RATE_WIDTH, 0);
		
		this.mAtlas.load();
	}
}
