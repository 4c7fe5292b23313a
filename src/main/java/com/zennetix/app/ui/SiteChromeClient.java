package com.zennetix.app.ui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//-----------------------------------------------------------------------
final class SiteChromeClient extends WebChromeClient {
	private final Activity activity;
	private ShowSite site;
	
	SiteChromeClient(ShowSite site, Activity activity) {
		this.activity = activity;
		this.site = site;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void onProgressChanged(WebView view, int progress) {
		// WebView reports progress as a percentage and the window's bar runs from 0 to 10000, so
		// 5 percent becomes 500.
		activity.setProgress(progress * 100);
	}
}
