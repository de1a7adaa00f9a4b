/*
 * Opens bundled assets by path and caches images built from them by name, so each image file is
 * read once. A failed open prints its stack trace and yields null rather than throwing.
 */
package com.selnevia.tool;

import com.graphics.engine.NumberFont;
import com.prirelio.spCar1.Game_run;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipInputStream;

public final class AssetLoader {

  /**
   * Keyed by the bare name, not the path. Entries are never removed.
   */
  private final Map<String, NumberFont> images = new HashMap<>();

  /**
   * The image of that name, from assets/image/NAME.png, read once.
   */
  public NumberFont getImage(String name) {
    NumberFont image = images.get(name);
    // On a miss, "car" opens image/car.png, and the result is stored so later calls return the
    // same object.
    if (image == null) {
      image = new NumberFont(openAsset("image/" + name + ".png"));
      image.name = name;
      images.put(name, image);
    }
    return image;
  }

  public static InputStream openAsset(String path) {
    InputStream inputStream = null;
    try {
      inputStream = Game_run.resources.getAssets().open(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return inputStream;
  }

  /**
   * Returns null if the asset cannot be opened or its first entry cannot be read.
   */
  public static InputStream openFirstZipEntry(String path) {
    ZipInputStream zipInputStream = null;
    try {
      zipInputStream = new ZipInputStream(Game_run.resources.getAssets().open(path));
      // Makes reads on the returned stream yield the first entry's bytes.
      zipInputStream.getNextEntry();
    } catch (IOException e) {
      e.printStackTrace();
      if (zipInputStream != null) {
        try {
          zipInputStream.close();
        } catch (IOException closeError) {
          closeError.printStackTrace();
        }
        zipInputStream = null;
      }
    }
    return zipInputStream;
  }
}
