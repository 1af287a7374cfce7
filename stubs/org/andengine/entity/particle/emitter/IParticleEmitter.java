// Stand-in for AndEngine's IParticleEmitter: nothing is simulated.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
