/*
 * Robolectric tests of the live wallpaper: picture tiling, snow, the ripple uniforms, the picture
 * period and the WP_PREFS settings. A GLES20 shadow records the last uniform values, and start
 * runs the engine lifecycle. Each 16 ms of looper time is one engine step of 1/60 s.
 */
package dortera.aircraftbrainstorm.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import java.time.Duration;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RippleWallpaperGameTest.GL.class)
public class RippleWallpaperGameTest {
	/** Records what reaches the ripple shader's uniforms. */
	@Implements(GLES20.class)
	public static class GL {
		/**
		 * t holds the location and values of the last glUniform2f call, r those of the last
		 * glUniform4f call.
		 */
		static float[] t, r;
		@Implementation
		protected static void glUniform2f(int l, float x, float y) { t = new float[] {l, x, y}; }
		@Implementation
		protected static void glUniform4f(int l, float x, float y, float z, float w) { r = new float[] {l, x, y, z, w}; }
	}

	static final String PIC = "[gfx/wpl0d144f6758c04be4a3c64c08ea7d74af-";
	RippleWallpaperGame g;
	WallpaperService.Engine e;

	/** As the wallpaper picker does. */
	void start() {
		g = Robolectric.buildService(RippleWallpaperGame.class).create().get();
		e = g.onCreateEngine();
		e.onCreate(null);
		e.onSurfaceCreated(null);
		e.onVisibilityChanged(true);
	}

	static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WP_PREFS", 0).edit();
	}

	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	Scene scene() { return g.getEngine().getScene(); }

	String pic() { return ((BitmapTextureAtlas) g.getmTx().getTxR().getTexture()).getTextureAtlasSources().toString(); }

	float scale() { return ((Sprite) scene().getChildByIndex(0)).getScaleX(); }

	void snow(boolean on) {
		// Children 80 to 82 are the three snow layers that follow the 80 tiles.
		for (int i = 80; i < 83; i++)
			assertEquals(on, ((SpriteParticleSystem) scene().getChildByIndex(i)).isParticlesSpawnEnabled());
	}

	/** DOWN, four MOVEs of dx px 16 ms apart, UP. */
	void fling(int dx) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 6; i++)
			e.onTouchEvent(MotionEvent.obtain(t, t + 16 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 240 + dx * i, 400, 0));
	}

	@Test
	public void pictureIn80TilesAndThreeSnowLayers() {
		prefs().putBoolean("snowing", true).commit();
		start();
		idle(100);
		assertEquals(83, scene().getChildCount());
		for (int i = 0; i < 80; i++) {
			Sprite s = (Sprite) scene().getChildByIndex(i);
			// Tile i sits in column i/10 and row i%10 of 60 by 80 cells, so 8 by 10 tiles cover
			// 480 by 800, and its texture region starts at the same point.
			assertEquals(i / 10 * 60, s.getX(), 0);
			assertEquals(i % 10 * 80, s.getY(), 0);
			assertEquals(s.getX(), s.getTextureRegion().getTextureX(), 0);
			assertEquals(s.getY(), s.getTextureRegion().getTextureY(), 0);
			assertEquals(60 * 80, s.getWidth() * s.getHeight(), 0);
		}
		assertEquals(PIC + "1.png]", pic());
		snow(true);
		assertTrue(g.getEngine().isRunning());
	}

	@Test
	public void flingRipplesFromEdgeAndDecaysIntoShader() {
		start();
		fling(30);
		idle(16);
		// The 4f call carries the surface size 480 by 800; its fourth value is 1 after a rightward
		// fling and 0 after a leftward one, as the second fling shows.
		assertArrayEquals(new float[] {0, 480, 800, 1, .5f}, GL.r, 0);
		assertArrayEquals(new float[] {0, -.95f, .95f}, GL.t, 1e-6f);
		idle(16 * 20);
		assertArrayEquals(new float[] {0, 0, 0}, GL.t, 0);
		fling(-30);
		idle(16);
		assertEquals(0, GL.r[3], 0);
		assertEquals(.95f, GL.t[2], 1e-6f);
	}

	@Test
	public void flingOnSurfaceLargerThanCameraDropsAtEdgeMidHeight() {
		start();
		// A 1080 by 1920 surface replaces 480 by 800 in the uniform.
		e.onSurfaceChanged(null, 0, 1080, 1920);
		fling(-30);
		idle(16);
		assertArrayEquals(new float[] {0, 1080, 1920, 0, .5f}, GL.r, 0);
	}

	@Test
	public void rippleOffWhenPrefFalse() {
		start();
		// The pref changes after start and still applies to the next fling, so it is read while
		// running.
		prefs().putBoolean("ripple", false).commit();
		fling(30);
		idle(16);
		assertArrayEquals(new float[] {0, 0, 0}, GL.t, 0);
		assertEquals(0, g.mCurrentWaveLength);
	}

	@Test
	public void periodShrinksSwapsPictureAndGrowsBack() {
		prefs().putInt("period", 0).commit();
		start();
		idle(14500); // 15 s of 1/60 s steps at 16 ms each
		// 900 steps of 16 ms make 14400 ms, so at 14500 the shrink has begun while picture 1 still
		// shows.
		assertTrue(scale() < 1);
		assertEquals(PIC + "1.png]", pic());
		idle(2000);
		assertTrue(scale() < 1);
		assertEquals(PIC + "2.png]", pic());
		idle(1000);
		assertEquals(1, scale(), 0);
	}

	@Test
	public void prefChangeAppliesAtOnceAndPauseStopsSnow() {
		start();
		idle(1000);
		snow(false);
		prefs().putInt("period", 0).commit();
		idle(5000);
		prefs().putBoolean("snowing", true).commit();
		snow(true);
		idle(9300); // the 15 s timer counts from the period change only
		// The period was set at 1000 ms: 5000 + 9300 = 14300 ms after it is under 14400, so no
		// shrink yet; 200 ms more passes it.
		assertEquals(1, scale(), 0);
		idle(200);
		assertTrue(scale() < 1);
		e.onVisibilityChanged(false);
		snow(false);
		// Hiding stops snow spawning and the engine; showing again restarts spawning.
		assertFalse(g.getEngine().isRunning());
		e.onVisibilityChanged(true);
		snow(true);
	}

	@Test
	public void periodToSecondsAndNextPicWrapsAfterLevels() {
		float[] s = {15, 30, 60, 120, 300, 15};
		for (int i = 0; i < 6; i++)
			assertEquals(s[i], WallpaperPrefs.periodToSeconds(i), 0);
		start();
		for (int i = 2; i < 7; i++) {
			g.getmTx().nextPic();
			// Starting from picture 1, five calls give 2, 3, 4, 5 and then 1 again.
			assertEquals(PIC + ((i - 1) % 5 + 1) + ".png]", pic());
		}
	}
}
