/*
 * Holds a bundle of game tuning and unlock state as public fields, most given defaults at
 * declaration. initialize() must run before statsA to statsD, statsAll or towers are read, since
 * until then those references are null or the array slots are empty. It copies the five rates into
 * counts, builds four Progress records and fills ten Tower entries with fixed starting stats.
 * Other code reads and writes the fields directly, and nothing here checks ranges.
 */
package com.selnevia.game;

public final class GameState2 {
	public boolean enabled = false;
	public final int width = 80;
	public final int height = 30;
	/**
	 * Length 30, equal to height, but sized by a literal, so changing height does not resize it.
	 */
	public boolean[] cellFlags = new boolean[30];
	public boolean visible = true;
	public boolean ready = true;
	public int level = 1;
	public int lives = 1;
	public int index = 0;
	public int timeLimit = 1000;
	public int rateA = 1;
	public int rateB = 1;
	public int rateC = 1;
	public int rateD = 1;
	public int rateE = 1;
	public int[] counts = new int[5];
	public int coins = 0;
	public int maxA = 10;
	public int maxB = 10;
	public int maxC = 10;
	public int maxD = 10;
	/**
	 * One unlock flag per entry of towers, which initialize sizes to 10; only entry 0 starts
	 * unlocked.
	 */
	public boolean[] unlockedA = new boolean[]{true, false, false, false, false, false, false, false, false, false};
	/**
	 * Four flags, one per Progress record in statsAll; only the first starts unlocked.
	 */
	public boolean[] unlockedB = new boolean[]{true, false, false, false};
	public Progress statsA = null;
	public Progress statsB = null;
	public Progress statsC = null;
	public Progress statsD = null;
	public Tower[] towers = null;
	/**
	 * Thirty entries: index 0 starts at 0 and the rest at -1.
	 */
	public int[] indexes = new int[]{0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,};
	public boolean[] flagsC = new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,};
	public boolean[] flagsD = new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,};
	/**
	 * Thirty entries, all starting at -1.
	 */
	public int[] slots = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,};
	public boolean[] flagsF = new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,};
	public boolean[] flagsG = new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,};
	/**
	 * Filled by initialize with statsA to statsD so each record can be reached by position 0 to 3.
	 */
	public Progress[] statsAll = new Progress[4];

	public final void initialize() {
		// Copies the rates in the order B, D, C, E, A, so counts[0] is rateB and counts[4] is
		// rateA; later changes to the rates do not reach counts until initialize runs again.
		this.counts[0] = this.rateB;
		this.counts[1] = this.rateD;
		this.counts[2] = this.rateC;
		this.counts[3] = this.rateE;
		this.counts[4] = this.rateA;
		this.statsA = new Progress();
		this.statsB = new Progress();
		this.statsC = new Progress();
		this.statsD = new Progress();
		// IntTriple counters already start at 0, so these keep fresh values unchanged; the pattern
		// sets one stage on statsA, two on statsB, three on statsC and all four on statsD.
		this.statsA.stageOne.countA = 0;
		this.statsA.stageOne.countB = 0;
		this.statsA.stageOne.countC = 0;
		this.statsB.stageOne.countA = 0;
		this.statsB.stageOne.countB = 0;
		this.statsB.stageOne.countC = 0;
		this.statsB.stageTwo.countA = 0;
		this.statsB.stageTwo.countB = 0;
		this.statsB.stageTwo.countC = 0;
		this.statsC.stageOne.countA = 0;
		this.statsC.stageOne.countB = 0;
		this.statsC.stageOne.countC = 0;
		this.statsC.stageTwo.countA = 0;
		this.statsC.stageTwo.countB = 0;
		this.statsC.stageTwo.countC = 0;
		this.statsC.stageThree.countA = 0;
		this.statsC.stageThree.countB = 0;
		this.statsC.stageThree.countC = 0;
		this.statsD.stageOne.countA = 0;
		this.statsD.stageOne.countB = 0;
		this.statsD.stageOne.countC = 0;
		this.statsD.stageTwo.countA = 0;
		this.statsD.stageTwo.countB = 0;
		this.statsD.stageTwo.countC = 0;
		this.statsD.stageThree.countA = 0;
		this.statsD.stageThree.countB = 0;
		this.statsD.stageThree.countC = 0;
		this.statsD.stageFour.countA = 0;
		this.statsD.stageFour.countB = 0;
		this.statsD.stageFour.countC = 0;
		// Stores the same objects, not copies, so a change through statsAll[1] is seen through
		// statsB.
		this.statsAll[0] = this.statsA;
		this.statsAll[1] = this.statsB;
		this.statsAll[2] = this.statsC;
		this.statsAll[3] = this.statsD;
		// Each call replaces the array with new Tower objects, discarding any earlier tower state.
		this.towers = new Tower[10];
		this.towers[0] = new Tower();
		this.towers[1] = new Tower();
		this.towers[2] = new Tower();
		this.towers[3] = new Tower();
		this.towers[4] = new Tower();
		this.towers[5] = new Tower();
		this.towers[6] = new Tower();
		this.towers[7] = new Tower();
		this.towers[8] = new Tower();
		this.towers[9] = new Tower();
		// Every tower starts hp, interval and power at their base values. For towers 0 to 8, base
		// hp and power sit 40 below their max, and for tower 9 they sit 60 below; every
		// intervalMin is 3 below intervalBase, e.g. tower 0 has 7 and 4.
		this.towers[0].hpMax = 190.0F;
		this.towers[0].hpBase = 150.0F;
		this.towers[0].hp = 150.0F;
		this.towers[0].intervalMin = 4.0F;
		this.towers[0].intervalBase = 7.0F;
		this.towers[0].interval = 7.0F;
		this.towers[0].powerMax = 130.0F;
		this.towers[0].powerBase = 90.0F;
		this.towers[0].power = 90.0F;
		// rankValue is taken from the tower's own field for the matching rank letter, so rank and
		// rankValue must be changed together.
		this.towers[0].rank = "c";
		this.towers[0].rankValue = this.towers[0].rankCValue;
		this.towers[1].hpMax = 210.0F;
		this.towers[1].hpBase = 170.0F;
		this.towers[1].hp = 170.0F;
		this.towers[1].intervalMin = 4.0F;
		this.towers[1].intervalBase = 7.0F;
		this.towers[1].interval = 7.0F;
		this.towers[1].powerMax = 135.0F;
		this.towers[1].powerBase = 95.0F;
		this.towers[1].power = 95.0F;
		this.towers[1].rank = "c";
		this.towers[1].rankValue = this.towers[1].rankCValue;
		this.towers[2].hpMax = 220.0F;
		this.towers[2].hpBase = 180.0F;
		this.towers[2].hp = 180.0F;
		this.towers[2].intervalMin = 4.0F;
		this.towers[2].intervalBase = 7.0F;
		this.towers[2].interval = 7.0F;
		this.towers[2].powerMax = 140.0F;
		this.towers[2].powerBase = 100.0F;
		this.towers[2].power = 100.0F;
		this.towers[2].rank = "b";
		this.towers[2].rankValue = this.towers[2].rankBValue;
		this.towers[3].hpMax = 240.0F;
		this.towers[3].hpBase = 200.0F;
		this.towers[3].hp = 200.0F;
		this.towers[3].intervalMin = 3.0F;
		this.towers[3].intervalBase = 6.0F;
		this.towers[3].interval = 6.0F;
		this.towers[3].powerMax = 145.0F;
		this.towers[3].powerBase = 105.0F;
		this.towers[3].power = 105.0F;
		this.towers[3].rank = "b";
		this.towers[3].rankValue = this.towers[3].rankBValue;
		this.towers[4].hpMax = 250.0F;
		this.towers[4].hpBase = 210.0F;
		this.towers[4].hp = 210.0F;
		this.towers[4].intervalMin = 3.0F;
		this.towers[4].intervalBase = 6.0F;
		this.towers[4].interval = 6.0F;
		this.towers[4].powerMax = 150.0F;
		this.towers[4].powerBase = 110.0F;
		this.towers[4].power = 110.0F;
		this.towers[4].rank = "a";
		this.towers[4].rankValue = this.towers[4].rankAValue;
		this.towers[5].hpMax = 270.0F;
		this.towers[5].hpBase = 230.0F;
		this.towers[5].hp = 230.0F;
		this.towers[5].intervalMin = 3.0F;
		this.towers[5].intervalBase = 6.0F;
		this.towers[5].interval = 6.0F;
		this.towers[5].powerMax = 155.0F;
		this.towers[5].powerBase = 115.0F;
		this.towers[5].power = 115.0F;
		this.towers[5].rank = "a";
		this.towers[5].rankValue = this.towers[5].rankAValue;
		// Tower 6 shares tower 5's hp and interval values and differs only in power, 120 against
		// 115.
		this.towers[6].hpMax = 270.0F;
		this.towers[6].hpBase = 230.0F;
		this.towers[6].hp = 230.0F;
		this.towers[6].intervalMin = 3.0F;
		this.towers[6].intervalBase = 6.0F;
		this.towers[6].interval = 6.0F;
		this.towers[6].powerMax = 160.0F;
		this.towers[6].powerBase = 120.0F;
		this.towers[6].power = 120.0F;
		this.towers[6].rank = "a";
		this.towers[6].rankValue = this.towers[6].rankAValue;
		this.towers[7].hpMax = 290.0F;
		this.towers[7].hpBase = 250.0F;
		this.towers[7].hp = 250.0F;
		this.towers[7].intervalMin = 2.0F;
		this.towers[7].intervalBase = 5.0F;
		this.towers[7].interval = 5.0F;
		this.towers[7].powerMax = 165.0F;
		this.towers[7].powerBase = 125.0F;
		this.towers[7].power = 125.0F;
		this.towers[7].rank = "s";
		this.towers[7].rankValue = this.towers[7].rankSValue;
		this.towers[8].hpMax = 310.0F;
		this.towers[8].hpBase = 270.0F;
		this.towers[8].hp = 270.0F;
		this.towers[8].intervalMin = 2.0F;
		this.towers[8].intervalBase = 5.0F;
		this.towers[8].interval = 5.0F;
		this.towers[8].powerMax = 170.0F;
		this.towers[8].powerBase = 130.0F;
		this.towers[8].power = 130.0F;
		// Ranks run c, c, b, b, a, a, a, s, ss, sss across towers 0 to 9.
		this.towers[8].rank = "ss";
		this.towers[8].rankValue = this.towers[8].rankSsValue;
		// Tower 9 holds the widest gaps: hp 290 up to 350, power 160 up to 220, and interval 4
		// down to a minimum of 1.
		this.towers[9].hpMax = 350.0F;
		this.towers[9].hpBase = 290.0F;
		this.towers[9].hp = 290.0F;
		this.towers[9].intervalMin = 1.0F;
		this.towers[9].intervalBase = 4.0F;
		this.towers[9].interval = 4.0F;
		this.towers[9].powerMax = 220.0F;
		this.towers[9].powerBase = 160.0F;
		this.towers[9].power = 160.0F;
		this.towers[9].rank = "sss";
		this.towers[9].rankValue = this.towers[9].rankSssValue;
	}

}
