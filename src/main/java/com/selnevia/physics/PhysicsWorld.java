package com.selnevia.physics;

import com.a.a.bj;
import com.graphics.engine.Object3D;
import com.graphics.engine.SkyBox;
import com.graphics.engine.Vector3;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.model.ModelA;
import com.selnevia.model.ModelBody;
import com.selnevia.model.Vehicle;
import com.selnevia.tool.AssetLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The track, built from assets/track/track.txt: a point every unit along the corners in the file
 * (positions, with the heading to the next point in rotations), a road part at each corner, two
 * start posts (objects) and the finish gate (target, the debug target). step runs the race.
 */
public final class PhysicsWorld {
	/** Debug values the keys change: the distance I, J, K and L move the target, and counters. */
	public static float step = 10f;
	public static int scaleCounter = 100, rotationCounter = 0, shadowCounter = 0;
	public static float offsetX = 0f, offsetY = 0f, offsetZ = 0f;
	/** Track points between two cars on the start grid. */
	public static final int GRID_GAP = 6;

	public Vector3[] positions;
	public float[] rotations;
	/** The number of points along the track. */
	public int track;
	/** {laps, start point}. */
	public int[] startData;
	public SkyBox skyBox = new SkyBox();
	public Object3D[] parts;
	public Object3D[] objects;
	public Object3D target;
	/** Frames since the race's start. */
	public int raceTime = 0;
	private boolean inWorld = false;

	public PhysicsWorld() {
		List<Vector3> corners = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(AssetLoader.openAsset("track/track.txt"), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] v = line.trim().split("\\s+");
				if (v[0].equals("start")) {
					startData = new int[] {Integer.parseInt(v[1]), Integer.parseInt(v[2])};
				} else if (v[0].equals("corner")) {
					corners.add(new Vector3(Float.parseFloat(v[1]), 0f, Float.parseFloat(v[2])));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("track/track.txt", e);
		}
		List<Vector3> points = new ArrayList<>();
		parts = new Object3D[corners.size()];
		for (int i = 0; i < corners.size(); i++) {
			Vector3 from = corners.get(i), to = corners.get((i + 1) % corners.size());
			int steps = Math.max(1, Math.round(from.distance(to)));
			for (int s = 0; s < steps; s++) {
				points.add(new Vector3(from.x + (to.x - from.x) * s / steps, 0f, from.z + (to.z - from.z) * s / steps));
			}
			parts[i] = new Object3D("road", 2 * Vehicle.ROAD_HALF_WIDTH, steps);
			parts[i].setPosition(from);
		}
		track = points.size();
		positions = points.toArray(new Vector3[0]);
		rotations = new float[track];
		for (int i = 0; i < track; i++) {
			Vector3 next = positions[(i + 1) % track];
			rotations[i] = (float) Math.atan2(next.x - positions[i].x, next.z - positions[i].z);
		}
		Vector3 start = positions[startData[1]];
		objects = new Object3D[] {new Object3D("post", 0.5f, 0.5f), new Object3D("post", 0.5f, 0.5f)};
		objects[0].setPosition(new Vector3(start.x - Vehicle.ROAD_HALF_WIDTH, 0f, start.z));
		objects[1].setPosition(new Vector3(start.x + Vehicle.ROAD_HALF_WIDTH, 0f, start.z));
		target = new Object3D("gate", 2 * Vehicle.ROAD_HALF_WIDTH, 1f);
		target.setPosition(start);
	}

	/**
	 * Runs the race on "onracing": sets up the grid when the race's track is not loaded yet,
	 * counts the race clock while the scene runs, and ends the race when the player has run the
	 * laps: the stars for the place go to status.slots (career) or status.indexes (challenge), the
	 * next track opens, and the game goes back to the track list.
	 */
	public void step(bj world, ModelBody player, ModelA car1, ModelA car2, ModelA car3, ModelA car4, ModelA car5,
			ModelA car6, GameState game, GameState2 status) {
		if (!inWorld) {
			inWorld = true;
			for (Object3D part : parts) {
				world.addObject(part);
			}
			world.addObject(objects[0]);
			world.addObject(objects[1]);
			world.addObject(target);
		}
		if (game.screenName != "onracing") {
			return;
		}
		boolean challenge = game.challengeRace;
		int trackNumber = challenge ? game.challengeTrack : game.careerTrack;
		ModelA[] cars = {car1, car2, car3, car4, car5, car6};
		if (!(challenge ? game.challengeLoaded : game.careerLoaded)) {
			game.careerLoaded = true;
			game.challengeLoaded = true;
			raceTime = 0;
			player.distance = startData[1];
			for (int i = 0; i < cars.length; i++) {
				cars[i].distance = startData[1] - GRID_GAP * (i + 1);
				cars[i].offset = (i % 2 == 0 ? -2f : 2f);
				cars[i].speed = 0.9f + 0.05f * i + 0.01f * trackNumber;
			}
			player.speed = 0f;
			player.offset = 0f;
		}
		if (game.sceneRunning) {
			raceTime++;
		}
		if (game.simulating && player.distance - startData[1] >= game.laps * track) {
			int stars = Math.max(0, 4 - player.rankAmong(cars));
			if (challenge) {
				status.indexes[trackNumber] = stars;
				if (trackNumber + 1 < status.flagsG.length) {
					status.flagsG[trackNumber + 1] = true;
				}
			} else {
				status.slots[trackNumber] = stars;
				if (trackNumber + 1 < status.flagsD.length) {
					status.flagsD[trackNumber + 1] = true;
				}
			}
			game.simulating = false;
			game.sceneRunning = false;
			game.nextScreen = challenge ? "challenge" : "career";
			game.sceneChangeRequested = true;
		}
	}
}
