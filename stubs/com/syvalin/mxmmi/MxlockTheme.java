/*
 * Stand-in for the host app that loads theme modules (its MxlockTheme object, handed in to
 * MxTheme's mxConnect): keeps what the theme sends it, connects a theme as the host does and
 * passes the host's FSCommands and activity results on to it.
 */
package com.syvalin.mxmmi;

import android.app.Activity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MxlockTheme implements MxInterface {
	public final Map<String, Object> flashVars = new HashMap<String, Object>();
	public final Map<String, Character> flashFlags = new HashMap<String, Character>();
	public String eventName;
	public Object[] eventArgs;
	public Object mxListener;
	private final Activity activity;
	private MxListener theme;

	public MxlockTheme(Activity activity) {
		this.activity = activity;
	}

	/** Opens a theme as the host does: its private mxConnect, by reflection. */
	public MxListener connect(MxTheme mxTheme) throws Exception {
		Method mxConnect = MxTheme.class.getDeclaredMethod("mxConnect", Object.class, Object.class);
		mxConnect.setAccessible(true);
		theme = (MxListener) mxConnect.invoke(mxTheme, this, activity);
		return theme;
	}

	public int fsCommand(String command, String... args) {
		return theme.onFSCommand2(this, command, (Object[]) args);
	}

	public void activityResult(int requestCode, int resultCode, Object data) {
		theme.onActivityResult(requestCode, resultCode, data);
	}

	public int setFlashVar(String var, Object value) {
		flashVars.put(var, value);
		return 1;
	}

	public int setFlashVarEx(String var, Object value, char flag) {
		flashVars.put(var, value);
		flashFlags.put(var, flag);
		return 1;
	}

	public Object getLauncherActivity() {
		return activity;
	}

	public int sendExtendedEvents(String eventName, Object... args) {
		this.eventName = eventName;
		eventArgs = args;
		return 1;
	}

	public Object setOnMxListener(Object listener) {
		Object old = mxListener;
		mxListener = listener;
		return old;
	}
}
