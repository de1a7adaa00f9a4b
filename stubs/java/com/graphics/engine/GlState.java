// Stand-in for the rendering engine (not rebuilt): a GL state holder, used only as a field type.
package com.graphics.engine;

public class GlState {
}
