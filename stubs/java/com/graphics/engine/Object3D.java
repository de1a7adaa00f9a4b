// Stand-in for the rendering engine (not rebuilt): a 3D object. It keeps its place, heading
// (rotation about the up axis), scale, visibility, transparency and texture as the calls set them,
// and its size from the model data it is built from (lines "v x y z").
package com.graphics.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Object3D {
	public String name;
	public Vector3 position = new Vector3(0f, 0f, 0f);
	public float heading = 0f;
	public float scale = 1f;
	public boolean visible = true;
	public int transparency = -1;
	public String texture;
	public int vertices = 0;
	/** Extent across (x) and along (z) the object. */
	public float width, length;

	/** A flat rectangle. */
	public Object3D(String name, float width, float length) {
		this.name = name;
		this.width = width;
		this.length = length;
		this.vertices = 4;
	}

	/** Built from model data: one vertex a line, "v x y z". */
	public Object3D(String name, InputStream model) {
		this.name = name;
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(model, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] v = line.trim().split("\\s+");
				if (v.length == 4 && v[0].equals("v")) {
					float x = Float.parseFloat(v[1]), z = Float.parseFloat(v[3]);
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minZ = Math.min(minZ, z);
					maxZ = Math.max(maxZ, z);
					vertices++;
				}
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("unreadable model " + name, e);
		}
		if (vertices == 0) {
			throw new IllegalArgumentException("model " + name + " has no vertices");
		}
		width = maxX - minX;
		length = maxZ - minZ;
	}

	public void translate(Vector3 by) {
		position.x += by.x;
		position.y += by.y;
		position.z += by.z;
	}

	public void setPosition(Vector3 to) {
		position = new Vector3(to.x, to.y, to.z);
	}

	public void rotate(float angle) {
		heading += angle;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	/** A new unit vector along the heading. */
	public Vector3 getDirection() {
		return new Vector3((float) Math.sin(heading), 0f, (float) Math.cos(heading));
	}

	/** Shows or hides the object. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	public void c(float scale) {
		setScale(scale);
	}

	/** Clears the translation. */
	public void H() {
		position = new Vector3(0f, 0f, 0f);
	}

	/** Clears the rotation. */
	public void G() {
		heading = 0f;
	}

	@Override
	public String toString() {
		return name + " at " + position;
	}
}
