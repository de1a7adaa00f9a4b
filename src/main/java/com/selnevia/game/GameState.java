package com.selnevia.game;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cmgame.billing.api.GameInterface;

import com.graphics.engine.Log;
import com.prirelio.spCar1.Game_run;
import com.selnevia.tool.AssetLoader;

import java.util.Locale;

/**
 * The game's live state and its screen flow. screenName is the current screen and is only ever
 * set to string literals (or interned strings), so screens compare with ==.
 */
public final class GameState {
	public static Game_run activity = null;
	/** The SharedPreferences file that holds the saved progress. */
	public static final String PROGRESS = "progress";
	/** Billing indexes; car N (1 to 9) is bought with index N - 1 of this list. */
	public static final String[] BILLING_INDEXES = {"001", "002", "003", "004", "005", "006", "007", "008", "009",
			"010", "011", "012", "013", "014", "015", "016"};

	public int screenWidth, screenHeight;
	public String screenName = "start";
	public String nextScreen = "start";
	public boolean sceneReady = true, sceneRunning = false, sceneChangeRequested = false;
	public boolean resumed, visible;
	public int fps = 0;

	// Touch, as Game_run.onTouchEvent writes it.
	public int pointerCount, touchState;
	public float pointerX, pointerY, pointer2X, pointer2Y, touchX, touchY, touch2X, touch2Y;
	public float releaseX = -1000.0f, releaseY = -1000.0f;
	public boolean touchReleased, longPressed, firstReleased, secondReleased;

	// Debug keys.
	public int debugIndex = 0;
	public boolean debugKeyS, debugKeyD, debugKeyQ;

	public boolean loaded = false, uiEnabled = false, panelsShown = false, panelsCreated = false;
	/** A panel whose state is 0 draws nothing. */
	public int mainPanelState = 1, panel6State = 1, panel7State = 1, panel8State = 1, panel9State = 1,
			sidePanelState = 1, effect1State = 1, effect11State = 1, effect12State = 1, effect14State = 1,
			effect15State = 1;
	public int effectLevel = 1;
	public String dialog = "null";

	public AssetLoader assets = new AssetLoader();
	public String[] trackTitleImages = new String[30];

	// Track lists and races.
	public int careerPage = 0, challengePage = 0;
	public int careerTrack = 0, challengeTrack = 0;
	public boolean careerLoaded = true, challengeLoaded = true;
	public int preraceTimer = 0;
	public boolean preraceShowing = false;
	public boolean challengeRace = false;
	public boolean simulating = false;
	public int laps = 1;
	/** What the screens show, from sync. */
	public int coins = 0, stars = 0;

	public boolean bought001, bought002, bought003, bought004, bought005, bought006, bought007, bought008,
			bought009, bought010, bought011, bought012, bought013, bought014, bought015, bought016;
	public boolean payFailed = false, payInProgress = false;

	public GameState() {
		for (int i = 0; i < trackTitleImages.length; i++) {
			trackTitleImages[i] = String.format(Locale.ROOT, "track_title%02d", i);
		}
	}

	/** Brings back the saved progress and reads the track's start data: {laps, start point}. */
	public void load(int[] startData) {
		Log.print("读档");
		SharedPreferences saved = activity.getSharedPreferences(PROGRESS, Context.MODE_PRIVATE);
		GameState2 status = activity.status;
		for (int i = 0; i < 30; i++) {
			status.slots[i] = saved.getInt("slots" + i, status.slots[i]);
			status.indexes[i] = saved.getInt("indexes" + i, status.indexes[i]);
			status.flagsC[i] = saved.getBoolean("flagsC" + i, status.flagsC[i]);
			status.flagsD[i] = saved.getBoolean("flagsD" + i, status.flagsD[i]);
			status.flagsG[i] = saved.getBoolean("flagsG" + i, status.flagsG[i]);
		}
		for (int i = 0; i < status.unlockedA.length; i++) {
			status.unlockedA[i] = saved.getBoolean("unlockedA" + i, status.unlockedA[i]);
		}
		status.coins = saved.getInt("coins", status.coins);
		for (String index : BILLING_INDEXES) {
			setBought(index, saved.getBoolean("bought" + index, false));
		}
		laps = startData[0];
		uiEnabled = true;
		panelsShown = true;
	}

	/** Takes from status what the screens show. */
	public void sync(GameState2 status) {
		coins = status.coins;
		stars = 0;
		for (int i = 0; i < 30; i++) {
			stars += Math.max(status.slots[i], 0) + Math.max(status.indexes[i], 0);
		}
	}

	/**
	 * Moves between screens: a requested change goes to nextScreen; a prerace screen entered
	 * without a track tap starts its count; when the prerace count ends, the race on that track
	 * starts ("onracing", its start count run by the controller).
	 */
	public void step(GameState game) {
		if (game.sceneChangeRequested) {
			game.sceneChangeRequested = false;
			game.screenName = game.nextScreen;
			game.sceneReady = false;
		}
		boolean prerace = game.screenName == "preracecareer" || game.screenName == "preracechallenge";
		if (!game.sceneReady) {
			game.sceneReady = true;
			if (prerace) {
				game.preraceTimer = 1;
				game.careerLoaded = false;
				game.challengeLoaded = false;
			}
		}
		if (prerace && game.preraceTimer < 0) {
			game.challengeRace = game.screenName == "preracechallenge";
			game.screenName = "onracing";
			game.simulating = false;
		}
	}

	/** Whether car N (0 to 9) is the player's: unlocked, or bought. */
	public boolean owns(int car) {
		return activity.status.unlockedA[car] || car > 0 && bought(BILLING_INDEXES[car - 1]);
	}

	/** Starts the purchase of car N (1 to 9). */
	public void buy(int car) {
		payInProgress = true;
		GameInterface.doBilling(activity, BILLING_INDEXES[car - 1], new PayResultListener(this, this));
	}

	public void showExitDialog() {
		GameInterface.exit(activity, new ExitListener(this, this));
	}

	/** The bought flag of a billing index: "003" is bought003. */
	public boolean bought(String index) {
		try {
			return GameState.class.getField("bought" + index).getBoolean(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(index, e);
		}
	}

	void setBought(String index, boolean value) {
		try {
			GameState.class.getField("bought" + index).setBoolean(this, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(index, e);
		}
	}
}
