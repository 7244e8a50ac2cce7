/*
 * Checks MxWebView under Robolectric: the form body it POSTs, the store code it derives from
 * operator names and installed store packages, its exit when there is no network, how its
 * WebViewClient routes links, its progress bar, and the store search it opens after a load error.
 * Each test starts the activity through start() after setUp has blanked the SIM name. Results are
 * read from shadows: ShadowPostWebView for the POST, ShadowViewActivity for the intent handed to
 * startActivityIfNeeded, and ShadowToast for toasts.
 */
package com.syvalin.mxlock.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvalin.mxlock.theme.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MxWebViewTest {
	private Context context;
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The shadow is kept so tests can change operator names before start().
		telephony = shadowOf(context.getSystemService(TelephonyManager.class));
		telephony.setSimOperatorName("");
	}

	private MxWebView start() {
		Intent intent = new Intent(context, MxWebView.class)
				.putExtra("URL", "http://localhost/theme")
				.putExtra("MID", "mid=42");
		// setup() runs create through resume, so any shadow state must be set before start() is
		// called.
		return Robolectric.buildActivity(MxWebView.class, intent).setup().get();
	}

	private static WebView webView(MxWebView activity) {
		return activity.findViewById(R.id.mx_webview);
	}

	private static ShadowPostWebView posted(MxWebView activity) {
		return Shadow.extract(webView(activity));
	}

	private static WebViewClient client(MxWebView activity) {
		return shadowOf(webView(activity)).getWebViewClient();
	}

	private static Intent started(MxWebView activity) {
		// Stays null unless the activity passed an intent to startActivityIfNeeded.
		return ((ShadowViewActivity) Shadow.extract(activity)).startedIntent;
	}

	private void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Registers the package with the shadow package manager, so the activity can find it by
		// name and versionCode.
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	private String market(String sim) {
		telephony.setSimOperatorName(sim);
		String body = new String(posted(start()).postedData);
		// Returns the tail of the body from "&market=", for example "&market=D&inapp=N"; if that
		// key were missing, indexOf would give -1 and substring would throw.
		return body.substring(body.indexOf("&market="));
	}

	@Test
	public void postsThePage() {
		ShadowPostWebView webView = posted(start());
		assertEquals("http://localhost/theme", webView.postedUrl);
		// The body begins with "&" and carries Build.MODEL as is; with no store package and a
		// blank SIM the market is D and inapp is N.
		assertEquals("&mid=42&tid=" + Build.MODEL + "&ttype=a&lng=en_US&market=D&inapp=N",
				new String(webView.postedData));
	}

	@Test
	public void detectsTheMarket() {
		assertEquals("&market=D&inapp=N", market("unknown"));
		// Installed packages persist across market() calls within one test, so each assertion
		// builds on the ones before.
		install("com.kt.olleh.istore", 1101);
		assertEquals("&market=K&inapp=N", market("olleh"));
		// The same package at versionCode 1101 left inapp at N; at 1102 it turns Y.
		install("com.kt.olleh.istore", 1102);
		assertEquals("&market=K&inapp=Y", market("kt"));
		install("com.skt.skaf.A000Z00040", 1);
		assertEquals("&market=T&inapp=Y", market("SKTelecom"));
		// With this network operator name the result stays T even for a SIM name that otherwise
		// gives K, so the network name is consulted as well.
		telephony.setNetworkOperatorName("sktelecom");
		assertEquals("&market=T&inapp=Y", market("kt"));
	}

	@Test
	public void noNetworkToastsAndFinishes() {
		// With no active network the activity is expected to show the check_internet toast,
		// finish, and never post.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MxWebView activity = start();
		assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(posted(activity).postedUrl);
	}

	@Test
	public void httpLinkLoadsInTheView() {
		MxWebView activity = start();
		// A true return means the client handled the link itself: http and https links load in the
		// same view and no intent is started.
		assertTrue(client(activity).shouldOverrideUrlLoading(webView(activity), "https://localhost/next"));
		assertEquals("https://localhost/next", shadowOf(webView(activity)).getLastLoadedUrl());
		assertNull(started(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void otherLinksGoToTheSystem() {
		MxWebView activity = start();
		// The link arrives percent-encoded; the expected VIEW intent carries the decoded URI, and
		// the activity finishes.
		client(activity).shouldOverrideUrlLoading(webView(activity), "market%3A%2F%2Fdetails%3Fid%3Dcom.mx");
		assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
		assertEquals("market://details?id=com.mx", started(activity).getDataString());
		assertTrue(activity.isFinishing());

		activity = start();
		// Even an http link on the market host goes to the system, with %2B decoded to "+", and
		// nothing loads in the view.
		client(activity).shouldOverrideUrlLoading(webView(activity), "http://market.android.com/details?id=com.mx%2Bplus");
		assertEquals("http://market.android.com/details?id=com.mx+plus", started(activity).getDataString());
		assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void progressBarShowsWhileLoading() {
		MxWebView activity = start();
		View progressbar = activity.findViewById(R.id.mx_web_progressbar);
		client(activity).onPageStarted(webView(activity), "http://localhost/theme", null);
		assertEquals(View.VISIBLE, progressbar.getVisibility());
		client(activity).onPageFinished(webView(activity), "http://localhost/theme");
		// INVISIBLE rather than GONE, so the bar keeps its space in the layout.
		assertEquals(View.INVISIBLE, progressbar.getVisibility());
	}

	private String searchOnError(String sim) {
		telephony.setSimOperatorName(sim);
		MxWebView activity = start();
		// Uses the four-argument onReceivedError; the activity must finish and must have started
		// an intent, otherwise getDataString throws on null.
		client(activity).onReceivedError(webView(activity), -2, "offline", "http://localhost/theme");
		assertTrue(activity.isFinishing());
		return started(activity).getDataString();
	}

	@Test
	public void loadErrorOpensTheStoreSearch() {
		// The search URI follows the same detection as market(): a plain market search with no
		// store package, then the store that the installed package and SIM name select.
		assertEquals("market://search?q=mxhome", searchOnError("kt"));
		install("com.kt.olleh.istore", 1102);
		assertEquals("cstore://search?N_ID=A&KEYWORD=mxhome", searchOnError("kt"));
		install("com.skt.skaf.A000Z00040", 1);
		assertEquals("tstore://SEARCH_ACTION/0/mxhome", searchOnError("sktelecom"));
	}
}
