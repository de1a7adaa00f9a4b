package com.selnevia.lighting;

import com.a.a.l;

public final class LightHelper {
	/** The ambient light of a race. */
	public static final float AMBIENT = 0.6f;

	/** Sets the engine's light back to the race's ambient light; world.d() then applies it. */
	public static void reset() {
		l.v = AMBIENT;
	}
}
