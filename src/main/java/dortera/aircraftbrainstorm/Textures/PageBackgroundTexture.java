/*
 * Supplies a page background drawn from the origin of one atlas and set on a scene as a sprite
 * background. The image is either the numbered page image for the current index or the fixed
 * picture named at construction. createBackground must come first, because it builds the atlas and
 * region used by the other methods and by finalize.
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
import org.andengine.util.color.Color;

import dortera.aircraftbrainstorm.GameConfig;

public class PageBackgroundTexture {
	private BitmapTextureAtlas mBckgAtlas;
	private TextureRegion mBckgRegion;
	private int currIndex = 0;
	private BaseGameActivity mGame;
	private String picName;

	public PageBackgroundTexture(BaseGameActivity AGame, String APicName) {
		this.mGame = AGame;
		this.picName = APicName;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}
	
	@Override
	protected void finalize() throws Throwable {
		mBckgAtlas.clearTextureAtlasSources();
		mGame = null;
		super.finalize();
	}	
	
	public static String getPageFileName(int AIdx) {
		String res = "wpl0d144f6758c04be4a3c64c08ea7d74af";
		// The suffix is the index plus one, so index 0 yields the name ending in -1.png and index
		// 4 the name ending in -5.png.
		res = res + "-" + (AIdx+1) + ".png"; 
		return res;
	}
	
	private String getCurrentPageFileName() {
		return getPageFileName(this.currIndex); 
	}
	
	private void loadBckg(boolean ABack) {
		// True picks the numbered page for currIndex; false picks the picture name given to the
		// constructor.
		if(ABack) {
			this.mBckgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBckgAtlas, this.mGame, getCurrentPageFileName(), 0, 0);
		} else {
			this.mBckgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBckgAtlas, this.mGame, this.picName, 0, 0);
		}
	}
	
	//AIdx это номер страницы в книге, а не номер файла
	public void createBackground(int AIdx, boolean ABack) {
		// Set before loadBckg, which reads it through getCurrentPageFileName.
		this.currIndex = AIdx;
		
		int nWidth = GameConfig.GetNextPower2(GameConfig.PIC_WIDTH);
		int nHeight = GameConfig.GetNextPower2(GameConfig.PIC_HEIGHT);
		
		this.mBckgAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(),
				 nWidth, nHeight, TextureOptions.NEAREST);
				
		loadBckg(ABack);
		
		this.mBckgAtlas.load();
	}
	
	public void attachBackground(Scene AScene, boolean AVisible) {
		Sprite bckgSprite = new Sprite(0, 0, this.mBckgRegion,  this.mGame.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(bckgSprite);
		// When visible, the background uses a fixed opaque colour; otherwise the colour is fully
		// transparent.
		if(AVisible) {
			bg.setColor(0.8039216f, 0.7882353f, 0.7882353f);
		} else {
			bg.setColor(Color.TRANSPARENT);
		}
		AScene.setBackground(bg);		
	}

	public void ChangeBackground(int AIdx) {
		// An unchanged index returns at once. A new index clears the atlas and adds that page's
		// image at the origin, but the returned region is not stored in mBckgRegion.
		if(this.currIndex != AIdx) {
			this.currIndex = AIdx;
			this.mBckgAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBckgAtlas, this.mGame, getCurrentPageFileName(), 0, 0);
		} 
	}
	
	public void SwitchBckg(boolean ABack) {
		// Clearing first leaves only the chosen image at the origin; loadBckg then stores a fresh
		// region.
		this.mBckgAtlas.clearTextureAtlasSources();
		loadBckg(ABack);
	}
}
