// Stand-in for the rendering engine (not rebuilt): its configuration.
package com.a.a;

public class bb {
	public static float farPlane = 0f;

	/** Sets the configuration for a new world. */
	public static void a() {
		farPlane = 1000f;
	}
}
