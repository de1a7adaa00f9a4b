// Stand-in for the rendering engine (not rebuilt): a camera with a place and a point it looks at.
package com.graphics.engine;

public class Camera {
	public Vector3 position = new Vector3(0f, 0f, 0f);
	public Vector3 lookAt = new Vector3(0f, 0f, 1f);
	public int fov = 45;
}
