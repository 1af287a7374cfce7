// Stand-in for AndEngine's IParticleInitializer: nothing is simulated.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
