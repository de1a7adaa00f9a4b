// Stand-in for the rendering engine (not rebuilt): a light in a world.
package com.a.a;

import com.graphics.engine.Vector3;

public class ag {
	public boolean on = false;
	public float intensity = 0f;
	public Vector3 position = new Vector3(0f, 0f, 0f);

	public ag(bj world) {
		world.lights.add(this);
	}

	/** Switches the light on. */
	public void a() {
		on = true;
	}

	/** Gives it full intensity. */
	public void b() {
		intensity = 1f;
	}

	public void a(Vector3 position) {
		this.position = position;
	}
}
