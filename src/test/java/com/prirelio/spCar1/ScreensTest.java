/*
 * Walks the menu screens with taps and counts the images of each name that the last frame drew. It
 * checks panel creation, the career track list and its pages, the pre-race count, the car screen's
 * particles, and buying a car with payment off and then on.
 */
package com.prirelio.spCar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;

public class ScreensTest extends GameCase {
	private long count(String image) {
		return game.frameBuffer.lastFrame.stream().filter(drawn -> drawn.what.equals(image)).count();
	}

	@Test
	public void panelsAreCreatedOnceThenDrawnEveryFrame() {
		start.frames(1);
		assertTrue(game.gameState.panelsCreated);
		assertEquals(0, count("btn_career"));
		start.frames(2);
		assertEquals(1, count("btn_career"));
		assertEquals(1, count("title"));
	}

	@Test
	public void trackListShowsTenTracksAPageAndStartsAnOpenedOne() {
		start.frames(1);
		tap(400, 180);
		assertEquals("career", game.gameState.screenName);
		start.frames(1);
		// Only track 0 is open: one opened background, nine locked ones and three unlit stars.
		assertEquals(1, count("career_trackhaveback"));
		assertEquals(9, count("career_trackunhaveback"));
		assertEquals(3, count("public_unstar"));
		// With 110 ms between frames the current track's highlight gets drawn; frameMillis goes
		// back to 0 afterwards.
		start.frameMillis = 110;
		start.frames(2);
		assertTrue(drew("career_tracknowback"));
		start.frameMillis = 0;
		// Tapping a locked track keeps the career screen.
		tap(170, 160);
		assertEquals("career", game.gameState.screenName);
		tap(630, 450);
		tap(630, 450);
		tap(630, 450);
		assertEquals(2, game.gameState.careerPage);
		tap(170, 450);
		assertEquals(1, game.gameState.careerPage);
		start.frames(1);
		assertTrue(drew("track_title10"));
		tap(480, 30);
		assertEquals("challenge", game.gameState.screenName);
		assertEquals(0, game.gameState.challengePage);
		tap(330, 30);
		tap(170, 450);
		assertEquals(0, game.gameState.careerPage);

		// Pressed on track 0 but released elsewhere: RaceScreen.isClicked tests the release point,
		// so nothing starts.
		start.touch("down", 170, 90);
		start.frames(1);
		start.touch("up", 300, 300);
		start.frames(1);
		assertEquals("career", game.gameState.screenName);
		tap(170, 90);
		assertEquals("preracecareer", game.gameState.screenName);
		assertEquals(0, game.gameState.careerTrack);
	}

	@Test
	public void preraceCountShowsTheHintThenStartsTheRace() {
		start.frames(1);
		tap(400, 180);
		tap(170, 90);
		assertTrue(game.gameState.preraceShowing);
		assertTrue(drew("hint_prerace"));
		// The count still runs after eight frames and reaches the race screen after two more,
		// where the cars wait 44 frames for Controller to count preraceTimer up to 0; once they
		// run, prepare clears ready.
		start.frames(8);
		assertEquals("preracecareer", game.gameState.screenName);
		start.frames(2);
		assertEquals("onracing", game.gameState.screenName);
		start.frames(1);
		assertFalse(game.gameState.simulating);
		assertTrue(game.carRenderer.parts.indicator.visible);
		start.frames(44);
		assertTrue(game.gameState.simulating);
		start.frames(1);
		assertFalse(game.status.ready);
	}

	@Test
	public void carScreenCreatesParticlesThenDrawsThem() {
		start.frames(1);
		start.touch("down", 400, 340);
		start.frames(1);
		start.touch("up", 400, 340);
		start.frames(1);
		assertEquals("car", game.gameState.screenName);
		assertTrue(game.particles.created);
		assertEquals(0, count("particle_star"));
		start.frames(1);
		// Particles are created in one frame and drawn from the next; car0 is open, and the other
		// nine are locked with a buy button each.
		assertEquals(8, count("particle_star"));
		assertEquals(1, count("car0"));
		assertEquals(9, count("car_locked"));
		assertEquals(9, count("btn_buy"));
	}

	@Test
	public void buyingALockedCarLeavesItLockedUnlessPaid() {
		start.frames(1);
		tap(400, 340);
		tap(400, 190);
		assertFalse(game.gameState.bought002);
		assertTrue(game.gameState.payInProgress);
		start.frames(1);
		assertEquals(9, count("car_locked"));

		// With payment on, the same tap buys car 2, unlocking it and removing one buy button.
		GameInterface.setPaidForTest(true);
		tap(400, 190);
		assertTrue(game.gameState.bought002);
		start.frames(1);
		assertEquals(1, count("car2"));
		assertEquals(8, count("btn_buy"));
	}
}
