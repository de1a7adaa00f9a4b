package com.selnevia.race;

import com.selnevia.game.GameState;

/**
 * Base of the on-screen controls: place and size in pixels, touch area, whether it is pressed, and
 * the base size (800 x 480) its layouts are given in.
 */
public class RaceScreen {
	public int baseWidth = 800;
	public int baseHeight = 480;
	public int posX, posY, width, height;
	public int touchX, touchY, touchWidth, touchHeight, touchExtent;
	public boolean pressed = false;

	/** The touch is inside the touch area. */
	public boolean isPointerOver(GameState game) {
		return inside(game.touchX, game.touchY);
	}

	/** The release is inside the touch area. */
	public boolean isClicked(GameState game) {
		return inside(game.releaseX, game.releaseY);
	}

	private boolean inside(float x, float y) {
		return x >= touchX && x < touchX + touchWidth && y >= touchY && y < touchY + touchHeight;
	}
}
