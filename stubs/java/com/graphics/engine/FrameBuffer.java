// Stand-in for the rendering engine (not rebuilt): a frame buffer that draws nothing but keeps what
// each frame drew (clear colour, each image with its place and size, the sky and the world) until
// f() ends the frame; lastFrame and lastClear then hold it.
package com.graphics.engine;

import java.util.ArrayList;
import java.util.List;

public class FrameBuffer {
	public static class Drawn {
		public final String what;
		public final int x, y, width, height;

		Drawn(String what, int x, int y, int width, int height) {
			this.what = what;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public String toString() {
			return what + " at " + x + "," + y + " size " + width + "x" + height;
		}
	}

	public final int width, height;
	public List<Drawn> drawn = new ArrayList<>();
	public List<Drawn> lastFrame = new ArrayList<>();
	public Vector3Color clear, lastClear;
	private NumberFont target;

	public FrameBuffer(int width, int height, byte mode) {
		this.width = width;
		this.height = height;
	}

	/** Clears the frame (or the render target) with a colour. */
	public void a(Vector3Color color) {
		if (target == null) {
			clear = color;
		}
	}

	/** Draws into the texture until b(). */
	public void a(NumberFont renderTarget) {
		target = renderTarget;
	}

	/** Draws into the frame again. */
	public void b() {
		target = null;
	}

	public void drawImage(NumberFont image, int srcX, int x, int y, int srcWidth, int srcHeight, int width, int height,
			int transparency) {
		record(srcX == 0 ? image.name : image.name + " from x " + srcX, x, y, width, height);
	}

	public void record(String what, int x, int y, int width, int height) {
		if (target == null) {
			drawn.add(new Drawn(what, x, y, width, height));
		}
	}

	/** Ends the frame; a frame drawn into a render target ends with its b(). */
	public void f() {
		if (target == null) {
			lastFrame = drawn;
			lastClear = clear;
			drawn = new ArrayList<>();
			clear = null;
		}
	}
}
