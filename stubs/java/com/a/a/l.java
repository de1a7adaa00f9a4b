// Stand-in for the rendering engine (not rebuilt): its lighting value.
package com.a.a;

public class l {
	public static float v = 0f;
}
