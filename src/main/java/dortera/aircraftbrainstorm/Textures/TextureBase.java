/*
 * Holds the activity for the texture loader subclasses. Init must run before their load methods,
 * and it also points the static asset factory at gfx/.
 */
package dortera.aircraftbrainstorm.Textures;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class TextureBase {
	protected BaseGameActivity mGame;
	
	public void Init(BaseGameActivity AGame) {
		this.mGame = AGame;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");		
	}

	@Override
	protected void finalize() throws Throwable {
		this.mGame = null;
		super.finalize();
	}
}
