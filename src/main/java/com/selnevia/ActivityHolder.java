package com.selnevia;

import android.app.Activity;

/** Holds the running activity. */
public final class ActivityHolder {
	public Activity activity = null;
}
