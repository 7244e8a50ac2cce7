/*
 * Stand-in for the device's WebView: Robolectric's WebView does not record postUrl,
 * so this shadow keeps the URL and the body the page was POSTed with.
 */
package com.syvalin.mxlock.webview;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowPostWebView extends ShadowWebView {
	public String postedUrl;
	public byte[] postedData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		postedUrl = url;
		postedData = postData;
	}
}
