/*
 * Groups four IntTriple stage counters, also reachable by position 0 to 3 through stages, which
 * holds the same objects, with per-record flags and a score, all starting false or zero.
 */
package com.selnevia.game;

public final class Progress {
	public IntTriple stageOne = new IntTriple();
	public IntTriple stageTwo = new IntTriple();
	public IntTriple stageThree = new IntTriple();
	public IntTriple stageFour =  new IntTriple();
	public IntTriple[] stages = new IntTriple[]{this.stageOne, this.stageTwo, this.stageThree, this.stageFour};
	boolean soundOn = false;
	boolean musicOn = false;
	boolean vibrateOn = false;
	boolean paused = false;
	int score = 0;
	boolean hasPurchased = false;
	boolean hasExited = false;
}
