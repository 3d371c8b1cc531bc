/*
 * Builds AndEngine sprite particle systems for falling snow in three sizes. Each create method
 * passes a preset to createParticleSystem, which derives speed, lifetime and emission rates from
 * the CM_WIDTH, CM_HEIGHT and H_SCALE fields of RippleWallpaperGame.Instance, so that instance
 * must exist before any call. Every system is returned with spawning turned off, and the caller
 * switches it on. getScene returns a new empty Scene and does not use its argument.
 */
package dortera.aircraftbrainstorm.wallpaper;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleEffects {
	
	/**
	 * Top particle speed in units per second. velRate scales it, so the small, medium and large
	 * presets move at 50, 100 and 200.
	 */
	private static float maxV = 200.0f;

	public static Scene getScene(RippleWallpaperGame game) {
		return new Scene();
	}

	/**
	 * 
	 * @param size        - particle size in pixels
	 * @param initAlpha   - opacity
	 * @param fillRate    - share of the screen area covered by particles
	 * @param velRate     - fraction of the maximal velocity
	 * @param scale       - particle scale
	 * @param useRotation - does particles should randomly rotation
	 * @param useColor    - use colors instead of transparency
	 */
	private static SpriteParticleSystem createParticleSystem(int size, ITextureRegion textureRegion, VertexBufferObjectManager vbo,
			float initAlpha, float fillRate, float velRate, float scale, boolean useRotation, boolean useColor) {
		// Scale only enlarges: 32 at scale 1.5 gives 48, while any scale of 1 or less keeps 32.
		final float particleSize = scale > 1.0f ? size * scale : size;
		final float maxVelocity = maxV * velRate;
		final float minVelocity = maxVelocity * 0.8f;
		// Lifetime is the time to cross the camera height at top speed. For example, a CM_HEIGHT
		// of 800 at speed 200 gives 4 seconds.
		final float liveTime = RippleWallpaperGame.Instance.CM_HEIGHT / maxVelocity;
		// Emission per second is the area swept per second times fillRate, divided by one
		// particle's area. With width 480, speed 200, fill 0.15 and size 32: 480*200*0.15/1024
		// gives 14, so the rate runs from 11 to 16, and the cap is 14*liveTime.
		final int particles = (int)(
			RippleWallpaperGame.Instance.CM_WIDTH * maxVelocity * fillRate / (particleSize * particleSize));
		final int minParticles = (int) (particles * 0.8f);
		final int maxParticles = (int) (particles * 1.2f);
		final int maxParticlesNum = (int) (particles * liveTime);
		
		// A strip 40 high spanning the full camera width, centred at half the width and y 20.
		RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(
			RippleWallpaperGame.Instance.CM_WIDTH / 2.0f,
			20.0f,
			RippleWallpaperGame.Instance.CM_WIDTH,
			40.0f);	
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(
			particleEmitter, minParticles, maxParticles, maxParticlesNum,
			textureRegion, vbo);
		// Particles expire between 1 and 4 seconds before liveTime, which is earlier than the
		// fade-out below completes.
		particleSystem.addParticleInitializer(
			new ExpireParticleInitializer<Sprite>(
				liveTime - 4.0f, liveTime - 1.0f));
		// Particles start invisible. The first alpha modifier raises them to initAlpha over the
		// first second, and the second lowers them to 0 from liveTime-3.
		particleSystem.addParticleInitializer(
			new AlphaParticleInitializer<Sprite>(0.0f));
		// Additive blending, so overlapping flakes brighten one another.
		particleSystem.addParticleInitializer(
			new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(
			new ColorParticleInitializer<Sprite>(
				1.0f, 1.0f, 1.0f));

		// Sideways drift is within ±5, and speed along y lies between 80% and 100% of maxVelocity.
		particleSystem.addParticleInitializer(
			new VelocityParticleInitializer<Sprite>(
				-5.0f, 5.0f,
				minVelocity, maxVelocity));

		if(useRotation) {
			particleSystem.addParticleInitializer(
				new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		}
		
		// width and height scaling
		particleSystem.addParticleModifier(
			new ScaleParticleModifier<Sprite>(0.0f, 5.0f,
				1.0f * scale, 1.2f * scale));
		
		// Only the large preset sets useColor. Particles tint from slightly off-white to white
		// over the first 3 seconds. In their last 2 seconds, green falls to 0.5 and blue to 0
		// while red stays at 1.
		if(useColor) {
			particleSystem.addParticleModifier(
				new ColorParticleModifier<Sprite>(
					0.0f, 3.0f,
					0.98f, 1.0f,
					0.96f, 1.0f,
					0.92f, 1.0f));
	
			particleSystem.addParticleModifier(
				new ColorParticleModifier<Sprite>(
					liveTime - 2.0f, liveTime,
					1.0f, 1.0f,
					1.0f, 0.5f,
					1.0f, 0.0f));
		}
		particleSystem.addParticleModifier(
			new AlphaParticleModifier<Sprite>(0.0f, 1.0f, 0.0f, initAlpha));
		particleSystem.addParticleModifier(
			new AlphaParticleModifier<Sprite>(liveTime - 3.0f, liveTime + 1.0f, 
				initAlpha, 0.0f));
		// Nothing is emitted until the caller enables spawning.
		particleSystem.setParticlesSpawnEnabled(false);

		return particleSystem;
	}
	
	/**
	 * 8-unit flakes, 30% opacity, 40% fill, speed 50.
	 */
	public static SpriteParticleSystem createSmallSnow(ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		return createParticleSystem(8, textureRegion, vbo, 0.3f, 0.4f, 0.25f,
				RippleWallpaperGame.Instance.H_SCALE, false, false);
	}

	public static SpriteParticleSystem createMediumSnow(ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		return createParticleSystem(16, textureRegion, vbo, 0.5f, 0.25f, 0.5f,
				RippleWallpaperGame.Instance.H_SCALE, false, false);
	}

	/**
	 * 32-unit flakes, 90% opacity, 15% fill, full speed, with the colour modifiers.
	 */
	public static SpriteParticleSystem createLargeSnow(ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		return createParticleSystem(32, textureRegion, vbo, 0.9f, 0.15f, 1.0f,
				RippleWallpaperGame.Instance.H_SCALE, false, true);
	}
}
