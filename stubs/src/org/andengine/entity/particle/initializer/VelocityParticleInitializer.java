// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.particle.initializer;

/** Kept by the particle system only: no particles are spawned here. */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
	}
}
