// Stand-in for the rendering engine (not rebuilt): the world, its objects, lights and camera.
package com.a.a;

import com.graphics.engine.Camera;
import com.graphics.engine.FrameBuffer;
import com.graphics.engine.Object3D;

import java.util.ArrayList;
import java.util.List;

public class bj {
	public final List<Object3D> objects = new ArrayList<>();
	public final List<ag> lights = new ArrayList<>();
	public Camera camera = new Camera();
	public boolean built = false;
	/** Ambient light, set by d(). */
	public int ambient = 0;
	/** Objects shown by the last render. */
	public int rendered = 0;

	public void addObject(Object3D object) {
		if (!objects.contains(object)) {
			objects.add(object);
		}
	}

	public Camera a() {
		return camera;
	}

	public void a(Camera camera) {
		this.camera = camera;
	}

	/** Renders the scene: counts the visible objects. */
	public void a(FrameBuffer frameBuffer) {
		rendered = 0;
		for (Object3D object : objects) {
			if (object.visible) {
				rendered++;
			}
		}
	}

	/** Draws what the render saw into the frame. */
	public void b(FrameBuffer frameBuffer) {
		frameBuffer.record("world of " + rendered + " objects", 0, 0, frameBuffer.width, frameBuffer.height);
	}

	/** Builds all objects. */
	public void b() {
		built = true;
	}

	/** Puts the camera back at its start. */
	public void c() {
		camera.position = new com.graphics.engine.Vector3(0f, 0f, 0f);
	}

	/** Sets the ambient light from l.v. */
	public void d() {
		ambient = (int) (l.v * 255);
	}
}
