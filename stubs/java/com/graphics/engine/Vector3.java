// Stand-in for the rendering engine (not rebuilt): a 3D vector, only the members the game calls.
package com.graphics.engine;

public class Vector3 {
	public float x, y, z;

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Scales this vector in place. */
	public void scale(float factor) {
		x *= factor;
		y *= factor;
		z *= factor;
	}

	public float distance(Vector3 other) {
		float dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "(%.1f, %.1f, %.1f)", x, y, z);
	}
}
