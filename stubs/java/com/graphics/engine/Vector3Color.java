// Stand-in for the rendering engine (not rebuilt): an RGB colour.
package com.graphics.engine;

public class Vector3Color {
	public final int red, green, blue;

	public Vector3Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public String toString() {
		return red + "," + green + "," + blue;
	}
}
