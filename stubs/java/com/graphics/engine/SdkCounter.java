// Stand-in for the rendering engine (not rebuilt): a counter, used only as a field type.
package com.graphics.engine;

public class SdkCounter {
}
