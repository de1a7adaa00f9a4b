package com.selnevia.race;

import com.graphics.engine.FrameBuffer;
import com.selnevia.game.GameState;

/** Speed lines over the whole race view while the boost burns (speedLines, set by CameraRig). */
public final class Overlay {
	public boolean speedLines = false;

	public void draw(GameState game, FrameBuffer frame) {
		if (speedLines && game.screenName == "onracing") {
			frame.drawImage(game.assets.getImage("overlay_speed"), 0, 0, 0, 64, 64, frame.width, frame.height, 40);
		}
	}
}
