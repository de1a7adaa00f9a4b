package com.selnevia.effects;

import com.prirelio.spCar1.Game_run;

/** The effect level: 2 on screens 800 pixels wide or more, else 1. */
public final class EffectBank {
	public static Game_run activity = null;
	public int level = 1;

	/** Reads the level again for the display the activity has now. */
	public void reload() {
		level = activity.getResources().getDisplayMetrics().widthPixels >= 800 ? 2 : 1;
	}
}
