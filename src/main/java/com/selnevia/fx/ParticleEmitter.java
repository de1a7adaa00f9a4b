package com.selnevia.fx;

import com.graphics.engine.FrameBuffer;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;

/** One falling particle, spread across the screen by the order the emitters are made in. */
public final class ParticleEmitter {
	private static int made = 0;
	/** Place in base units of an 800 x 480 screen, and fall per frame. */
	float x, y;
	final float speed;

	public ParticleEmitter() {
		x = (made * 97) % 800;
		y = (made * 61) % 480;
		speed = 2 + made % 3;
		made++;
	}

	/** Moves the particle down, back to the top past the bottom, and draws it at effect-level size. */
	public void draw(GameState game, FrameBuffer frame, String image, GameState2 status) {
		y = (y + speed) % 480;
		int size = 12 * game.effectLevel;
		frame.drawImage(game.assets.getImage(image), 0, (int) (x * game.screenWidth / 800),
				(int) (y * game.screenHeight / 480), 32, 32, size, size, 100);
	}
}
