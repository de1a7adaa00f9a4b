package com.selnevia.data;

import com.a.a.bj;
import com.selnevia.game.GameState;
import com.selnevia.model.ModelA;
import com.selnevia.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/** The cars in the race; place puts each into the world once. */
public final class ModelBank {
	public final List<Vehicle> cars = new ArrayList<>();

	public void place(Vehicle car, bj world, GameState game) {
		if (!cars.contains(car)) {
			cars.add(car);
			car.objects().forEach(world::addObject);
		}
		if (car instanceof ModelA) {
			((ModelA) car).bank = this;
		}
	}
}
