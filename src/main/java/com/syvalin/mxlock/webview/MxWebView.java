/*
 * Activity that works out which carrier app store applies to the device and posts device, locale
 * and store details to a URL taken from the launching intent, then shows the server's reply in a
 * WebView. onCreate fills venderMap, init reads the SIM and network operator names and the
 * installed packages to set store_name, vender_package and isVenderMarcket, and display sends
 * those fields as a POST body. The inner client hands non-web links to other apps, shows the
 * progress bar while a page loads, and on a load error falls back to a store search through
 * goSearchMarket.
 */
package com.syvalin.mxlock.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syvalin.mxlock.theme.piano.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class MxWebView extends Activity {
	private WebView webView;
	private String urlData;
	private String tidData;
	private String midData;
	private String typeData;
	private String lngData;
	private Context mContext;
	private ProgressBar progressbar;
	/**
	 * store_name "D" and isVenderMarcket "N" are posted unchanged unless init finds a matching
	 * carrier store.
	 */
	private String store_name = "D";
	private String isVenderMarcket = "N";
	private String vender_package = null;
	/**
	 * Keys are lowercased operator names. Each value is a store code, a slash, then one or more
	 * package names separated by "|".
	 */
	private HashMap<String, String> venderMap = new HashMap<String, String>();
	private String vender;
	/** Called when the activity is first created. */

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.webview);
		
		// The map must be filled before init(), which looks the operator name up in it.
		venderMap.put("sktelecom", "T/com.skt.skaf.A000Z00040");   //단말 PKG
		venderMap.put("kt", "K/com.kt.olleh.storefront|com.kt.olleh.istore");
		venderMap.put("olleh", "K/com.kt.olleh.storefront|com.kt.olleh.istore");
		
		// init must run before display, because display posts the store fields that init sets.
		init();
		display();
	}
	private void init() {
		webView = (WebView) findViewById(R.id.mx_webview);
		webView.setWebViewClient(new MxWebViewClient());
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		progressbar = (ProgressBar) findViewById(R.id.mx_web_progressbar);		
		
		Intent intent = getIntent();
		urlData = intent.getStringExtra("URL");
		tidData = Build.MODEL;
		midData = intent.getStringExtra("MID");
		typeData = "a";
		lngData = getResources().getConfiguration().locale.toString();
		
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        
        // sim 명으로 판별할지 nw명으로 판별할지 ...
        // 예 : sk telecom -> android api 에서 Nw name 은 Sk를 제공하지 않는다.
        // 예 : SimName -> kt, NwName ->OLLEH
        vender = tm.getSimOperatorName();
        String nwName = tm.getNetworkOperatorName();
        // Keeps whichever operator name is longer. For example, SIM name "ab" and network name
        // "abcde" gives "abcde". If either name is null, the SIM name is kept.
        if(vender != null && nwName != null)
        {
        	if(nwName.length() > vender.length())
        	{
        		vender = nwName;
        	}
        }
        
        vender = vender.toLowerCase();
        
        // With no map entry, the default store fields stay in place.
        if(venderMap.containsKey(vender)){
        	// A value "X/p1|p2" gives store "X" and the package list "p1|p2".
        	store_name = venderMap.get(vender).split("/")[0];
        	String vd_packgeName = venderMap.get(vender).split("/")[1];
        	if(vd_packgeName.contains("|"))
        	{
        		// split takes a regex, so the bar must be escaped. Unescaped, it would split
        		// between every character.
        		for(String packagename : vd_packgeName.split("\\|"))
        		{
        			if(isVenderMarketInstalled(this, packagename))
        			{
        				// For store "K", a package counts only when its version code is at least
        				// 1102. The first such package ends init, so later packages are never
        				// checked. A package that vanished between checks is skipped.
        				if(store_name.equals("K"))
        				{
        					PackageInfo packageInfo;
							try {
								packageInfo = getPackageManager().getPackageInfo(packagename, 0);
	        					if (packageInfo.versionCode >= 1102) {
	        						vender_package = packagename;
	        						isVenderMarcket = "Y";  //버전 체크해서 맞으면
	    							return;
	        					}
							} catch (PackageManager.NameNotFoundException e) {
								
							}
        				}
        				else
        				{
        					// Other stores get no version check, and the loop goes on, so the last
        					// installed package in the list wins.
        					vender_package = packagename;
        					isVenderMarcket = "Y";
        				}
        			}
        		}
        	}
        	else
        	{
        		if(isVenderMarketInstalled(this, vd_packgeName)){
        			vender_package = vd_packgeName;
        			isVenderMarcket = "Y";
        		}
        	}
        	
        }       
	}

	/**
	 * Without a connection, shows a toast and closes the activity. Otherwise it POSTs the
	 * collected fields as a UTF-8 body to the intent's URL.
	 */
	private void display() {
		if (!isCheckInternet()) {
			Toast.makeText(mContext, getString(R.string.check_internet), 2000)
					.show();
			finish();
		} else {
			StringBuilder postData = new StringBuilder(1024);
			// The body starts with "&" followed by the raw MID extra. Only the model and the
			// locale are URI-encoded.
			postData.append("&").append(midData).append("&tid=")
			.append(Uri.encode(tidData)).append("&ttype=").append(typeData)
			.append("&lng=").append(Uri.encode(lngData));
			postData.append("&market=").append(store_name).append("&inapp=")
					.append(isVenderMarcket);
			webView.postUrl(urlData, EncodingUtils.getBytes(postData.toString(), "UTF-8"));
		}
	}
	
	/**
	 * Substring match over all installed apps: any package whose name contains vMarcketPName
	 * counts, so "a.b" also matches "a.b.c".
	 */
	public static boolean isVenderMarketInstalled(Context con, String vMarcketPName) {
		 boolean installed = false; 
	    PackageManager pm = con.getPackageManager();
	    List<ApplicationInfo> appList = pm.getInstalledApplications(0); 
	    for (int i = 0, nSize = appList.size() ; i < nSize; i++) {
	        ApplicationInfo app = appList.get(i);
	        if (app.packageName.indexOf(vMarcketPName) != -1) { 
	        	installed = true;
	            break;
	        } 
	    }
	    return installed;
	} 
	/**
	 * Uses a market: search URI unless vender_package is one of the recognised store packages. An
	 * unrecognised package keeps the default.
	 */
	public void goSearchMarket() {
		String uri = "market://search?q=mxhome";
		if(vender_package != null)
		{
			if(vender_package.equals("com.kt.olleh.storefront") ||
			vender_package.equals("com.kt.olleh.istore"))
			{
				uri="cstore://search?N_ID=A&KEYWORD=mxhome";
			}
			else if(vender_package.equals("android.lgt.appstore"))
			{
				uri="ozstore://SEARCH/mxhome";
			}
			else if(vender_package.equals("com.skt.skaf.A000Z00040"))
			{
				uri="tstore://SEARCH_ACTION/0/mxhome";
			}
		}
		startActivityException(this, uri);
		
	}
	/**
	 * Casts con to Activity, so callers must pass one. It finishes the activity only when
	 * startActivityIfNeeded reports that a new activity launched. It returns false only when no
	 * activity can handle the URI.
	 */
	public static boolean startActivityException(Context con, String uri) {
		Activity act = (Activity)con;
		boolean result = true;
		Intent intent;

		try {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			if (act.startActivityIfNeeded(intent, -1)) {
				act.finish();
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * True when an active network exists and is connected or connecting. No active network yields
	 * false.
	 */
	public boolean isCheckInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	class MxWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// URLs not starting with "http", plus market.android.com links, are decoded and opened
			// in another app. https URLs also start with "http", so they load in this WebView.
			// Returning true means every URL goes through one of these two branches.
			if (url != null && (!url.startsWith("http") || url.startsWith("https://market.android.com") || url.startsWith("http://market.android.com"))) {
				url = URLDecoder.decode(url);
				startActivityException(mContext, url);
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
			// The bar stays visible from page start until onPageFinished hides it.
			progressbar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
		    progressbar.setVisibility(View.INVISIBLE);
			super.onPageFinished(view, url);
		}

		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {		
			// Any load error sends the user to a store search, which may finish this activity.
			goSearchMarket();			
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
