package com.zennetix.app.ui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//-----------------------------------------------------------------------
final class SiteChromeClient extends WebChromeClient {
	private final Activity activity;
	private ShowSite site;
	
	SiteChromeClient(ShowSite activity2, Activity showSite) {
		activity = showSite;
		this.site = activity2;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void onProgressChanged(WebView view, int progress) {
		// WebView reports progress as a percentage, which is multiplied by 1000 here, so 5 percent
		// becomes 5000.
		activity.setProgress(progress * 1000);
	}
}
