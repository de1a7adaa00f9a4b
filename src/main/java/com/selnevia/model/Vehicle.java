package com.selnevia.model;

import com.graphics.engine.Object3D;
import com.graphics.engine.Vector3;
import com.selnevia.tool.AssetLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A car on the track: its body, built from the first entry of its zip, and its two boost flames.
 * distance is how far it has driven along the track (one unit a track point, negative behind the
 * start), offset its place across the road.
 */
public class Vehicle {
	/** Half the road's width. */
	public static final float ROAD_HALF_WIDTH = 4f;

	public Object3D body;
	public Object3D leftFlame = new Object3D("flame", 0.4f, 1.2f);
	public Object3D rightFlame = new Object3D("flame", 0.4f, 1.2f);
	public int trackIndex = 0;
	public float distance = 0f;
	public float speed = 0f;
	public float offset = 0f;
	public float halfLength, halfWidth;

	public Vehicle(String zipPath) {
		body = new Object3D(zipPath, AssetLoader.openFirstZipEntry(zipPath));
		leftFlame.a(false);
		rightFlame.a(false);
		updateBounds();
	}

	public void updateBounds() {
		halfLength = body.length * body.scale / 2;
		halfWidth = body.width * body.scale / 2;
	}

	/** Moves speed along a track of that many points; trackIndex wraps at the end of a lap. */
	void advance(int track) {
		distance += speed;
		trackIndex = Math.floorMod((int) Math.floor(distance), track);
	}

	/** Whole laps driven on a track of that many points (-1 before the start line). */
	public int lap(int track) {
		return (int) Math.floor(distance / track);
	}

	/** 1 for the leader: one more than the cars ahead of this one. */
	public int rankAmong(Vehicle... others) {
		int rank = 1;
		for (Vehicle other : others) {
			if (other != this && other.distance > distance) {
				rank++;
			}
		}
		return rank;
	}

	/** Whether the two cars overlap, along the track and across it. */
	public boolean overlaps(Vehicle other) {
		return other != this && Math.abs(other.distance - distance) < halfLength + other.halfLength
				&& Math.abs(other.offset - offset) < halfWidth + other.halfWidth;
	}

	/** Drops back behind a car it has run into, at that car's speed; true if it had. */
	boolean dropBehind(Vehicle other) {
		if (!overlaps(other) || other.distance < distance) {
			return false;
		}
		distance = other.distance - halfLength - other.halfLength;
		speed = Math.min(speed, other.speed);
		return true;
	}

	/** Puts the object at a track point, offset across the road, with the flames behind it. */
	public void place(Vector3 position, float rotation, Object3D target) {
		float cos = (float) Math.cos(rotation), sin = (float) Math.sin(rotation);
		target.setPosition(new Vector3(position.x + offset * cos, position.y, position.z - offset * sin));
		Vector3 back = target.getDirection();
		back.scale(-halfLength);
		float side = -halfWidth / 2;
		for (Object3D flame : new Object3D[] {leftFlame, rightFlame}) {
			flame.setPosition(target.position);
			flame.translate(back);
			flame.translate(new Vector3(side * cos, 0f, -side * sin));
			flame.heading = target.heading;
			side = -side;
		}
	}

	/** The objects of this car that the world shows. */
	public List<Object3D> objects() {
		List<Object3D> objects = new ArrayList<>();
		objects.add(body);
		objects.add(leftFlame);
		objects.add(rightFlame);
		return objects;
	}
}
