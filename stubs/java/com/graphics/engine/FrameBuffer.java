// Stand-in for the rendering engine (not rebuilt): a frame buffer that draws nothing but keeps what
// each frame drew (clear colour, each image with its place and size, the sky and the world). f()
// puts what was drawn since on the screen; swap(), the GL thread's buffer swap after onDrawFrame,
// ends the frame, and lastFrame and lastClear then hold what it showed.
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
	public List<Drawn> shown = new ArrayList<>();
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

	/** Puts what was drawn on the screen; what is drawn into a render target stays there. */
	public void f() {
		if (target == null) {
			shown.addAll(drawn);
			drawn.clear();
		}
	}

	public void swap() {
		lastFrame = shown;
		lastClear = clear;
		shown = new ArrayList<>();
		clear = null;
	}
}
