// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens the asset under the base path for its size; a missing asset fails. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options size;
		try {
			size = BitmapTexture.readBounds(pContext.getAssets().open(path));
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + path, e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(path, pTextureX, pTextureY, size.outWidth, size.outHeight);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
	}
}
