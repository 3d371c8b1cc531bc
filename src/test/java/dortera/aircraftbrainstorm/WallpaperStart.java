/*
 * Creates the wallpaper service and takes its engine through creation, surface creation and
 * becoming visible, with null holders. It lets 200 ms of looper time pass so the engine can tick.
 * It then prints how many scene children are sprites, whether each particle system spawns, the
 * first tile's size and picture sources, and whether the engine runs. It asserts nothing.
 */
package dortera.aircraftbrainstorm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dortera.aircraftbrainstorm.wallpaper.RippleWallpaperGame;

/** Starts the live wallpaper as the picker does and prints its scene after a few frames. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	@Test
	public void start() {
		RippleWallpaperGame service = Robolectric.buildService(RippleWallpaperGame.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Scene scene = service.getEngine().getScene();
		int tiles = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof Sprite) {
				tiles++;
			} else if (child instanceof SpriteParticleSystem) {
				System.out.println("snow layer, spawning: " + ((SpriteParticleSystem) child).isParticlesSpawnEnabled());
			}
		}
		// Assumes the scene's first child is a Sprite, which the counting loop above does not
		// check.
		Sprite tile = (Sprite) scene.getChildByIndex(0);
		System.out.println(tiles + " tiles of " + tile.getWidth() + "x" + tile.getHeight() + " from picture "
				+ ((BitmapTextureAtlas) tile.getTextureRegion().getTexture()).getTextureAtlasSources());
		System.out.println("engine running: " + service.getEngine().isRunning());
	}
}
