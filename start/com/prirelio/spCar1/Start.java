package com.prirelio.spCar1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.graphics.engine.FrameBuffer;
import com.graphics.engine.Object3D;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches Game_run under Robolectric, plays the GL thread's part (surface created,
 * changed at the display size, then one onDrawFrame a frame and the buffer swap after it; each new
 * surface with its own GL10)
 * and the player's part from commands on standard input, and after each prints the screen and
 * what the last frame drew. Commands: frame N, key LETTER, back, touch down|move|up X Y [X2 Y2],
 * dialog N (1 the negative button, 2 the positive one), stop, recreate, restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	public ActivityController<Game_run> controller;
	public Game_run game;
	/** Time between frames: 16 ms is 60 frames a second. */
	public long frameMillis = 16;
	private GL10 gl;
	private long downTime;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				command(line.trim());
				System.out.println(show());
			}
		}
	}

	public void launch() {
		controller = Robolectric.buildActivity(Game_run.class).setup();
		game = controller.get();
		newSurface();
	}

	/** A new GL context: its own GL10, surface created and changed at the display size. */
	void newSurface() {
		gl = newGl();
		renderer().onSurfaceCreated(gl, null);
		renderer().onSurfaceChanged(gl, Game_run.screenWidth, Game_run.screenHeight);
	}

	/** A GL10 of its own, as a new GL context has. */
	static GL10 newGl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null);
	}

	GameRenderer renderer() {
		try {
			Field field = Game_run.class.getDeclaredField("renderer");
			field.setAccessible(true);
			return (GameRenderer) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Frames frameMillis apart; the main thread runs what was posted to it before each. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			SystemClock.sleep(frameMillis);
			try {
				Thread.sleep(frameMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idle();
			renderer().onDrawFrame(gl);
			game.frameBuffer.swap();
		}
	}

	public void command(String line) {
		String[] word = line.split("\\s+");
		switch (word[0]) {
			case "frame":
				frames(Integer.parseInt(word[1]));
				break;
			case "key":
				key(KeyEvent.keyCodeFromString("KEYCODE_" + word[1].toUpperCase()));
				break;
			case "back":
				key(KeyEvent.KEYCODE_BACK);
				break;
			case "touch":
				float[] at = new float[word.length - 2];
				for (int i = 0; i < at.length; i++) {
					at[i] = Float.parseFloat(word[i + 2]);
				}
				touch(word[1], at);
				break;
			case "dialog":
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				dialog.getButton(word[1].equals("1") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE)
						.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				break;
			case "stop":
				controller.pause().stop();
				break;
			case "recreate":
				controller.recreate();
				game = controller.get();
				newSurface();
				break;
			case "restart":
				controller.destroy();
				Game_run.masterActivity = null;
				launch();
				break;
			default:
				System.out.println("unknown command: " + line);
		}
	}

	public void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** One finger with X Y, two with X Y X2 Y2 (down is both fingers down, up the first one lifted). */
	public void touch(String what, float... at) {
		long now = SystemClock.uptimeMillis();
		if (what.equals("down")) {
			downTime = now;
		}
		int pointers = at.length / 2;
		int action = what.equals("down") ? MotionEvent.ACTION_DOWN : what.equals("move") ? MotionEvent.ACTION_MOVE
				: pointers == 2 ? MotionEvent.ACTION_POINTER_UP : MotionEvent.ACTION_UP;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[2 * i];
			coords[i].y = at[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0,
				0, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The screen, and what the last frame drew: clear colour, the world's visible objects, the images. */
	public String show() {
		StringBuilder out = new StringBuilder("screen " + game.gameState.screenName + "\n");
		FrameBuffer frame = game.frameBuffer;
		out.append("  clear ").append(frame.lastClear == null ? "none" : frame.lastClear).append('\n');
		for (Object3D object : game.world.objects) {
			if (object.visible) {
				out.append("  object ").append(object).append('\n');
			}
		}
		for (FrameBuffer.Drawn drawn : frame.lastFrame) {
			out.append("  image ").append(drawn).append('\n');
		}
		return out.toString();
	}
}
