// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
	}
}
