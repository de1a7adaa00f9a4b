/*
 * Plays races through GameCase.toCareerRace or the challenge list and checks driving, steering,
 * lap wrapping, race end, boost and the inset views. Several tests set car distances and speeds
 * directly, so a lap end or finish comes within a frame or two.
 */
package com.prirelio.spCar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.graphics.engine.Vector3;
import com.selnevia.model.ModelA;

import org.junit.Test;

public class RaceTest extends GameCase {
	@Test
	public void careerRaceRunsItsLapsAndWritesTheStars() {
		toCareerRace();
		assertEquals("onracing", game.gameState.screenName);
		Vector3 ai = game.car3.body.position;
		// Holding one finger at the centre for 30 frames moves both the player and the AI; the
		// player's body then sits exactly on the track point at its trackIndex.
		start.touch("down", 400, 240);
		start.frames(30);
		assertNotEquals(ai.toString(), game.car3.body.position.toString());
		assertTrue(game.playerCar.speed > 1f);
		assertEquals(game.playerCar.body.position.toString(),
				game.physicsWorld.positions[game.playerCar.trackIndex].toString());
		// The loop stops as soon as the screen leaves onracing, with 1000 frames as the bound.
		for (int i = 0; i < 1000 && game.gameState.screenName == "onracing"; i++) {
			start.frames(1);
		}
		assertEquals("career", game.gameState.screenName);
		assertEquals(3, game.status.slots[0]);
		assertTrue(game.status.flagsD[1]);
		assertFalse(game.status.flagsD[2]);
	}

	@Test
	public void steeringControlsMoveTheCarAcrossTheRoad() {
		toCareerRace();
		// Held at (200, 400), the offset reaches 4 by frame 40; moving the finger to x 80 lowers
		// it by 1.25 in five frames.
		start.touch("down", 200, 400);
		start.frames(40);
		assertEquals(4f, game.playerCar.offset, 0f);
		start.touch("move", 80, 400);
		start.frames(5);
		assertEquals(2.75f, game.playerCar.offset, 1e-4f);
	}

	@Test
	public void aiCarsWrapAtTheEndOfTheLap() {
		toCareerRace();
		int track = game.physicsWorld.track;
		// Half a unit before the lap end at speed 1, one frame carries the car into lap 1 at track
		// index 0.
		game.car1.distance = track - 0.5f;
		game.car1.speed = 1f;
		start.frames(1);
		assertEquals(0, game.car1.trackIndex);
		assertEquals(1, game.car1.lap(track));
		assertEquals(game.physicsWorld.positions[0].z, game.car1.body.position.z, 1e-4f);
	}

	@Test
	public void challengeRaceEndGivesStarsByPlace() {
		start.frames(1);
		tap(400, 260);
		tap(170, 90);
		for (int i = 0; i < 100 && !game.gameState.simulating; i++) {
			start.frames(1);
		}
		// Total race distance is laps times track length: car1 finishes far ahead and the player,
		// 0.2 short at speed 1, ends second, which is recorded in indexes[0] with a challenge flag
		// and no career star.
		int laps = game.gameState.laps * game.physicsWorld.track;
		for (ModelA car : new ModelA[] {game.car2, game.car3, game.car4, game.car5, game.car6}) {
			car.distance = 0f;
		}
		game.car1.distance = laps + 50f;
		game.playerCar.distance = laps - 0.2f;
		game.playerCar.speed = 1f;
		start.frames(2);
		assertEquals("challenge", game.gameState.screenName);
		assertEquals(2, game.status.indexes[0]);
		assertEquals(-1, game.status.slots[0]);
		assertTrue(game.status.flagsG[1]);
		assertFalse(game.status.flagsD[1]);
	}

	@Test
	public void boostShowsTheFlamesForFourFramesThenCoolsDown() {
		toCareerRace();
		// tap runs two frames, so with two more the flames show for four frames; the frame after
		// clears them and starts the cool-down, during which a tap does not trigger.
		tap(720, 410);
		assertTrue(game.playerCar.leftFlame.visible && game.playerCar.rightFlame.visible);
		start.frames(2);
		assertTrue(game.playerCar.leftFlame.visible);
		assertTrue(drew("overlay_speed"));
		start.frames(1);
		assertFalse(game.playerCar.leftFlame.visible);
		assertTrue(game.boost.coolingDown);
		tap(720, 410);
		assertFalse(game.boost.triggered);
		start.frames(3);
		assertTrue(game.boost.available);
		assertFalse(game.playerCar.leftFlame.visible);
	}

	@Test
	public void rearViewAndInsetDrawTheRenderTexture() {
		toCareerRace();
		// Key Y sets mode 3, which shows the rear view drawn as a texture; with mode 0 and
		// showInset the inset camera looks at the arrow instead.
		start.key(KeyEvent.KEYCODE_Y);
		start.frames(2);
		assertTrue(game.playerCar.showRearView);
		assertEquals(game.playerCar.rearTarget, game.insetView.camera.lookAt);
		assertTrue(game.frameBuffer.lastFrame.stream().anyMatch(d -> d.what.equals("texture") && d.x == 666 && d.y == 8));
		game.playerCar.mode = 0;
		game.carRenderer.showInset = true;
		start.frames(1);
		assertEquals(game.carRenderer.position, game.insetView.camera.lookAt);
		assertTrue(game.frameBuffer.lastFrame.stream().anyMatch(d -> d.what.equals("texture") && d.width == 133));
	}
}
