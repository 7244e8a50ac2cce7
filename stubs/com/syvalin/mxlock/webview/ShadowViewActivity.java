/*
 * Stand-in for the device's activity manager: Robolectric does not record an intent given to
 * startActivityIfNeeded, so this shadow keeps it and answers that the system started it.
 */
package com.syvalin.mxlock.webview;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ShadowViewActivity extends ShadowActivity {
	public Intent startedIntent;

	@Implementation
	protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
		startedIntent = intent;
		// Always true here, unlike Android, which returns false when the caller is already the
		// activity to run.
		return true;
	}
}
