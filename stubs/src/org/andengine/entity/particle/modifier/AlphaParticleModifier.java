// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.particle.modifier;

/** Kept by the particle system only: no particles are spawned here. */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
	}
}
