/*
 * Shows a minimal theme module at work: PianoTheme registers itself as listener and sets a flash
 * var when created, and MxlockTheme acts as host, connecting it and then sending Launcher
 * lifecycle commands and a key command. The printed lines show the order in which the host's calls
 * reach the theme.
 */
package com.syvalin.mxmmi;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tiny theme module connected to the host's stand-in:
 * mvn test -Dtest=MxThemeExample
 */
@RunWith(RobolectricTestRunner.class)
public class MxThemeExample {
	static class PianoTheme extends MxTheme implements MxListener {
		protected void onCreate() {
			// Without this registration, commands other than the Launcher ones would not reach
			// onFSCommand2.
			addMxListener(this);
			setFlashVar("theme", "piano");
			System.out.println("theme: onCreate with " + m_Activity);
		}

		protected void onResume() {
			System.out.println("theme: onResume with " + m_Activity);
		}

		protected void onPause() {
			System.out.println("theme: onPause");
		}

		protected void onDestroy() {
			System.out.println("theme: onDestroy");
		}

		public int onFSCommand2(Object sender, String command, Object... args) {
			System.out.println("theme: " + command + " " + Arrays.toString(args));
			// args[1] is the second argument, so ("key", "C4") sends "played" with "C4"; a command
			// with fewer than two arguments would throw.
			return sendExtendedEvents("played", args[1]);
		}

		public void onActivityResult(int requestCode, int resultCode, Object data) {
		}
	}

	@Test
	public void run() throws Exception {
		// The host needs a running Activity, which setup() provides.
		MxlockTheme host = new MxlockTheme(Robolectric.buildActivity(Activity.class).setup().get());
		host.connect(new PianoTheme());
		System.out.println("host: flash vars " + host.flashVars);
		// Launcher commands go to onPause, onResume and onDestroy, not to onFSCommand2.
		host.fsCommand("fscommand", "Launcher", "onPause");
		host.fsCommand("fscommand", "Launcher", "onResume");
		host.fsCommand("fscommand", "key", "C4");
		// Prints the event the key command made the theme send back: "played [C4]".
		System.out.println("host: event " + host.eventName + " " + Arrays.toString(host.eventArgs));
		host.fsCommand("fscommand", "Launcher", "onDestroy");
	}
}
