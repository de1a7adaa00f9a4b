package com.selnevia.model;

import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.data.ModelBank;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.physics.PhysicsWorld;
import com.selnevia.render.CameraView;
import com.selnevia.render.CarRenderer;

import java.util.List;

/**
 * The player's car. The race controls set throttle and steer; update turns them into speed and a
 * place across the road. mode 3 shows the rear view; a two-finger press switches the inset view.
 */
public final class ModelBody extends Vehicle {
	public static final float MAX_SPEED = 2f, BOOST_SPEED = 3f, ACCELERATION = 0.05f, BRAKING = 0.03f,
			STEERING = 0.25f;

	public int mode = 0;
	public Object3D shadow = new Object3D("shadow", 2f, 4f);
	public Object3D marker = new Object3D("marker", 1f, 1f);
	public boolean resetRequested = false;
	public boolean showRearView = false;
	public Vector3 rearTarget = new Vector3(0f, 0f, 0f);
	public boolean throttle = false;
	/** -1 left, 0 straight, 1 right. */
	public int steer = 0;
	public boolean collided = false;
	boolean touched = false;

	public ModelBody(String zipPath) {
		super(zipPath);
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	/** Starts the frame with no collision. */
	public static void prepare(ModelBody car) {
		car.collided = false;
	}

	/** Stops behind an AI car it runs into, at that car's speed. */
	public void checkCollisions(ModelBody player, ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5,
			ModelA car6, ModelBank bank) {
		for (ModelA car : new ModelA[] {car1, car2, car3, car4, car5, car6}) {
			player.collided |= player.dropBehind(car);
		}
	}

	/** Drives on along the track. */
	public void attachTrack(int track) {
		advance(track);
	}

	/** Points the body along the track, turned a little the way it steers. */
	public void setHeading(float rotation) {
		body.heading = rotation + steer * 0.2f;
	}

	/** Speed from the throttle and the boost, place across the road from the steering, and the views. */
	public void update(ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5, ModelA car6,
			CameraView chaseView, ModelBody player, CarRenderer carRenderer, GameState game,
			PhysicsWorld physicsWorld, GameState2 status) {
		float top = leftFlame.visible ? BOOST_SPEED : MAX_SPEED;
		speed = throttle || leftFlame.visible ? Math.min(speed + ACCELERATION * (top / MAX_SPEED), top)
				: Math.max(speed - BRAKING, 0f);
		offset = Math.max(-ROAD_HALF_WIDTH, Math.min(ROAD_HALF_WIDTH, offset + steer * STEERING));
		shadow.setPosition(body.position);
		marker.setPosition(new Vector3(body.position.x, body.position.y + 3f, body.position.z));
		rearTarget = body.getDirection();
		rearTarget.scale(-10f);
		rearTarget = new Vector3(body.position.x + rearTarget.x, body.position.y, body.position.z + rearTarget.z);
		showRearView = mode == 3;
		if (touched) {
			touched = false;
			carRenderer.showInset = !carRenderer.showInset;
		}
		chaseView.chase(body);
	}

	@Override
	public List<Object3D> objects() {
		List<Object3D> objects = super.objects();
		objects.add(shadow);
		objects.add(marker);
		return objects;
	}
}
