package com.selnevia.effect;

import android.content.Context;
import android.content.SharedPreferences;

import com.graphics.engine.FrameBuffer;
import com.graphics.engine.NumberFont;
import com.prirelio.spCar1.Game_run;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.race.HudRenderer;
import com.selnevia.race.RaceScreen;
import com.selnevia.race.RaceTrackView;
import com.selnevia.tool.AssetLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One of the 16 panels: image controls drawn over the 3D view. Its init method builds its
 * controls once, from its rows of assets/panels.txt; its per-frame call draws those of the screen
 * that shows, while the panel's state is not 0, and acts on a touch released inside one. The
 * track lists (slots 6 and 7) also hold the 30 career and 30 challenge tracks, ten a page.
 */
public final class EffectSet {
	public static Game_run activity = null;
	/** Pages of the track lists. */
	public static final int PAGES = 3;

	/** An image control of a screen; its action runs when a touch is released inside it. */
	static final class Control extends RaceScreen {
		String image, screen, action, argument;

		int number() {
			return Integer.parseInt(argument);
		}
	}

	final List<Control> controls = new ArrayList<>();
	RaceTrackView[] tracks = {};

	public void initMain() {
		load("main");
	}

	public void initControls() {
		load("controls");
	}

	public void initSlot6() {
		load("6");
		layoutTracks(true);
	}

	public void initSlot7() {
		load("7");
		layoutTracks(false);
	}

	public void initSlot8() {
		load("8");
	}

	public void initSlot9() {
		load("9");
	}

	public void initSide() {
		load("side");
	}

	public void initSlot1() {
		load("1");
	}

	public void initSlot11() {
		load("11");
	}

	public void initSlot12() {
		load("12");
	}

	public void initSlot14() {
		load("14");
	}

	public void initSlot15() {
		load("15");
	}

	public void initHint() {
		load("hint");
	}

	public void initStatus() {
		load("status");
	}

	public void initScore() {
		load("score");
	}

	public void initTimer() {
		load("timer");
	}

	public void update(GameState game, int state) {
		show(game, state);
	}

	/** The track lists: the controls, then every track, which also counts the prerace frames. */
	public void updateSlot(int slot, GameState game, int state) {
		show(game, state);
		for (RaceTrackView track : tracks) {
			if (slot == 6) {
				track.renderCareer(activity.frameBuffer, "career", game, activity.status);
			} else {
				track.renderChallenge(activity.frameBuffer, "challenge", game, activity.status);
			}
		}
	}

	public void refresh(GameState game, int state) {
		show(game, state);
	}

	public void refreshSlot(int slot, int state) {
		show(activity.gameState, state);
	}

	public void setSlot(int slot, int state) {
		show(activity.gameState, state);
	}

	/** The prerace hint, while preraceShowing. */
	public void apply(GameState game) {
		show(game, game.preraceShowing ? 1 : 0);
	}

	/** The coins. */
	public void refreshStatus(GameState game) {
		showWithNumber(game, game.coins);
	}

	/** The stars won. */
	public void tick(GameState game) {
		showWithNumber(game, game.stars);
	}

	/** The race clock, in seconds at 60 frames a second. */
	public void render(GameState game) {
		showWithNumber(game, activity.physicsWorld.raceTime / 60);
	}

	/**
	 * The race controls: a held touch drives the player's car, on a steering control it steers,
	 * and the boost control sets the boost going.
	 */
	public void process(GameState game) {
		boolean held = game.screenName == "onracing" && (game.touchState == 1 || game.touchState == 3);
		activity.playerCar.throttle = held;
		activity.playerCar.steer = 0;
		for (Control control : controls) {
			if (held && control.action.equals("steer") && control.isPointerOver(game)) {
				activity.playerCar.steer = control.number();
			}
		}
		show(game, 1);
	}

	/** Writes the player's progress to the app's SharedPreferences. */
	public void save(GameState game) {
		GameState2 status = activity.status;
		SharedPreferences.Editor saved = activity.getSharedPreferences(GameState.PROGRESS, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < 30; i++) {
			saved.putInt("slots" + i, status.slots[i]);
			saved.putInt("indexes" + i, status.indexes[i]);
			saved.putBoolean("flagsC" + i, status.flagsC[i]);
			saved.putBoolean("flagsD" + i, status.flagsD[i]);
			saved.putBoolean("flagsG" + i, status.flagsG[i]);
		}
		for (int i = 0; i < status.unlockedA.length; i++) {
			saved.putBoolean("unlockedA" + i, status.unlockedA[i]);
		}
		saved.putInt("coins", status.coins);
		for (String index : GameState.BILLING_INDEXES) {
			saved.putBoolean("bought" + index, game.bought(index));
		}
		saved.apply();
	}

	/**
	 * Reads this panel's rows: "panel image x y width height screen action [argument]", places
	 * and sizes in base units.
	 */
	void load(String panel) {
		GameState game = activity.gameState;
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(AssetLoader.openAsset("panels.txt"), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] row = line.trim().split("\\s+");
				if (!row[0].equals(panel)) {
					continue;
				}
				Control control = new Control();
				control.image = row[1];
				control.posX = control.touchX = game.screenWidth * Integer.parseInt(row[2]) / control.baseWidth;
				control.posY = control.touchY = game.screenHeight * Integer.parseInt(row[3]) / control.baseHeight;
				control.width = control.touchWidth = game.screenWidth * Integer.parseInt(row[4]) / control.baseWidth;
				control.height = control.touchHeight = game.screenHeight * Integer.parseInt(row[5]) / control.baseHeight;
				control.screen = row[6];
				control.action = row[7];
				control.argument = row.length > 8 ? row[8] : "";
				controls.add(control);
			}
		} catch (IOException e) {
			throw new IllegalStateException("panels.txt", e);
		}
	}

	/** Thirty tracks, ten a page in two columns of five. */
	void layoutTracks(boolean career) {
		tracks = new RaceTrackView[30];
		for (int slot = 0; slot < tracks.length; slot++) {
			int x = 120 + 340 * (slot % 10 / 5), y = 60 + 72 * (slot % 5);
			tracks[slot] = new RaceTrackView();
			if (career) {
				tracks[slot].updateCareerLayout(x, y, slot, activity.gameState);
			} else {
				tracks[slot].updateChallengeLayout(x, y, slot, activity.gameState);
			}
		}
	}

	void showWithNumber(GameState game, int value) {
		for (Control control : show(game, 1)) {
			HudRenderer.drawNumber(activity.frameBuffer, game, value, control.posX + control.width + 4, control.posY);
		}
	}

	/** Draws the controls of the screen that shows and acts on a click; returns those drawn. */
	List<Control> show(GameState game, int state) {
		List<Control> shown = new ArrayList<>();
		FrameBuffer frame = activity.frameBuffer;
		for (Control control : controls) {
			if (state == 0 || !control.screen.equals(game.screenName)
					|| control.action.equals("buy") && game.owns(control.number())) {
				continue;
			}
			shown.add(control);
			String image = control.action.equals("car") && !game.owns(control.number()) ? "car_locked" : control.image;
			NumberFont picture = game.assets.getImage(image);
			frame.drawImage(picture, 0, control.posX, control.posY, picture.width, picture.height, control.width,
					control.height, control.pressed ? 50 : 100);
			if (control.isPointerOver(game) && game.touchState != 4) {
				control.pressed = true;
			}
			if (control.pressed && game.touchState == 4) {
				control.pressed = false;
				if (control.isClicked(game)) {
					act(game, control);
				}
			}
		}
		return shown;
	}

	void act(GameState game, Control control) {
		switch (control.action) {
			case "goto":
				game.screenName = control.argument.intern();
				break;
			case "page":
				if (game.screenName == "career") {
					game.careerPage = Math.max(0, Math.min(PAGES - 1, game.careerPage + control.number()));
				} else {
					game.challengePage = Math.max(0, Math.min(PAGES - 1, game.challengePage + control.number()));
				}
				break;
			case "boost":
				activity.boost.triggered = true;
				break;
			case "buy":
				game.buy(control.number());
				break;
		}
	}
}
