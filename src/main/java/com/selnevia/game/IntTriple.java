/*
 * Mutable group of three int counters, all starting at zero.
 */
package com.selnevia.game;

public final class IntTriple {
	public int countA = 0;
	public int countB = 0;
	public int countC = 0;
}
