/*
 * Holds shared timing, camera field-of-view and motion values in public static fields that any
 * code can read or change.
 */
package com.selnevia.tool;

import com.graphics.engine.Vector3;

public final class GameState {

  public static long elapsedTime = 0;
  public static int frameCount = 0;

  public static int cameraFov = 45;

  public static Vector3 position = new Vector3(0.0F, 0.0F, 0.0F);
  public static Vector3 velocity = new Vector3(0.0F, 0.0F, 0.0F);

  public static float speed = 0;
}
