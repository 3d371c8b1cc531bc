/*
 * Manages in-game graphics: a small atlas with one clock image, and a full texture reloaded from a
 * numbered page asset when the colour index changes. Init from the base class must run first so
 * mGame is set, and createAtlases must run before loadClockTexture.
 */
package dortera.aircraftbrainstorm.Textures;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

import dortera.aircraftbrainstorm.GameConfig;

public class GameTextures extends TextureBase { 
	private BitmapTextureAtlas mGameAtlas;
	public TextureRegion mClockTexture;
	public ITexture mClrTexture;
	
	private int currIdx = 0;

	public GameTextures() {
	}
	
	public void createAtlases() {
		this.mGameAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				 GameConfig.GetNextPower2(30), GameConfig.GetNextPower2(30), TextureOptions.NEAREST);
		
	}
	
	public void loadClockTexture() {
		this.mClockTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mGameAtlas, this.mGame, "vmiwdlfr54553033fcd04d0db725b57a76c9c8fa.png", 0, 0);

		this.mGameAtlas.load();
	}

	public Rectangle GetMoveRect() {
		// Builds a new 50 by 50 rectangle at (10, 10) on each call, coloured yellow by the RGB
		// values (1, 1, 0).
		Rectangle moveRect = new Rectangle(10, 10, 50, 50, this.mGame.getVertexBufferObjectManager());
		moveRect.setColor(1, 1, 0);
		return moveRect;
	}

	public void loadColorTexture(final int AIdx) {
		this.currIdx = AIdx;
		try {
			// The old texture is unloaded before its reference is replaced, so only one colour
			// texture stays loaded.
			if (mClrTexture != null) mClrTexture.unload();
			mClrTexture = new BitmapTexture(this.mGame.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							// Uses the same file naming as the page backgrounds: index 2 opens
							// gfx/ plus the name ending in -3.png.
							return mGame.getAssets().open("gfx/" + PageBackgroundTexture.getPageFileName(AIdx));
						}
					},
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mClrTexture.load();
		} catch (IOException e) {
			Log.e("puzzle", e.getMessage());
		}
	}
	
	public void changeColorBig(int AIdx) {
		// A fresh instance has currIdx 0, so changeColorBig(0) returns without loading anything;
		// the first load has to go through loadColorTexture.
		if(this.currIdx != AIdx) {
			this.currIdx = AIdx;
			this.loadColorTexture(AIdx);			
		}
	}

}
