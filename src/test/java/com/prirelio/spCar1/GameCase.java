package com.prirelio.spCar1;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game launched by the start, as a fresh process would have it, on an 800 x 480 display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameCase {
	protected Start start = new Start();
	protected Game_run game;

	@Before
	public void launch() {
		Game_run.masterActivity = null;
		GameInterface.setPaidForTest(false);
		start.frameMillis = 0;
		start.launch();
		game = start.game;
	}

	/** A one-finger tap at x y, a frame after the press and one after the release. */
	protected void tap(float x, float y) {
		start.touch("down", x, y);
		start.frames(1);
		start.touch("up", x, y);
		start.frames(1);
	}

	/** Whether the last frame drew an image of that name. */
	protected boolean drew(String image) {
		return game.frameBuffer.lastFrame.stream().anyMatch(drawn -> drawn.what.equals(image));
	}

	/** From the start screen: the career list, then track 0, up to the moment its race runs. */
	protected void toCareerRace() {
		start.frames(1);
		tap(400, 180);
		tap(170, 90);
		for (int i = 0; i < 100 && !game.gameState.simulating; i++) {
			start.frames(1);
		}
	}
}
