/*
 * Places one wheel object at a corner of the player's body each time follow runs, once setup has
 * added it to world.
 */
package com.selnevia.render;

import com.a.a.bj;
import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.model.ModelBody;

/** A wheel of the player's car: 1 front left, 2 front right, 3 rear left, 4 rear right. */
public final class ObjectGroup extends Object3D {
	public ObjectGroup() {
		super("wheel", 0.4f, 0.8f);
	}

	public void setup(bj world) {
		world.addObject(this);
	}

	public void follow(ModelBody player, int wheel, CarRenderer carRenderer) {
		Object3D body = player.body;
		// Odd wheels sit at -halfWidth and even ones at +halfWidth; wheels 1 and 2 sit 0.7
		// halfLength forward. At heading 0, halfWidth 1 and halfLength 2, wheel 1 lands at x -1, z
		// 1.4.
		float across = (wheel % 2 == 1 ? -1 : 1) * player.halfWidth;
		float along = (wheel <= 2 ? 1 : -1) * player.halfLength * 0.7f;
		float sin = (float) Math.sin(body.heading), cos = (float) Math.cos(body.heading);
		setPosition(new Vector3(body.position.x + along * sin + across * cos, body.position.y,
				body.position.z + along * cos - across * sin));
		heading = body.heading;
	}
}
