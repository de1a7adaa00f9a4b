package com.selnevia.tool;

import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;

/** The race's start: status.ready while a race waits, and the start count that sets it going. */
public final class Controller {
	/** Ready while the race screen shows and the cars do not move yet. */
	public void prepare(GameState2 status, GameState game) {
		status.ready = game.screenName == "onracing" && !game.simulating;
	}

	/** Counts preraceTimer up to 0 on the waiting race screen; at 0 the race runs. */
	public void apply(GameState2 status, GameState game) {
		if (status.ready && game.preraceTimer < 0 && ++game.preraceTimer == 0) {
			game.simulating = true;
			game.sceneRunning = true;
		}
	}
}
