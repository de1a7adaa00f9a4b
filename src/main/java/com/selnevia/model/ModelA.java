package com.selnevia.model;

import com.graphics.engine.Vector3;
import com.selnevia.data.ModelBank;
import com.selnevia.game.GameState;

/** An AI car: it drives its own lane of the track at its own speed. */
public final class ModelA extends Vehicle {
	/** The bank that placed it, with the other cars. */
	public ModelBank bank;

	public ModelA(String zipPath) {
		super(zipPath);
	}

	/** Drives on along the track. */
	public void attach(int track, GameState game) {
		advance(track);
	}

	public void place(Vector3 position, float rotation, ModelA car) {
		car.body.heading = rotation;
		car.place(position, rotation, car.body);
	}

	/** Drops back behind a car it has run into, at that car's speed. */
	public void resolveCollisions() {
		for (Vehicle other : bank.cars) {
			dropBehind(other);
		}
	}
}
