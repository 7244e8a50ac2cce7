/*
 * Runs MxWebView once under Robolectric, the way the system would start it, with the URL, MID, SIM
 * operator name and an optional offline flag taken from system properties. It then prints either
 * the URL and body the page was POSTed with, or the latest toast, and whether the activity is
 * finishing.
 */
package com.syvalin.mxlock.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MxWebView as the system does, Robolectric being its host:
 * mvn test -Dtest=MxWebViewStart -Durl=... -Dmid=... -Dsim=... [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
public class MxWebViewStart {
	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		// The SIM name defaults to an empty string when the property is absent, so the activity
		// still gets a name.
		shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperatorName(System.getProperty("sim", ""));
		// Boolean.getBoolean is true only when the property reads "true", ignoring case; a null
		// active network is the no-connection case.
		if (Boolean.getBoolean("offline"))
			shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		Intent intent = new Intent(context, MxWebView.class)
				.putExtra("URL", System.getProperty("url"))
				.putExtra("MID", System.getProperty("mid"));
		// setup() runs create through resume, so the telephony and network shadows must be set
		// before this line.
		MxWebView activity = Robolectric.buildActivity(MxWebView.class, intent).setup().get();

		ShadowPostWebView webView = Shadow.extract(activity.findViewById(com.syvalin.mxlock.theme.piano.R.id.mx_webview));
		// postedUrl stays null when the page was never posted.
		if (webView.postedUrl != null) {
			System.out.println("POST " + webView.postedUrl);
			System.out.println("body " + new String(webView.postedData));
		} else {
			System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("finished " + activity.isFinishing());
	}
}
