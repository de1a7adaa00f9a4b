// Stand-in for the rendering engine (not rebuilt): its memory helper.
package com.a.a.a;

public class c {
	/** Times the memory was compacted. */
	public static int compactions = 0;

	public static void a() {
		compactions++;
	}
}
