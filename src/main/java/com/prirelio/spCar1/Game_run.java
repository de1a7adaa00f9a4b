/*
 * Hosts the game's full-screen OpenGL ES 2.0 view and turns Android lifecycle, key and touch
 * callbacks into writes on gameState and other shared objects. onCreate can take over every field
 * of an earlier instance held in masterActivity. It then points several static activity hooks at
 * itself, records the screen size and hands itself to a GameRenderer that drives a GLSurfaceView.
 * Key presses move the player car or the physics world's target, change static PhysicsWorld
 * counters, or switch screens. Touch events become pointer positions, a touchState code and
 * release flags on gameState, while pause, resume and stop forward to the view and toggle
 * visibility flags.
 */
package com.prirelio.spCar1;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.graphics.engine.Camera;
import com.graphics.engine.FrameBuffer;
import com.graphics.engine.GlHelper;
import com.graphics.engine.GlState;
import com.graphics.engine.Log;
import com.graphics.engine.NumberFont;
import com.graphics.engine.SdkCounter;
import com.graphics.engine.Vector3;
import com.graphics.engine.Vector3Color;
import com.selnevia.ActivityHolder;
import com.selnevia.fx.CarModel;
import com.selnevia.fx.ParticleSystem;
import com.selnevia.effect.EffectSet;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.physics.PhysicsWorld;
import com.selnevia.render.CarRenderer;
import com.selnevia.tool.ToolState;

import java.lang.reflect.Field;

public class Game_run extends Activity
{

	/**
	 * When non-null, onCreate copies each declared field of this instance into the new one before
	 * anything else runs.
	 */
	static Game_run masterActivity = null;

	// Screen dimensions.
	public static int screenWidth = 0;
	/**
	 * Set in onCreate from the default display and mirrored into gameState.
	 */
	public static int screenHeight = 0;
	public static boolean ready = false;

	/**
	 * Assigned at the end of onCreate, after the view and renderer exist.
	 */
	public static Resources resources;

	ActivityHolder activityHolder = new ActivityHolder();
	// Our view.
	private GLSurfaceView glView;
	private ScaleGestureDetector scaleDetector = null;

	// Our OpenGL renderer.
	private GameRenderer renderer = null;
	Resources appResources;

	public FrameBuffer frameBuffer = null;
	GlState glState = null;
	private GlState glStateAlt = null;
	private SdkCounter sdkCounter = new SdkCounter();

	// Hold the 3D camera.
	 Camera camera;
	Vector3Color backgroundColor = new Vector3Color(50, 50, 100);
	private Vector3Color highlightColor = new Vector3Color(0, 245, 255);
	public NumberFont numberFont = null;

	private float step = 0.05f;

	/**
	 * The key handlers move, rotate and scale its objects, parts[4] and target, and record the
	 * changes in static counters on PhysicsWorld.
	 */
	public PhysicsWorld physicsWorld;

	/**
	 * Several key handlers and the two-pointer down case dereference this without a check, so it
	 * must be set before those events arrive.
	 */
	public com.selnevia.model.ModelBody playerCar = null;
	public com.selnevia.model.ModelA car1 = null;
	public com.selnevia.model.ModelA car2 = null;
	public com.selnevia.model.ModelA car3 = null;
	public com.selnevia.model.ModelA car4 = null;
	public com.selnevia.model.ModelA car5 = null;
	public com.selnevia.model.ModelA car6 = null;

	com.selnevia.light.LightSettings lightSettings = new com.selnevia.light.LightSettings();
	GlHelper glHelper = GlHelper.getInstance();

	long timestamp = 0;

	public CarModel boost = new CarModel();
	com.selnevia.score.ScoreTable scoreTable = new com.selnevia.score.ScoreTable();
	com.selnevia.score.ScoreTable scoreTable2 = new com.selnevia.score.ScoreTable();

	public NumberFont font = new NumberFont((byte) 0);
	public boolean paused = false;
	ToolState toolState = new ToolState();
 
	CarRenderer carRenderer = null;
	com.selnevia.render.ObjectGroup group1 = null;
	com.selnevia.render.ObjectGroup group2 = null;
	com.selnevia.render.ObjectGroup group3 = null;
	com.selnevia.render.ObjectGroup group4 = null;
		com.selnevia.render.ObjectPool objectPool = null;

	com.selnevia.race.HudRenderer hud = null;

	// Last touch position.
	public float touchX = 0;
	public float touchY = 0;
	public boolean touchActive = false;

	/**
	 * Input and lifecycle callbacks write here: touch and pointer fields, debug key flags, screen
	 * switches and the resumed/visible pair.
	 */
	public GameState gameState = new GameState();

	/**
	 * Z clears enabled and M overwrites coins.
	 */
	public GameState2 status = new GameState2();
	public com.selnevia.physics.CameraRig cameraRig = new com.selnevia.physics.CameraRig();

	public com.selnevia.data.ModelBank modelBank = new com.selnevia.data.ModelBank();
	public ParticleSystem particles = new ParticleSystem();
	public ParticleSystem particleSystem2 = new ParticleSystem();
	public EffectSet controlPanel = new EffectSet();
	public EffectSet mainPanel = new EffectSet();
	public EffectSet panel6 = new EffectSet();
	public EffectSet panel7 = new EffectSet();
	public EffectSet panel8 = new EffectSet();
	public EffectSet panel9 = new EffectSet();
	public EffectSet sidePanel = new EffectSet();
	public EffectSet effectSet1 = new EffectSet();
	public EffectSet effectSet11 = new EffectSet();
	public EffectSet effectSet12 = new EffectSet();
	public EffectSet effectSet14 = new EffectSet();
	public EffectSet effectSet15 = new EffectSet();
	public EffectSet hintPanel = new EffectSet();
	public EffectSet statusPanel = new EffectSet();
	public EffectSet scorePanel = new EffectSet();
	/**
	 * onStop saves gameState through this panel.
	 */
	public EffectSet timerPanel = new EffectSet();

	public com.selnevia.effects.EffectBank effectBank = new com.selnevia.effects.EffectBank();

	public com.a.a.bj world;
	com.a.a.ag sun;
	com.selnevia.render.CameraView chaseView = new com.selnevia.render.CameraView();
	com.selnevia.render.CameraView insetView = new com.selnevia.render.CameraView();
	NumberFont renderTexture = new NumberFont((byte) 0);
	com.selnevia.race.Overlay overlay = new com.selnevia.race.Overlay();
	com.selnevia.tool.Controller controller = new com.selnevia.tool.Controller();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.print("onCreate");
		Log.init();

		Log.print("初始化SDK");
		GameInterface.initializeApp(this);
		// Take over the state of an earlier instance, if there is one.
		if (Game_run.masterActivity != null) {
			Game_run master = Game_run.masterActivity;

			try {
				Log.print("Copying data from master Activity!");
				// getDeclaredFields covers this class's own fields, static ones and masterActivity
				// included, but not those inherited from Activity; each field is made accessible
				// so private ones can be read and written.
				Field[] fields = master.getClass().getDeclaredFields();

				for (Field field : fields) {
					field.setAccessible(true);
					Object value = field.get(master);

					// Only the reference is assigned, so both instances share the same gameState,
					// playerCar and other objects, and the objects the field initializers just
					// created are replaced.
					field.set(this, value);
				}
			} catch (Exception e) {
				// Any reflection failure is rethrown unchecked and ends creation of the activity.
				throw new RuntimeException(e);
			}
		}
		super.onCreate(savedInstanceState);

		// These static hooks let EffectSet, EffectBank and GameState reach the current activity;
		// each new instance re-points them, so the newest one wins.
		EffectSet.activity = this;
		com.selnevia.effects.EffectBank.activity = this;

		activityHolder.activity = this;
		GameState.activity = this;

		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Get the window's width and height.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight =display.getHeight();
		gameState.screenWidth = screenWidth;
		gameState.screenHeight = screenHeight;


		// Create our OpenGL view, and display it.
		glView = new GLSurfaceView(getApplication());
		// The client version must be requested before setRenderer, which starts the view's render
		// thread and so begins calling the renderer built with this activity.
		glView.setEGLContextClientVersion(2);
		renderer = new GameRenderer(this);
		glView.setRenderer(renderer);

		setContentView(glView);

		resources = this.getResources();

	}

// Debug key bindings.
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// keyCodes are distinct, so at most one branch runs per press. E translates the car by its
	// direction scaled by -10 and W by its direction scaled by 3: a direction of (0,0,1) gives
	// (0,0,-10) and (0,0,3).
	if (keyCode == KeyEvent.KEYCODE_E) {
		Vector3 direction = playerCar.body.getDirection();

		direction.scale(-10f);

		playerCar.body.translate(direction);
	}
	if (keyCode == KeyEvent.KEYCODE_W) {
		Vector3 direction = playerCar.body.getDirection();

		direction.scale(3f);

		playerCar.body.translate(direction);
	}
	if (keyCode == KeyEvent.KEYCODE_P) {
		// P advances mode by one, while Y sets it straight to 3.
		playerCar.mode += 1;
	}
	if (keyCode == KeyEvent.KEYCODE_A) {
		// A raises the shared step, pushes every physics object one unit along +x, and raises
		// debugIndex before using it as the shadow transparency; V lowers the same index for the
		// marker.
		PhysicsWorld.step += 1;
		for (int i = 0; i < this.physicsWorld.objects.length; i++) {
			this.physicsWorld.objects[i].translate(new Vector3(1f, 0f, 0f));
		}
		gameState.debugIndex += 1;
		playerCar.shadow.setTransparency(gameState.debugIndex);

		playerCar.shadow.setTexture("carshadow");
	}
	if (keyCode == KeyEvent.KEYCODE_S) {
		gameState.debugKeyS = true;
	}
	if (keyCode == KeyEvent.KEYCODE_D) {
		gameState.debugKeyD = true;
	}
	if (keyCode == KeyEvent.KEYCODE_Z) {
		status.enabled = false;
	}
	if (keyCode == KeyEvent.KEYCODE_X) {
		PhysicsWorld.step = 10;
	}

	if (keyCode == KeyEvent.KEYCODE_C) {
		PhysicsWorld.step += 1;
				// C needs at least five entries in parts.
				this.physicsWorld.parts[4].rotate(0.01f);
	}
	if (keyCode == KeyEvent.KEYCODE_G) {
		// G only raises the flag; the reset is left to whatever reads resetRequested.
		playerCar.resetRequested = true;

	}
	if (keyCode == KeyEvent.KEYCODE_H) {
		PhysicsWorld.scaleCounter -= 1;
		// The scale comes from the counter: a counter of 100 drops to 99 and sets a scale of 0.99.
		this.physicsWorld.target.setScale(PhysicsWorld.scaleCounter * 0.01f);
	}
	if (keyCode == KeyEvent.KEYCODE_T) {
		// The counter tracks presses, while each press rotates the target by -0.01.
		PhysicsWorld.rotationCounter -= 1;
		this.physicsWorld.target.rotate(-0.01f);
	}
	if (keyCode == KeyEvent.KEYCODE_V) {
		gameState.debugIndex -= 1;
		playerCar.marker.setTransparency(gameState.debugIndex);
		PhysicsWorld.shadowCounter += 1;
	}
	if (keyCode == KeyEvent.KEYCODE_B) {
		// B switches to the named screen and clears both scene flags; O only changes the name, and
		// U only requests a change and stops the running scene.
		gameState.screenName = "preracechallenge";
		gameState.sceneReady = false;
		gameState.sceneRunning = false;

	}
	if (keyCode == KeyEvent.KEYCODE_U) {
		gameState.sceneChangeRequested = true;
		gameState.sceneRunning = false;

	}
	if (keyCode == KeyEvent.KEYCODE_I) {
		// Each of I, J, K and L adds the same signed step to a static offset as it moves the
		// target, so the offsets sum the displacement these keys applied.
		PhysicsWorld.offsetY += PhysicsWorld.step;
		this.physicsWorld.target.translate(new Vector3(0f, PhysicsWorld.step, 0f));
	}
	if (keyCode == KeyEvent.KEYCODE_O) {
		gameState.screenName = "car00";
	}
	if (keyCode == KeyEvent.KEYCODE_J) {
		PhysicsWorld.offsetX -= PhysicsWorld.step;
		this.physicsWorld.target.translate(new Vector3(-PhysicsWorld.step, 0f, 0f));
	}
	if (keyCode == KeyEvent.KEYCODE_K) {
		PhysicsWorld.offsetY -= PhysicsWorld.step;
		this.physicsWorld.target.translate(new Vector3(0f, -PhysicsWorld.step, 0f));
	}
	if (keyCode == KeyEvent.KEYCODE_L) {
		PhysicsWorld.offsetZ -= PhysicsWorld.step;
		this.physicsWorld.target.translate(new Vector3(0f, 0f, -PhysicsWorld.step));
	}
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		// The return below consumes Back, so default handling does not finish the activity while
		// the dialog is open.
		gameState.showExitDialog();
	}
	if (keyCode == KeyEvent.KEYCODE_Q) {
		gameState.debugKeyQ = true;
	}
	if (keyCode == KeyEvent.KEYCODE_Y) {
		playerCar.mode = 3;
	}
	if (keyCode == KeyEvent.KEYCODE_N) {
		  // N adds one to the score table's count.
		  this.scoreTable.count += 1;
		}

		if (keyCode == KeyEvent.KEYCODE_M) {
			status.coins=3888;
		}
	// Back is kept for the exit dialog; every other key, volume included, goes on to default handling.
	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
}

	@Override
	protected void onPause()
	{
		Log.print("onPause");
		super.onPause();
		// The view's render thread is paused after the activity; the gameState flags stay true
		// until onStop.
		glView.onPause();

	}

	@Override
	protected void onResume()
	{
		// Landscape is forced before super.onResume; if the orientation actually changes, Android
		// may recreate the activity and run onCreate again.
		if(this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
		Log.print("onResume");
		glView.onResume();
		// onStop lowers these again.
		gameState.resumed=true;
		gameState.visible=true;



	}

	@Override
	protected void onStop() {
		Log.print("onStop");
		super.onStop();
		// They are cleared on stop rather than on pause, so a paused activity that is still
		// visible keeps both true.
		gameState.resumed=false;
		gameState.visible=false;

		// Persists through timerPanel whenever the activity stops being visible.
		timerPanel.save(gameState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		int touchCount = event.getPointerCount();
		// getAction is not masked, so the pointer index is part of the value: ACTION_POINTER_DOWN
		// and ACTION_POINTER_UP match only index 0, and a finger at index 1 arrives as
		// ACTION_POINTER_2_DOWN or ACTION_POINTER_2_UP.
		int action = event.getAction();

		// With one finger, touchState is 1 on down, 3 on move and 4 on up; pointerX/Y update for
		// every single-pointer event, even one no case handles.
		if(touchCount == 1) {

			gameState.pointerCount = 1 ;
			gameState.pointerX = event.getX(0);
			gameState.pointerY = event.getY(0);
			switch(action) {
				case MotionEvent.ACTION_MOVE :

					touchX = event.getX(0);
					touchY = event.getY(0);
					gameState.touchState =3;
					gameState.touchReleased=false;
					gameState.touchX= event.getX(0);
					gameState.touchY = event.getY(0);
					gameState.longPressed=false;

					break;
				case MotionEvent.ACTION_DOWN :

					touchX = event.getX(0);
					touchY = event.getY(0);
					gameState.touchState =1;
					gameState.touchReleased=false;
					gameState.touchX= event.getX(0);
					gameState.touchY = event.getY(0);
					touchActive = false;
					// Each new press resets the release point to -1000, and only the up case
					// stores a real one, so the previous tap's release is not reused.
					gameState.releaseX=-1000.0f;
					gameState.releaseY=-1000.0f;

					break;
				case MotionEvent.ACTION_UP :


					// A lift sets touchActive and touchReleased, and the lift point goes into
					// touchX/Y and releaseX/Y alike.
					touchActive=true;
					touchX = event.getX(0);
					touchY = event.getY(0);
					gameState.releaseX= event.getX(0);
					gameState.releaseY = event.getY(0);
					gameState.touchState =4;
					gameState.touchReleased=true;
					gameState.touchX= event.getX(0);
					gameState.touchY = event.getY(0);
					gameState.longPressed=false;

					break;
			}
		}

		// Three fingers only update the count, positions and touchState keep their last values,
		// and counts above three change nothing.
		if( touchCount == 3 ){
			gameState.pointerCount = 3 ;
		}


		// The count still includes a finger that is being lifted, so a two-finger pointer-up lands
		// here with both positions readable.
		if( touchCount == 2) {
			gameState.longPressed = false;

			gameState.pointerCount = 2 ;
			gameState.pointerX = event.getX(0);
			gameState.pointerY = event.getY(0);

			gameState.pointer2X = event.getX(1);
			gameState.pointer2Y = event.getY(1);


			switch(action) {
				case MotionEvent.ACTION_DOWN :

					playerCar.setTouched(true);
					break;
				case MotionEvent.ACTION_POINTER_DOWN :

					// Index 0 went down while another finger stays on the screen; this reuses the
					// single-press bookkeeping but clears firstReleased instead of touchReleased.
					touchX = event.getX(0);
					touchY = event.getY(0);
					gameState.touchState =1;
					gameState.firstReleased=false;
					touchActive = false;
					gameState.touchX= event.getX(0);
					gameState.touchY = event.getY(0);
					gameState.releaseX=-1000.0f;
					gameState.releaseY=-1000.0f;

					break;
				case MotionEvent.ACTION_POINTER_UP :

					touchX = event.getX(0);
					touchY = event.getY(0);
					// touchState 2 marks a partial release: one finger lifted while the other
					// stays down.
					gameState.touchState =2;
					gameState.firstReleased=true;
					touchActive = true;
					gameState.touchX= event.getX(0);
					gameState.touchY = event.getY(0);

					break;

				// The second pointer, index 1, went down.
				case MotionEvent.ACTION_POINTER_2_DOWN:

					// touchX/Y follow the second finger here, touch2X/Y keep its own copy, and
					// touchState uses the same codes as for the first finger.
					touchX = event.getX(1);
					touchY = event.getY(1);
					gameState.touchState =1;
					gameState.secondReleased=false;
					gameState.touch2X= event.getX(1);
					gameState.touch2Y = event.getY(1);

					break;

				// The second pointer, index 1, was lifted.
				case MotionEvent.ACTION_POINTER_2_UP:

					touchX = event.getX(1);
					touchY = event.getY(1);
					gameState.touchState =2;
					gameState.secondReleased=true;
					gameState.touch2X= event.getX(1);
					gameState.touch2Y = event.getY(1);

					break;
			}
		}
		// No touch is consumed here; the result is whatever Activity's default handling returns.
		return super.onTouchEvent(event);
	}
}
