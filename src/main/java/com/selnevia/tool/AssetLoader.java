package com.selnevia.tool;

import com.prirelio.spCar1.Game_run;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class AssetLoader {

  /**
   * Returns null if the asset cannot be opened.
   */
  public static InputStream openAsset(String path) {
    InputStream inputStream = null;
    try {
      inputStream = Game_run.gameResources.getAssets().open(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return inputStream;
  }

  public static InputStream openFirstZipEntry(String path) {
    ZipInputStream zipInputStream = null;
    try {
      zipInputStream = new ZipInputStream(Game_run.gameResources.getAssets().open(path));
      // Leaves the stream at the first entry's data; reads end where that entry ends.
      zipInputStream.getNextEntry();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return zipInputStream;
  }
}
