package com.selnevia.physics;

import com.graphics.engine.Camera;
import com.selnevia.data.ModelBank;
import com.selnevia.fx.CarModel;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.model.ModelA;
import com.selnevia.model.ModelBody;
import com.selnevia.race.Overlay;
import com.selnevia.render.CarRenderer;
import com.selnevia.render.ObjectPool;

/**
 * Each frame it writes the player car's motion into com.selnevia.tool.GameState and widens the
 * field of view, with speed lines on the overlay, while the boost burns.
 */
public final class CameraRig {
	/** How much wider the view is while the boost burns. */
	public static final int BOOST_FOV = 10;

	public void update(ModelBody player, ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5, ModelA car6,
			GameState game, PhysicsWorld physicsWorld, CarModel boost, Camera cameraSettings, ObjectPool objectPool,
			CarRenderer carRenderer, ModelBank modelBank, Overlay overlay, GameState2 status) {
		boolean burning = player.leftFlame.visible;
		com.selnevia.tool.GameState.frameCount++;
		com.selnevia.tool.GameState.elapsedTime = physicsWorld.raceTime;
		com.selnevia.tool.GameState.speed = player.speed;
		com.selnevia.tool.GameState.position.x = player.body.position.x;
		com.selnevia.tool.GameState.position.y = player.body.position.y;
		com.selnevia.tool.GameState.position.z = player.body.position.z;
		com.selnevia.tool.GameState.velocity.x = player.speed * (float) Math.sin(player.body.heading);
		com.selnevia.tool.GameState.velocity.z = player.speed * (float) Math.cos(player.body.heading);
		com.selnevia.tool.GameState.cameraFov = cameraSettings.fov + (burning ? BOOST_FOV : 0);
		overlay.speedLines = burning;
	}
}
