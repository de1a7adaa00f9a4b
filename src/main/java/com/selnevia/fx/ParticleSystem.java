package com.selnevia.fx;

/** The car screen's particles; GameRenderer creates the emitters on the screen's first frame. */
public final class ParticleSystem {
	public boolean active = false;
	public boolean created = false;
	public ParticleEmitter[] emitters = new ParticleEmitter[8];
}
