package com.selnevia.score;

/** A count the N debug key raises. */
public final class ScoreTable {
	public int count = 0;
}
