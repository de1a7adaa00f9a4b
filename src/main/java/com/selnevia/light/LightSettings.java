package com.selnevia.light;

/** The light's settings, zeroed before LightHelper.reset. */
public final class LightSettings {
	public int mode = 0;
	public float posX = 0.0f;
	public float posY = 0.0f;
	public float posZ = 0.0f;
	public float radius = 0.0f;
	public int flags = 0;
	public int count = 0;
}
