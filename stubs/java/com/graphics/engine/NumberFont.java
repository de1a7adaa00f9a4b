// Stand-in for the rendering engine (not rebuilt): a texture (image) read from PNG data, or an
// empty one to render into. It keeps its size from the PNG header and the name the game gives it.
package com.graphics.engine;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NumberFont {
	/** Textures made since the last a(). */
	public static int count = 0;

	public String name = "texture";
	public int width = 256;
	public int height = 256;
	public boolean filtered = true;

	public static void a() {
		count = 0;
	}

	/** An empty texture that a frame buffer can render into. */
	public NumberFont(byte mode) {
		count++;
	}

	public NumberFont(InputStream png) {
		count++;
		try (DataInputStream in = new DataInputStream(png)) {
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("not a PNG image", e);
		}
	}

	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}
}
