package com.zennetix.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Affiche la page web dont l'adresse est dans les donnees de l'intent.
 */
public class ShowSite extends Activity {

	/** Construction de l'activité */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new SiteWebViewClient(this, this));
		webView.setWebChromeClient(new SiteChromeClient(this, this));
		webView.loadUrl(getIntent().getDataString());
	}
}
