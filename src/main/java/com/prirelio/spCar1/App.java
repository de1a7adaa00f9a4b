/*
 * Loads the native library megjb when the application process starts, and logs a message instead
 * of crashing if loading fails.
 */
package com.prirelio.spCar1;

import android.app.Application;

import com.graphics.engine.Log;

public class App extends Application
{
    @Override
    public void onCreate()
    {
        try
        {
            System.loadLibrary("megjb");
        }
        catch (Exception | UnsatisfiedLinkError e)
        {
            Log.print("加载sdk失败");
        }
    }
}
