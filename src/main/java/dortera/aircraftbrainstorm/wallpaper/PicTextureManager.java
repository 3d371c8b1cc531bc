/*
 * Loads the wallpaper's textures: one atlas sized to the picture holds the current background
 * image, and a second 56 by 32 atlas holds three particle images. Init must run after construction
 * and before any getter, because it creates both atlases and every region. nextPic moves the
 * picture index on and calls createPic, which clears and reloads the same atlas in place. Regions
 * cut from that atlas's texture elsewhere therefore show the new image without being rebuilt.
 */
package dortera.aircraftbrainstorm.wallpaper;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

import dortera.aircraftbrainstorm.GameConfig;

public class PicTextureManager {
	private BitmapTextureAtlas txAtlas;
	private ITextureRegion pictureRegion;
	private int picIdx = 1;
	private BaseLiveWallpaperService mGame;
	
	public PicTextureManager(BaseLiveWallpaperService game) 
	{
		this.mGame = game;
		// The factory's asset base path is global, so from here on every createFromAsset name
		// resolves under gfx/ in the assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}
	
	public void Init()
	{
		txAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), GameConfig.PIC_WIDTH, GameConfig.PIC_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		createPic(false);
		// Offsets 0, 8 and 24 across a 56-pixel-wide atlas leave 8, 16 and 32 pixel columns for
		// the three particle images.
		mBitmapTextureAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), 56, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mGame, "bhjf8f268220fa2345af8e0207b3865d39f2.png", 0, 0);
		mParticleTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mGame, "efmuocipu9c1e9a9df14942e8a13109de5cf111f8.png", 8, 0);
		mParticleTextureRegion16 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mGame, "uhczxusr5b872e2b622a478cbd526063f9e10f41.png", 24, 0);

		mBitmapTextureAtlas.load();
	}		
	
	@Override
	protected void finalize() throws Throwable 
	{
		mGame = null;
		super.finalize();
	}

	public void createPic(boolean doClear)
	{
		if(doClear)
		{
			// Clearing first drops the previous picture's source, so only the new one is uploaded
			// at 0,0 by the load below.
			txAtlas.clearTextureAtlasSources();
		}
		pictureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(txAtlas, mGame, "wpl0d144f6758c04be4a3c64c08ea7d74af-" + String.valueOf(picIdx) + ".png", 0, 0);
		txAtlas.load();
	}
	
	public void nextPic() 
	{
		// Cycles 1 through GameConfig.levels and then wraps; with levels 3 the sequence is 1, 2,
		// 3, 1.
		if(picIdx < GameConfig.levels)
			picIdx++;
		else picIdx = 1;
		createPic(true);
	}
	
	public ITextureRegion getTxR() 
	{
		return pictureRegion;
	}

	private ITextureRegion mParticleTextureRegion;
	private ITextureRegion mParticleTextureRegion4;
	private ITextureRegion mParticleTextureRegion16;
	private BitmapTextureAtlas mBitmapTextureAtlas;

	public ITextureRegion getmParticleTextureRegion() {
		return mParticleTextureRegion;
	}
	public ITextureRegion getmParticleTextureRegion4() {
		return mParticleTextureRegion4;
	}
	public ITextureRegion getmParticleTextureRegion16() {
		return mParticleTextureRegion16;
	}
}
