package com.zennetix.app.ui;

import android.view.View;

import com.admob.android.ads.AdView;
import com.admob.android.ads.cc;

/**
 * BackupAd listener class
 */
final class BackupAdListener extends cc {
	private BackupActivity activity;
	
	/**
	 * BackupAdListener constructor
	 */
	BackupAdListener(BackupActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Show the activity's ad view
	 */
    public final void a(AdView adView) {
    	// The superclass call runs first; the activity's adView must already exist before it is
    	// made visible.
    	super.a(adView);
    	this.activity.adView.setVisibility(View.VISIBLE);
    }
}
