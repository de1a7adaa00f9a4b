// Stand-in for the rendering engine (not rebuilt): its one shared GL helper.
package com.graphics.engine;

public class GlHelper {
	private static final GlHelper INSTANCE = new GlHelper();

	public static GlHelper getInstance() {
		return INSTANCE;
	}
}
