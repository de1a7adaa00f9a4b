package com.selnevia.fx;

/**
 * The boost. A boost control sets triggered; GameRenderer shows the flames while activeTicks runs
 * up to activeDuration, then counts cooldownTicks up past cooldownDuration before it is available
 * again.
 */
public final class CarModel {
	public boolean available = true;
	public boolean triggered = false;
	public boolean coolingDown = false;
	public int activeTicks = 0;
	public int activeDuration = 3;
	public int cooldownTicks = 0;
	public int cooldownDuration = 5;
}
