/*
 * Calls PayResultListener.onResult directly on a fresh GameState with result codes and index
 * strings, and checks the bought flags, payFailed and payInProgress.
 */
package com.selnevia.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayResultListenerTest {
	private final GameState game = new GameState();
	private final PayResultListener listener = new PayResultListener(game, game);

	@Test
	public void codeOneSetsTheFlagAndAnyOtherCodeClearsIt() {
		// Code 1 sets the index's bought flag; codes 2 and 5 clear it without raising payFailed.
		listener.onResult(1, "003", null);
		assertTrue(game.bought003);
		listener.onResult(2, "003", null);
		assertFalse(game.bought003);
		game.bought016 = true;
		listener.onResult(5, "016", null);
		assertFalse(game.bought016);
		assertFalse(game.payFailed);
	}

	@Test
	public void failedPurchaseOf012To015RaisesPayFailed() {
		for (int code : new int[] {2, 9}) {
			game.payFailed = false;
			game.payInProgress = true;
			// For 014, codes 2 and 9 both raise payFailed and end the pay in progress, while a
			// success on 012 leaves it going.
			listener.onResult(code, "014", null);
			assertTrue(game.payFailed);
			assertFalse(game.payInProgress);
		}
		game.payInProgress = true;
		listener.onResult(1, "012", null);
		assertTrue(game.bought012 && game.payInProgress);
	}

	@Test
	public void indexOutsideTheListChangesNothing() {
		game.payInProgress = true;
		// 017 and 000 fall outside BILLING_INDEXES and change no flag.
		listener.onResult(2, "017", null);
		listener.onResult(1, "000", null);
		for (String index : GameState.BILLING_INDEXES) {
			assertFalse(game.bought(index));
		}
		assertTrue(game.payInProgress);
		assertFalse(game.payFailed);
	}
}
