// Stand-in for the rendering engine (not rebuilt): its logger, written to Android's log.
package com.graphics.engine;

public class Log {
	/** Lines printed since init. */
	public static int lines = 0;

	public static void init() {
		lines = 0;
	}

	public static void print(String message) {
		lines++;
		android.util.Log.i("engine", message);
	}
}
