/*
 * Drives the game from the GL thread: each frame reads input, advances game and race state, draws
 * the 3D scene and HUD layers into the activity's frame buffer, and counts frames per second.
 * Nearly all state lives on the Game_run activity, and this class reads and writes it directly.
 * onSurfaceChanged builds the frame buffer, world, number font and sun once, for the first
 * activity, which then becomes Game_run.masterActivity. Later surface changes with a new GL object
 * only record the size and set a flag, so that onDrawFrame rebuilds the buffer before drawing.
 * Models, physics and HUD are loaded lazily on the first onDrawFrame, which therefore relies on
 * onSurfaceChanged having created the world first.
 */
package com.prirelio.spCar1;

import android.opengl.GLSurfaceView;

import com.a.a.ag;
import com.a.a.bb;
import com.a.a.bj;
import com.a.a.l;
import com.graphics.engine.FrameBuffer;
import com.graphics.engine.Log;
import com.graphics.engine.NumberFont;
import com.graphics.engine.Vector3;
import com.selnevia.fx.CarModel;
import com.selnevia.fx.ParticleEmitter;
import com.selnevia.fx.ParticleSystem;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;
import com.selnevia.lighting.LightHelper;
import com.selnevia.model.ModelA;
import com.selnevia.model.ModelBody;
import com.selnevia.model.Vehicle;
import com.selnevia.physics.PhysicsWorld;
import com.selnevia.race.HudRenderer;
import com.selnevia.render.CarRenderer;
import com.selnevia.render.ObjectGroup;
import com.selnevia.render.ObjectPool;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {
    final Game_run activity;
    /**
     * Set by onSurfaceChanged when a new GL object arrives after first setup; onDrawFrame clears
     * it after building a new FrameBuffer at surfaceWidth by surfaceHeight.
     */
    private boolean needsBufferRecreate;
    /**
     * The GL object from the last onSurfaceChanged; a different one on the next call means the
     * surface was recreated and the buffer must be rebuilt.
     */
    private GL10 surfaceGl;
    /**
     * Only written when a rebuild is flagged, so it holds the size for the pending rebuild, not
     * the current surface size.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Frames drawn since lastFpsTime; fps takes this value once at least 1000 ms have passed.
     */
    private int frameCount;
    private int fps;
    private long lastFpsTime;

    /**
     * Fields are set to their default values here; lastFpsTime starts at construction, so the
     * first one-second window also covers the time before the first frame.
     */
    public GameRenderer(Game_run activity) {
        this.activity = activity;
        needsBufferRecreate = false;
        surfaceGl = null;
        surfaceWidth = 0;
        surfaceHeight = 0;
        frameCount = 0;
        fps = 0;
        lastFpsTime = System.currentTimeMillis();

        NumberFont.a();
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Input is prepared and applied before anything else, so this frame's simulation and
        // drawing already see it.
        activity.controller.prepare(activity.status, activity.gameState);
        activity.controller.apply(activity.status, activity.gameState);
        // loaded is set true before loading starts, so the heavy setup below runs on exactly one
        // frame even if it takes long or fails partway.
        if (!activity.gameState.loaded) {
            activity.gameState.loaded = true;
            Log.print("开始读档00");
            activity.playerCar = new ModelBody("newcar/model/0_body.zip");
            activity.car1 = new ModelA("newcar/model/1_body.zip");
            activity.car2 = new ModelA("newcar/model/2_body.zip");
            activity.car3 = new ModelA("newcar/model/3_body.zip");
            activity.car4 = new ModelA("newcar/model/4_body.zip");
            activity.car5 = new ModelA("newcar/model/5_body.zip");
            activity.car6 = new ModelA("newcar/model/6_body.zip");
            Log.print("开始读档01");
            // The physics world must exist before gameState.load, which reads its startData.
            activity.physicsWorld = new PhysicsWorld();
            Log.print("开始读档02");
            activity.gameState.load(activity.physicsWorld.startData);
            activity.carRenderer = new CarRenderer();
            // The renderer is set up with all seven models and the world, so the model loads above
            // and the world from onSurfaceChanged must come first.
            activity.carRenderer.setup(activity.playerCar, activity.car1, activity.car2, activity.car3, activity.car4, activity.car5, activity.car6, activity.world);
            activity.group1 = new ObjectGroup();
            activity.group1.setup(activity.world);
            activity.group2 = new ObjectGroup();
            activity.group2.setup(activity.world);
            activity.group3 = new ObjectGroup();
            activity.group3.setup(activity.world);
            activity.group4 = new ObjectGroup();
            activity.group4.setup(activity.world);
            activity.objectPool = new ObjectPool();
            // The pool is built around car1, so it depends on car1 having loaded.
            activity.objectPool.setup(activity.car1, activity.world);
            l.v = 0.0f;
            activity.lightSettings.mode = 0;
            activity.lightSettings.posX = 0.0f;
            activity.lightSettings.posY = 0.0f;
            activity.lightSettings.posZ = 0.0f;
            activity.lightSettings.radius = 0.0f;
            activity.lightSettings.flags = 0;
            activity.lightSettings.count = 0;
            LightHelper.reset();
            com.a.a.a.c.a();
            activity.world.d();
            activity.world.c();
            // The chase view attaches to the player model only after the world calls above, then
            // takes its camera from the world.
            activity.chaseView.attach(activity.playerCar);
            activity.chaseView.camera = activity.world.a();
            activity.hud = new HudRenderer();
            // The HUD gets the renderer, all four groups and boost, so it must be built last among
            // them; status.initialize then runs once everything exists.
            activity.hud.setup(activity.gameState, activity.playerCar,
                    activity.carRenderer, activity.group1,
                    activity.group2, activity.group3,
                    activity.group4, activity.boost);
            activity.status.initialize();
        }

        // Game state is synced from status and stepped every frame, loaded or not, before any
        // panel or camera reads it.
        activity.gameState.sync(activity.status);
        activity.gameState.step(activity.gameState);
        activity.status.counts[4] = activity.status.rateA;
        activity.controlPanel.process(activity.gameState);

        // Panels are updated only after they have been created at the end of an earlier frame, so
        // the first frame that shows them creates them and the next one updates them.
        if (activity.gameState.uiEnabled && activity.gameState.panelsShown && activity.gameState.panelsCreated) {
            activity.mainPanel.update(activity.gameState, activity.gameState.mainPanelState);
            activity.panel6.updateSlot(6, activity.gameState, activity.gameState.panel6State);
            activity.panel7.updateSlot(7, activity.gameState, activity.gameState.panel7State);
            activity.panel8.updateSlot(8, activity.gameState, activity.gameState.panel8State);
            activity.panel9.updateSlot(9, activity.gameState, activity.gameState.panel9State);
            activity.sidePanel.refresh(activity.gameState, activity.gameState.sidePanelState);
            activity.effectSet12.refreshSlot(12, activity.gameState.effect12State);
            activity.effectSet11.setSlot(11, activity.gameState.effect11State);
            activity.effectSet1.setSlot(1, activity.gameState.effect1State);
            activity.effectSet14.refreshSlot(14, activity.gameState.effect14State);
            activity.effectSet15.refreshSlot(15, activity.gameState.effect15State);
            activity.hintPanel.apply(activity.gameState);
            activity.statusPanel.refreshStatus(activity.gameState);
            activity.scorePanel.tick(activity.gameState);
            activity.timerPanel.render(activity.gameState);
        }

        // The camera rig reads every car, the world, the HUD camera settings and the overlay each
        // frame, and it reads hud, so it must run after the first-frame load.
        activity.cameraRig.update(activity.playerCar, activity.car1,
                activity.car2, activity.car3,
                activity.car4, activity.car5,
                activity.car6, activity.gameState,
                activity.physicsWorld, activity.boost,
                activity.hud.cameraSettings,
                activity.objectPool, activity.carRenderer,
                activity.modelBank, activity.overlay, activity.status);
        // effectLevel is copied from the effect bank every frame, so a change made by reload in
        // onSurfaceChanged reaches game state on the next frame.
        activity.gameState.effectLevel = activity.effectBank.level;
        // The buffer is rebuilt here, on the GL thread and before any drawing this frame, at the
        // size stored by onSurfaceChanged.
        if (needsBufferRecreate) {
            Log.print("Recreating buffer...");
            needsBufferRecreate = false;
            activity.frameBuffer = new FrameBuffer(surfaceWidth, surfaceHeight, (byte) 0);
        }

        // Boost timing, chase camera, reset handling, simulation and the 3D scene pass run only on
        // the racing screen; HUD, physics step and overlay below run on every screen.
        if (activity.gameState.screenName == "onracing") {
            // Boost flames: shown for activeDuration frames, then a cooldown of cooldownDuration frames
            CarModel carModel = activity.boost;
            Vehicle carBody = activity.playerCar;
            // Trace with activeDuration 3: activeTicks 0, 1 and 2 light both flames at 0.5; the
            // tick at 3 draws nothing new and goes to 4, which exceeds 3 and starts cooldown.
            if (carModel.available && carModel.triggered && !carModel.coolingDown) {
                if (carModel.activeTicks < carModel.activeDuration) {
                    carBody.leftFlame.a(true);
                    carBody.rightFlame.a(true);
                    carBody.leftFlame.c(0.5f);
                    carBody.rightFlame.c(0.5f);
                }
                carModel.activeTicks++;
                if (carModel.activeTicks > carModel.activeDuration) {
                    carBody.leftFlame.a(false);
                    carBody.rightFlame.a(false);
                    carModel.activeTicks = 0;
                    carModel.available = false;
                    carModel.triggered = false;
                    carModel.coolingDown = true;
                }
            }
            // Cooldown starts counting on the frame it begins; with cooldownDuration 5,
            // cooldownTicks reaches 6 on the sixth frame and boost becomes available again.
            if (carModel.coolingDown) {
                carModel.cooldownTicks++;
            }
            if (carModel.cooldownTicks > carModel.cooldownDuration) {
                carModel.cooldownTicks = 0;
                carModel.coolingDown = false;
                carModel.available = true;
            }
            // A trigger that arrives during cooldown is dropped rather than held until the
            // cooldown ends.
            if (carModel.triggered && carModel.coolingDown) {
                carModel.triggered = false;
            }
            // When not simulating, the camera follows the player body and the indicator shows
            // whether status is ready.
            if (activity.gameState.simulating != true) {
                activity.chaseView.chase(activity.playerCar.body);
                if (activity.status.ready != true) {
                    activity.carRenderer.parts.indicator.a(false);
                }
                if (activity.status.ready == true) {
                    activity.carRenderer.parts.indicator.a(true);
                }
            }

            // The flag is cleared first so one reset request runs the H, G, a(false) sequence
            // once; each target is null-checked because the reset can be reached before the
            // first-frame load has built them.
            if (activity.playerCar.resetRequested) {
                activity.playerCar.resetRequested = false;
                if (activity.carRenderer != null) {
                    activity.carRenderer.H();
                    activity.carRenderer.G();
                    activity.carRenderer.a(false);
                }
                if (activity.group1 != null) {
                    activity.group1.H();
                    activity.group1.G();
                    activity.group1.a(false);
                }
                if (activity.group2 != null) {
                    activity.group2.H();
                    activity.group2.G();
                    activity.group2.a(false);
                }
                if (activity.group3 != null) {
                    activity.group3.H();
                    activity.group3.G();
                    activity.group3.a(false);
                }
                if (activity.group4 != null) {
                    activity.group4.H();
                    activity.group4.G();
                    activity.group4.a(false);
                }
                if (activity.objectPool != null) {
                    activity.objectPool.H();
                    activity.objectPool.G();
                    activity.objectPool.a(false);
                }
            }

            // Order matters: collisions are checked, all cars are placed in the model bank, each
            // AI car is snapped to its track slot and resolved, then the player is placed. Only
            // after that do the player, renderer, groups and pool update from the new positions.
            if (activity.gameState.simulating == true) {
                ModelBody.prepare(activity.playerCar);
                activity.playerCar.checkCollisions(activity.playerCar, activity.car1,
                        activity.car2, activity.car3,
                        activity.car4, activity.car5,
                        activity.car6, activity.modelBank);
                activity.modelBank.place(activity.playerCar, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car1, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car2, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car3, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car4, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car5, activity.world,
                        activity.gameState);
                activity.modelBank.place(activity.car6, activity.world,
                        activity.gameState);
                activity.car1.attach(activity.physicsWorld.track, activity.gameState);
                activity.car1.updateBounds();
                // trackIndex selects the matching entries of positions and rotations, so it must
                // stay within those arrays' bounds.
                activity.car1.place(activity.physicsWorld.positions[activity.car1.trackIndex],
                        activity.physicsWorld.rotations[activity.car1.trackIndex],
                        activity.car1);
                activity.car1.resolveCollisions();
                activity.car2.attach(activity.physicsWorld.track, activity.gameState);
                activity.car2.updateBounds();
                activity.car2.place(activity.physicsWorld.positions[activity.car2.trackIndex],
                        activity.physicsWorld.rotations[activity.car2.trackIndex],
                        activity.car2);
                activity.car2.resolveCollisions();
                activity.car3.attach(activity.physicsWorld.track, activity.gameState);
                activity.car3.updateBounds();
                activity.car3.place(activity.physicsWorld.positions[activity.car3.trackIndex],
                        activity.physicsWorld.rotations[activity.car3.trackIndex],
                        activity.car3);
                activity.car3.resolveCollisions();
                activity.car4.attach(activity.physicsWorld.track, activity.gameState);
                activity.car4.updateBounds();
                activity.car4.place(activity.physicsWorld.positions[activity.car4.trackIndex],
                        activity.physicsWorld.rotations[activity.car4.trackIndex],
                        activity.car4);
                activity.car4.resolveCollisions();
                activity.car5.attach(activity.physicsWorld.track, activity.gameState);
                activity.car5.updateBounds();
                activity.car5.place(activity.physicsWorld.positions[activity.car5.trackIndex],
                        activity.physicsWorld.rotations[activity.car5.trackIndex],
                        activity.car5);
                activity.car5.resolveCollisions();
                activity.car6.attach(activity.physicsWorld.track, activity.gameState);
                activity.car6.updateBounds();
                activity.car6.place(activity.physicsWorld.positions[activity.car6.trackIndex],
                        activity.physicsWorld.rotations[activity.car6.trackIndex],
                        activity.car6);
                activity.car6.resolveCollisions();
                activity.playerCar.attachTrack(activity.physicsWorld.track);
                // The player's heading is set from the same track rotation that place receives, so
                // the two stay aligned.
                activity.playerCar.setHeading(activity.physicsWorld.rotations[activity.playerCar.trackIndex]);
                activity.playerCar.place(activity.physicsWorld.positions[activity.playerCar.trackIndex],
                        activity.physicsWorld.rotations[activity.playerCar.trackIndex],
                        activity.playerCar.body);
                activity.playerCar.update(activity.car1, activity.car2,
                        activity.car3, activity.car4, activity.car5,
                        activity.car6,
                        activity.chaseView, activity.playerCar,
                        activity.carRenderer, activity.gameState,
                        activity.physicsWorld, activity.status);
                activity.carRenderer.update(activity.playerCar, activity.car1,
                        activity.car2, activity.car3,
                        activity.car4, activity.car5,
                        activity.car6, activity.world,
                        activity.status, activity.gameState);
                // Each group follows the player with its own index from 1 to 4, the same numbering
                // hud.setup receives.
                activity.group1.follow(activity.playerCar, 1, activity.carRenderer);
                activity.group2.follow(activity.playerCar, 2, activity.carRenderer);
                activity.group3.follow(activity.playerCar, 3, activity.carRenderer);
                activity.group4.follow(activity.playerCar, 4, activity.carRenderer);
                activity.objectPool.update(activity.playerCar, activity.car6,
                        activity.world, activity.gameState);
            }

            // With neither view active, the scene is drawn once from the current camera. The rear
            // view is checked before the inset, so it wins when both are set.
            if (!activity.carRenderer.showInset && !activity.playerCar.showRearView) {
                activity.frameBuffer.a(activity.backgroundColor);
                activity.physicsWorld.skyBox.a(activity.world,
                        activity.frameBuffer);
                activity.world.a(activity.frameBuffer);
                activity.world.b(activity.frameBuffer);
            } else if (activity.playerCar.showRearView) {
                // render the inset view into renderTexture, then the main view, then blit the inset
                activity.world.a(activity.insetView.camera);
                activity.insetView.orbit(activity.playerCar.rearTarget);
                activity.frameBuffer.a(activity.renderTexture);
                activity.frameBuffer.a(activity.backgroundColor);
                activity.world.a(activity.frameBuffer);
                activity.world.b(activity.frameBuffer);
                activity.frameBuffer.f();
                activity.frameBuffer.b();
                activity.world.a(activity.chaseView.camera);
                activity.frameBuffer.a(activity.backgroundColor);
                activity.physicsWorld.skyBox.a(activity.world,
                        activity.frameBuffer);
                activity.world.a(activity.frameBuffer);
                activity.world.b(activity.frameBuffer);
                // Placement depends on orientation, using the static screen size. At 1080 by 1920
                // the values are 1920/6 = 320 and 1080/2 = 540. A square screen matches neither
                // branch, so no inset is drawn.
                if (Game_run.screenWidth < Game_run.screenHeight) {
                    activity.frameBuffer.drawImage(activity.renderTexture, 0, 700, 8, 256,
                            -256, Game_run.screenHeight / 6, Game_run.screenWidth / 2, 100);
                }
                if (Game_run.screenWidth > Game_run.screenHeight) {
                    // At 1920 by 1080 the values are 1920*5/6 = 1600, 1920/6 = 320 and 1080/5 =
                    // 216, all integer-divided.
                    activity.frameBuffer.drawImage(activity.renderTexture, 0, Game_run.screenWidth * 5 / 6, 8, 256,
                            -256, Game_run.screenWidth / 6, Game_run.screenHeight / 5, 100);
                }
                activity.frameBuffer.f();
            } else if (activity.carRenderer.showInset == true) {
                // Same two-pass sequence as the rear view, but the inset camera watches the car
                // renderer instead of orbiting the rear target.
                activity.world.a(activity.insetView.camera);
                activity.insetView.watch(activity.carRenderer);
                activity.frameBuffer.a(activity.renderTexture);
                activity.frameBuffer.a(activity.backgroundColor);
                activity.world.a(activity.frameBuffer);
                activity.world.b(activity.frameBuffer);
                activity.frameBuffer.f();
                activity.frameBuffer.b();
                activity.world.a(activity.chaseView.camera);
                activity.frameBuffer.a(activity.backgroundColor);
                activity.physicsWorld.skyBox.a(activity.world,
                        activity.frameBuffer);
                activity.world.a(activity.frameBuffer);
                activity.world.b(activity.frameBuffer);
                if (Game_run.screenWidth < Game_run.screenHeight) {
                    activity.frameBuffer.drawImage(activity.renderTexture, 0, 700, 8, 256,
                            -256, Game_run.screenHeight / 6, Game_run.screenWidth / 2, 100);
                }
                if (Game_run.screenWidth > Game_run.screenHeight) {
                    activity.frameBuffer.drawImage(activity.renderTexture, 0, Game_run.screenWidth * 5 / 6, 8, 256,
                            -256, Game_run.screenWidth / 6, Game_run.screenHeight / 5, 100);
                }
                activity.frameBuffer.f();
            }
        }

        // The HUD is drawn after the scene, and the physics step follows, so this frame's picture
        // shows positions from before the step.
        activity.hud.draw(activity.frameBuffer, activity.gameState,
                activity.status, activity.playerCar, activity.overlay);
        activity.physicsWorld.step(activity.world,
                activity.playerCar, activity.car1,
                activity.car2, activity.car3,
                activity.car4, activity.car5,
                activity.car6, activity.gameState,
                activity.status);

        activity.overlay.draw(activity.gameState, activity.frameBuffer);
        // Panels are created once, at the end of the first frame with UI enabled and panels shown;
        // the update block near the top then takes over from the next frame.
        if (activity.gameState.uiEnabled && activity.gameState.panelsShown && !activity.gameState.panelsCreated) {

            activity.gameState.panelsCreated = true;
            activity.mainPanel.initMain();
            activity.controlPanel.initControls();
            activity.panel6.initSlot6();
            activity.panel7.initSlot7();
            activity.panel8.initSlot8();
            activity.panel9.initSlot9();
            activity.sidePanel.initSide();

            activity.effectSet11.initSlot11();
            activity.effectSet12.initSlot12();
            activity.effectSet1.initSlot1();

            activity.effectSet14.initSlot14();
            activity.effectSet15.initSlot15();

            activity.hintPanel.initHint();
            activity.statusPanel.initStatus();
            activity.scorePanel.initScore();
            activity.timerPanel.initTimer();
        }

        // Particles run only when no dialog is up and status is not ready.
        if (activity.gameState.dialog == "null"
                && !activity.status.ready) {

            ParticleSystem ps = activity.particles;
            GameState gameState = activity.gameState;
            FrameBuffer fb = activity.frameBuffer;
            GameState2 status = activity.status;

            if (gameState.screenName == "car") {
                ps.active = true;
                // Emitters are built on the first car-screen frame and drawn only from the next
                // one, so that first frame shows no particles.
                if (ps.created == false) {
                    ps.created = true;
                    for (int i = 0, len = ps.emitters.length; i < len; i++) {
                        ps.emitters[i] = new ParticleEmitter();
                    }
                } else if (ps.created) {
                    for (int i = 0, len = ps.emitters.length; i < len; i++) {
                        ps.emitters[i].draw(gameState, fb, "particle_star", status);
                    }
                }
            } else if (gameState.screenName != "car") {
                // Leaving the car screen only clears active; the emitters are kept, so returning
                // to the screen draws them again without rebuilding them.
                ps.active = false;
            }
        }

        // This final call on the frame buffer runs every frame, after the HUD, overlay and
        // particles have drawn.
        activity.frameBuffer.f();

        // Once at least 1000 ms have passed, fps takes the frame count and the counter restarts.
        // Because the increment comes after this check, the frame that closes a window counts
        // toward the next one: with 58 frames in a window, fps becomes 58 and frameCount becomes
        // 1.
        if (System.currentTimeMillis() - lastFpsTime >= 1000L) {
            fps = frameCount;
            frameCount = 0;
            lastFpsTime = System.currentTimeMillis();
            activity.gameState.fps = fps;
        }
        ++frameCount;
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Resources and the effect bank are refreshed on every surface change, including those
        // that create nothing.
        activity.resources = activity.getResources();
        activity.effectBank.reload();
        // Full setup runs only while no master activity exists, so a later Game_run instance
        // reuses the static master and does not build its own world or font here.
        if (Game_run.masterActivity == null) {
            Log.print("Initializing buffer...");
            activity.frameBuffer = new FrameBuffer(width, height, (byte) 0);
            Log.print("Initializing game...");
            activity.world = new bj();
            bb.a();

            // numberFont is null until the first surface change.
            activity.numberFont = new NumberFont(activity.resources.openRawResource(R.raw.numbers));
            activity.numberFont.setFiltered(false);
            activity.sun = new ag(activity.world);
            activity.sun.a();
            activity.sun.b();
            // The sun gets a fixed vector of -10, -50 and -100 after its two setup calls.
            activity.sun.a(new Vector3(-10f, -50f, -100f));
            activity.world.b();
            if (Game_run.masterActivity == null) {
                Log.print("Saving master Activity!");
                Game_run.masterActivity = activity;
            }
        } else if (surfaceGl != gl) {
            Log.print("Setting buffer creation flag...");
            needsBufferRecreate = true;
            surfaceWidth = width;
            surfaceHeight = height;
        }
        // Stored on every call so the next call can tell whether the GL object changed.
        surfaceGl = gl;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Only logs; all GL-dependent setup is done in onSurfaceChanged, which runs before the
        // first frame.
        Log.print("onSurfaceCreated");
    }
}
