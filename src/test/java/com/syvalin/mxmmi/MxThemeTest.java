/*
 * Tests MxTheme's contract with its host through MxlockTheme. Connecting runs onCreate with the
 * host's activity, and theme calls land in the host's records. Launcher commands drive onPause,
 * onResume and onDestroy while clearing or restoring m_Activity, and other commands and activity
 * results reach only a registered listener. checkVersion compares version strings. setUp builds a
 * fresh activity, host and Theme for each test.
 */
package com.syvalin.mxmmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MxThemeTest {
	/** The theme module: records what the host calls. */
	static class Theme extends MxTheme implements MxListener {
		/**
		 * Records each callback in the order it arrives.
		 */
		final List<String> calls = new ArrayList<String>();
		Activity createdWith;
		/**
		 * Set to false so a test can connect a theme that never registers a listener.
		 */
		boolean listens = true;

		protected void onCreate() {
			calls.add("onCreate");
			createdWith = m_Activity;
			if (listens)
				addMxListener(this);
		}

		protected void onResume() {
			calls.add("onResume");
		}

		protected void onPause() {
			calls.add("onPause");
		}

		protected void onDestroy() {
			calls.add("onDestroy");
		}

		public int onFSCommand2(Object sender, String command, Object... args) {
			calls.add(command + " " + Arrays.toString(args));
			return 1;
		}

		public void onActivityResult(int requestCode, int resultCode, Object data) {
			calls.add("result " + requestCode + " " + resultCode + " " + data);
		}
	}

	private Activity activity;
	private MxlockTheme host;
	private Theme theme;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		host = new MxlockTheme(activity);
		theme = new Theme();
	}

	@Test
	public void connectCreatesTheTheme() throws Exception {
		// connect returns whatever mxConnect gives back, here the theme as MxListener.
		assertTrue(host.connect(theme) instanceof MxListener);
		assertSame(activity, theme.createdWith);
		assertEquals(Arrays.asList("onCreate"), theme.calls);

		// For a host that is an anonymous subclass rather than MxlockTheme itself, mxConnect is
		// expected to return null.
		MxlockTheme lacking = new MxlockTheme(activity) {};
		assertNull(lacking.connect(new Theme()));
	}

	@Test
	public void themeReachesTheHost() throws Exception {
		host.connect(theme);
		// Each call returns the host's answer of 1 and leaves its value in the host's maps.
		assertEquals(1, theme.setFlashVar("key", 5));
		assertEquals(5, host.flashVars.get("key"));
		assertEquals(1, theme.setFlashVarEx("level", "3", '<'));
		assertEquals("3", host.flashVars.get("level"));
		assertEquals('<', (char) host.flashFlags.get("level"));
		assertEquals(1, theme.sendExtendedEvents("play", "C4", 2));
		assertEquals("play", host.eventName);
		assertArrayEquals(new Object[] { "C4", 2 }, host.eventArgs);
		// setOnListener returns the previous listener: null the first time, then the theme set
		// here.
		assertNull(theme.setOnListener(theme));
		assertSame(theme, theme.setOnListener(null));
		assertSame(activity, theme.getMxLockActivity());
	}

	@Test
	public void launcherCommandsDriveTheLifecycle() throws Exception {
		host.connect(theme);
		host.fsCommand("fscommand", "Launcher", "onPause");
		// Pausing clears m_Activity and resuming sets it back to the host's activity.
		assertNull(theme.m_Activity);
		host.fsCommand("fscommand", "Launcher", "onResume");
		assertSame(activity, theme.m_Activity);
		host.fsCommand("fscommand", "Launcher", "onDestroy");
		assertNull(theme.m_Activity);
		assertEquals(Arrays.asList("onCreate", "onPause", "onResume", "onDestroy"), theme.calls);
	}

	@Test
	public void otherCommandsReachTheListener() throws Exception {
		host.connect(theme);
		assertEquals(1, host.fsCommand("fscommand", "key", "C4"));
		host.activityResult(7, Activity.RESULT_OK, "data");
		// The result's resultCode prints as -1, the value of RESULT_OK.
		assertEquals(Arrays.asList("onCreate", "fscommand [key, C4]", "result 7 -1 data"), theme.calls);

		Theme silent = new Theme();
		silent.listens = false;
		// Connecting a second theme replaces the first one in the host.
		host.connect(silent);
		assertEquals(1, host.fsCommand("fscommand", "key", "C4"));
		host.activityResult(7, Activity.RESULT_OK, "data");
		// Without a registered listener the command still returns 1, but neither it nor the
		// activity result is recorded.
		assertEquals(Arrays.asList("onCreate"), silent.calls);
	}

	@Test
	public void checkVersionComparesTwoParts() {
		// Only the first two parts are compared as numbers, and the result is true when the first
		// version is at least the second: 2.1.0 against 2.1.9 is equal, 2.10 beats 2.9 since 10 >
		// 9, 2.0.9 loses to 2.1, and a non-numeric version gives false.
		assertTrue(MxTheme.checkVersion("2.1.0", "2.1.9"));
		assertTrue(MxTheme.checkVersion("2.1", "2.1"));
		assertTrue(MxTheme.checkVersion("3", "2.9.9"));
		assertTrue(MxTheme.checkVersion("2.10", "2.9"));
		assertFalse(MxTheme.checkVersion("2.0.9", "2.1"));
		assertFalse(MxTheme.checkVersion("beta", "1.0"));
	}
}
