/*
 * WebView client that reports page load errors with a short toast made of the text "Oh no! " and
 * the WebView's error description; all other loading behaviour is WebViewClient's default.
 */
package com.zennetix.app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

//-----------------------------------------------------------------------
final class SiteWebViewClient extends WebViewClient {
	private final Activity activity;
	private ShowSite site;
	
	SiteWebViewClient(ShowSite site, Activity activity) {
		this.activity = activity;
		this.site = site;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void onReceivedError (WebView webView, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
}
