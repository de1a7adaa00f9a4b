// Stand-in for the rendering engine (not rebuilt): a sky box drawn behind the world.
package com.graphics.engine;

import com.a.a.bj;

public class SkyBox {
	public void a(bj world, FrameBuffer frameBuffer) {
		frameBuffer.record("sky", 0, 0, frameBuffer.width, frameBuffer.height);
	}
}
