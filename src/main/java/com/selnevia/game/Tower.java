package com.selnevia.game;

/**
 * One of the ten towers GameState2.initialize builds: its hit points, interval and power with
 * their base and limits, and its rank. rankValue is the value of the tower's rank, from the
 * rank fields below.
 */
public final class Tower {
	public float hp, hpBase, hpMax;
	public float interval, intervalBase, intervalMin;
	public float power, powerBase, powerMax;
	public String rank;
	public int rankValue;
	public final int rankCValue = 1;
	public final int rankBValue = 2;
	public final int rankAValue = 3;
	public final int rankSValue = 4;
	public final int rankSsValue = 5;
	public final int rankSssValue = 6;
}
