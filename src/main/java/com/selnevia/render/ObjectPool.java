package com.selnevia.render;

import com.a.a.bj;
import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.game.GameState;
import com.selnevia.model.ModelA;
import com.selnevia.model.ModelBody;
import com.selnevia.model.Vehicle;

/** The dust behind the player's car, as wide as a car; shown while the car moves. */
public final class ObjectPool extends Object3D {
	public ObjectPool() {
		super("dust", 1f, 1f);
	}

	public void setup(Vehicle template, bj world) {
		width = template.body.width;
		world.addObject(this);
	}

	public void update(ModelBody player, ModelA car6, bj world, GameState game) {
		Vector3 back = player.body.getDirection();
		back.scale(-player.halfLength - 1f);
		setPosition(player.body.position);
		translate(back);
		a(player.speed > 0.5f);
	}
}
