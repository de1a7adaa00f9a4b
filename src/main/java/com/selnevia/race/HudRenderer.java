package com.selnevia.race;

import com.graphics.engine.Camera;
import com.graphics.engine.FrameBuffer;
import com.graphics.engine.NumberFont;
import com.selnevia.fx.CarModel;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.model.ModelBody;
import com.selnevia.render.CarRenderer;
import com.selnevia.render.ObjectGroup;

/** The race's numbers, drawn with the number font: lap, place and speed. */
public final class HudRenderer {
	/** The chase camera's settings; its fov is the field of view without boost. */
	public Camera cameraSettings = new Camera();
	CarRenderer carRenderer;

	public void setup(GameState game, ModelBody player, CarRenderer carRenderer, ObjectGroup group1,
			ObjectGroup group2, ObjectGroup group3, ObjectGroup group4, CarModel boost) {
		this.carRenderer = carRenderer;
		GameState.activity.numberFont.name = "numbers";
	}

	public void draw(FrameBuffer frame, GameState game, GameState2 status, ModelBody player, Overlay overlay) {
		if (game.screenName != "onracing") {
			return;
		}
		int track = GameState.activity.physicsWorld.track, w = game.screenWidth, h = game.screenHeight;
		drawNumber(frame, game, player.lap(track) + 1, w * 20 / 800, h * 20 / 480);
		drawNumber(frame, game, game.laps, w * 80 / 800, h * 20 / 480);
		drawNumber(frame, game, carRenderer.rank, w * 700 / 800, h * 20 / 480);
		drawNumber(frame, game, (int) (com.selnevia.tool.GameState.speed * 100), w * 360 / 800, h * 420 / 480);
	}

	/** Draws a number's digits from the number font (ten 16 x 16 digits side by side) at a place. */
	public static void drawNumber(FrameBuffer frame, GameState game, int value, int x, int y) {
		NumberFont font = GameState.activity.numberFont;
		String digits = Integer.toString(value);
		int size = game.screenHeight * 32 / 480;
		for (int i = 0; i < digits.length(); i++) {
			frame.drawImage(font, (digits.charAt(i) - '0') * 16, x + i * size, y, 16, 16, size, size, 100);
		}
	}
}
