/*
 * Keeps an arrow object two units above the player's car and an indicator part ahead of it, both
 * added to world by setup, and recomputes the player's rank and both positions each time update
 * runs.
 */
package com.selnevia.render;

import com.a.a.bj;
import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.model.ModelA;
import com.selnevia.model.ModelBody;

/**
 * The arrow over the player's car, with its parts (the start light, shown while the race waits),
 * and the player's place in the race (rank).
 */
public final class CarRenderer extends Object3D {
	public static final class Parts {
		public Object3D indicator = new Object3D("indicator", 1f, 1f);
	}

	public Parts parts = new Parts();
	/**
	 * Set true, the inset view looks down at this arrow, as RaceTest checks; a two-finger press
	 * toggles it.
	 */
	public boolean showInset = false;
	/**
	 * Stays 1 until the first update.
	 */
	public int rank = 1;

	public CarRenderer() {
		super("arrow", 1f, 1f);
	}

	public void setup(ModelBody player, ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5, ModelA car6,
			bj world) {
		world.addObject(this);
		world.addObject(parts.indicator);
	}

	public void update(ModelBody player, ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5, ModelA car6,
			bj world, GameState2 status, GameState game) {
		rank = player.rankAmong(car1, car2, car3, car4, car5, car6);
		Vector3 at = player.body.position;
		setPosition(new Vector3(at.x, at.y + 2f, at.z));
		heading = player.body.heading;
		Vector3 ahead = player.body.getDirection();
		ahead.scale(CameraView.DISTANCE);
		// Mirrors the chase camera's offset, 8 ahead instead of behind and 3 up: a car at the
		// origin whose direction is (0, 0, 1) puts the indicator at (0, 3, 8).
		parts.indicator.setPosition(new Vector3(at.x + ahead.x, at.y + CameraView.HEIGHT, at.z + ahead.z));
	}
}
