/*
 * Runs the launched game through Start and checks start-up, surfaces, loading, frame timing, debug
 * keys, touch input, saving and the back dialog. Each test begins in GameCase.launch with
 * frameMillis 0, so frames follow each other without waiting, and tests that need time to pass
 * sleep for it themselves. Two tests swap in a SecurityManager that turns a library load or a
 * process exit into a thrown error, and set it back to null in finally.
 */
package com.prirelio.spCar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.graphics.engine.Vector3;
import com.selnevia.effect.EffectSet;
import com.selnevia.effects.EffectBank;
import com.selnevia.game.GameState;
import com.selnevia.model.ModelA;
import com.selnevia.physics.PhysicsWorld;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends GameCase {
	@Test
	public void appLoadsTheBillingLibrary() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		// The process's memory map lists a library ending in libmegjb.so, so the application's
		// start has loaded it.
		assertTrue(Files.readAllLines(Paths.get("/proc/self/maps")).stream().anyMatch(l -> l.endsWith("/libmegjb.so")));

		// A device without the library: loadLibrary throws UnsatisfiedLinkError, and the start logs it.
		System.setSecurityManager(new SecurityManager() {
			// The empty override lets every other permission check pass, including the
			// setSecurityManager(null) in finally, which the default check would refuse.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkLink(String library) {
				// Any native library load now fails as it would on a device without the library;
				// onCreate has to catch it and log the message checked below.
				throw new UnsatisfiedLinkError("no " + library);
			}
		});
		try {
			RuntimeEnvironment.getApplication().onCreate();
		} finally {
			// Reset even when the test fails, so later tests in the same JVM can load libraries
			// again.
			System.setSecurityManager(null);
		}
		assertTrue(ShadowLog.getLogsForTag("engine").stream().anyMatch(log -> log.msg.equals("加载sdk失败")));
	}

	@Test
	public void gameStartsFullScreenAndPublishesItself() {
		assertSame(game, GameInterface.app);
		assertSame(game, GameState.activity);
		assertSame(game, EffectSet.activity);
		assertSame(game, EffectBank.activity);
		assertEquals(800, game.gameState.screenWidth);
		assertEquals(480, game.gameState.screenHeight);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(shadowOf(game).getContentView() instanceof GLSurfaceView);

		// A second activity shares the first one's gameState and world but takes over
		// GameState.activity.
		Game_run second = Robolectric.buildActivity(Game_run.class).setup().get();
		assertSame(game.gameState, second.gameState);
		assertSame(game.world, second.world);
		assertSame(second, GameState.activity);
	}

	@Test
	public void surfaceSetsUpTheBufferWorldFontAndLight() {
		assertEquals(800, game.frameBuffer.width);
		assertEquals(480, game.frameBuffer.height);
		assertTrue(game.world.built);
		// 160 is ten 16-pixel digits side by side, the layout HudRenderer.drawNumber reads.
		assertEquals(160, game.numberFont.width);
		assertTrue(game.sun.on);
		assertEquals(-50f, game.sun.position.y, 0f);
		assertSame(game, Game_run.masterActivity);

		// A resize keeps the old buffer size until the next frame, and that frame applies the new
		// 640 x 400.
		start.renderer().onSurfaceChanged(Start.newGl(), 640, 400);
		assertEquals(800, game.frameBuffer.width);
		start.frames(1);
		assertEquals(640, game.frameBuffer.width);
		assertEquals(400, game.frameBuffer.height);
	}

	@Test
	public void firstFrameLoadsCarsTrackProgressAndTowers() {
		start.frames(1);
		ModelA[] cars = {game.car1, game.car2, game.car3, game.car4, game.car5, game.car6};
		assertEquals(8, game.playerCar.body.vertices);
		for (int i = 0; i < cars.length; i++) {
			// Car i + 1 loads its own zip, and its body length grows by 0.1 a car: 4.1 for car1 up
			// to 4.6 for car6.
			assertEquals("newcar/model/" + (i + 1) + "_body.zip", cars[i].body.name);
			assertEquals(4f + 0.1f * (i + 1), cars[i].body.length, 1e-4f);
		}
		assertEquals(game.physicsWorld.track, game.physicsWorld.positions.length);
		assertEquals(2, game.gameState.laps);
		assertEquals(10, game.status.towers.length);
		assertEquals("sss", game.status.towers[9].rank);
		assertSame(game.world.a(), game.chaseView.camera);
		// The first frame creates the panels, and only the second one draws them.
		start.frames(1);
		assertTrue(drew("btn_career"));
	}

	@Test
	public void fpsIsSetOnceASecondOfFramesHasPassed() throws InterruptedException {
		Thread.sleep(1000);
		// With frameMillis 0 these five frames fall within one second and fps stays 0; the frame
		// after the next sleep reports the five.
		start.frames(5);
		assertEquals(0, game.gameState.fps);
		Thread.sleep(1000);
		start.frames(1);
		assertEquals(5, game.gameState.fps);
	}

	@Test
	public void debugKeysActOnTheLoadedGame() {
		start.frames(1);
		// Each key is sent once, down only, and the asserts after the loop check their combined
		// effect rather than one key each.
		int[] keys = {KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_P, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_G,
				KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_S,
				KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_M};
		PhysicsWorld.step = 10;
		// Copies the first object's x before the keys, since they move it by 1.
		Vector3 post = new Vector3(game.physicsWorld.objects[0].position.x, 0f, 0f);
		for (int key : keys) {
			start.key(key);
		}
		assertEquals(3f, game.playerCar.body.position.z, 1e-4f);
		assertEquals(1, game.playerCar.mode);
		assertEquals(post.x + 1f, game.physicsWorld.objects[0].position.x, 0f);
		assertEquals("carshadow", game.playerCar.shadow.texture);
		assertEquals(1, game.playerCar.shadow.transparency);
		assertEquals(0.01f, game.physicsWorld.parts[4].heading, 1e-6f);
		assertTrue(game.playerCar.resetRequested);
		assertEquals(0.99f, game.physicsWorld.target.scale, 1e-6f);
		assertEquals(-0.01f, game.physicsWorld.target.heading, 1e-6f);
		assertEquals(12f, game.physicsWorld.target.position.y, 1e-4f);
		assertEquals(0, game.playerCar.marker.transparency);
		assertTrue(game.gameState.debugKeyS && game.gameState.debugKeyD && game.gameState.debugKeyQ);
		assertEquals(1, game.scoreTable.count);
		// A key outside the debug set is not consumed.
		assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Coins and the number drawing show up only once a frame has run.
		start.frames(1);
		assertEquals(3888, game.gameState.coins);
		assertTrue(drew("numbers from x 48"));

		start.key(KeyEvent.KEYCODE_E);
		assertEquals(-7f, game.playerCar.body.position.z, 1e-4f);
		start.key(KeyEvent.KEYCODE_X);
		start.key(KeyEvent.KEYCODE_J);
		start.key(KeyEvent.KEYCODE_K);
		start.key(KeyEvent.KEYCODE_L);
		assertEquals(-10f, game.physicsWorld.target.position.x, 1e-4f);
		assertEquals(2f, game.physicsWorld.target.position.y, 1e-4f);
		assertEquals(-10f, game.physicsWorld.target.position.z, 1e-4f);
		start.key(KeyEvent.KEYCODE_Y);
		assertEquals(3, game.playerCar.mode);
		// O, U and B walk the screens: car00, then start after a frame, then a challenge race
		// after twelve frames.
		start.key(KeyEvent.KEYCODE_O);
		assertEquals("car00", game.gameState.screenName);
		start.key(KeyEvent.KEYCODE_U);
		start.frames(1);
		assertEquals("start", game.gameState.screenName);
		start.key(KeyEvent.KEYCODE_B);
		start.frames(12);
		assertEquals("onracing", game.gameState.screenName);
		assertTrue(game.gameState.challengeRace);
	}

	@Test
	public void touchStatesAndReleasePoint() {
		start.frames(1);
		start.touch("down", 10, 20);
		// Touch states are 1 down, 3 move and 4 up; releaseX holds -1000 until the first release.
		assertEquals(1, game.gameState.touchState);
		assertEquals(-1000f, game.gameState.releaseX, 0f);
		start.touch("move", 30, 40);
		assertEquals(3, game.gameState.touchState);
		assertEquals(30f, game.gameState.touchX, 0f);
		start.touch("up", 50, 60);
		assertEquals(4, game.gameState.touchState);
		assertTrue(game.gameState.touchReleased);
		assertEquals(50f, game.gameState.releaseX, 0f);
		assertEquals(60f, game.gameState.releaseY, 0f);
		start.touch("down", 10, 20, 300, 200);
		assertEquals(2, game.gameState.pointerCount);
		assertEquals(300f, game.gameState.pointer2X, 0f);
		// Start.touch sends ACTION_POINTER_UP for a two-finger up, lifting only the first finger,
		// which gives state 2 and firstReleased.
		start.touch("up", 10, 20, 300, 200);
		assertEquals(2, game.gameState.touchState);
		assertTrue(game.gameState.firstReleased);
	}

	@Test
	public void twoFingerPressSwitchesTheInsetView() {
		toCareerRace();
		// Both fingers press in the same frame; a second press, with no release between, switches
		// the inset back off.
		start.touch("down", 400, 240, 500, 240);
		start.frames(1);
		assertTrue(game.carRenderer.showInset);
		start.touch("down", 400, 240, 500, 240);
		start.frames(1);
		assertFalse(game.carRenderer.showInset);
	}

	@Test
	public void stopSavesProgressAndTheNextStartLoadsIt() {
		start.frames(1);
		// Progress changed in memory; stop pauses and stops the activity, which saves it.
		game.status.slots[0] = 2;
		game.status.flagsD[1] = true;
		start.command("stop");
		// restart destroys the activity and launches a new one, whose slots read -1 until its
		// first frame loads the save.
		start.command("restart");
		assertNotEquals(game, start.game);
		game = start.game;
		assertEquals(-1, game.status.slots[0]);
		start.frames(1);
		assertEquals(2, game.status.slots[0]);
		assertTrue(game.status.flagsD[1]);
		assertFalse(game.status.flagsD[2]);
	}

	@Test
	public void backOpensTheExitDialog() {
		start.frames(1);
		tap(400, 180);
		// The dialog opens from the career screen, and its negative button returns to start.
		start.command("back");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		start.command("dialog 1");
		assertEquals("start", game.gameState.screenName);
		assertEquals("start", game.gameState.nextScreen);

		start.command("back");
		// The positive button ends the process with status 0; checkExit turns that into an
		// exception the test can catch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			start.command("dialog 2");
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
