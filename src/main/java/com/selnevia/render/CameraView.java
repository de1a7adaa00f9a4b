package com.selnevia.render;

import com.graphics.engine.Camera;
import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.model.ModelBody;

/** A view of the race: the chase view behind the player's car, or the inset view. */
public final class CameraView {
	/** Height above, and distance behind, the car it chases. */
	public static final float HEIGHT = 3f, DISTANCE = 8f;

	public Camera camera = new Camera();
	public ModelBody car;
	/** Where orbit has gone round its target to. */
	float angle = 0f;

	public void attach(ModelBody car) {
		this.car = car;
	}

	/** Behind the body and above it, looking at it. */
	public void chase(Object3D body) {
		Vector3 back = body.getDirection();
		back.scale(-DISTANCE);
		camera.position = new Vector3(body.position.x + back.x, body.position.y + HEIGHT, body.position.z + back.z);
		camera.lookAt = body.position;
		camera.fov = com.selnevia.tool.GameState.cameraFov;
	}

	/** Goes a step further round the target, looking at it. */
	public void orbit(Vector3 target) {
		angle += 0.02f;
		camera.position = new Vector3(target.x + DISTANCE * (float) Math.sin(angle), target.y + HEIGHT,
				target.z + DISTANCE * (float) Math.cos(angle));
		camera.lookAt = target;
	}

	/** Above the renderer's object, looking down at it. */
	public void watch(CarRenderer renderer) {
		Vector3 at = renderer.position;
		camera.position = new Vector3(at.x, at.y + 2 * DISTANCE, at.z);
		camera.lookAt = at;
	}
}
