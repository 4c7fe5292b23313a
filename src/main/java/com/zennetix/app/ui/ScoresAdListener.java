/*
 * Ad callback for the scores screen: after the superclass handling of a, it makes the ShowScores
 * adView visible, reading that field at call time, so adView must already be set.
 */
package com.zennetix.app.ui;

import android.view.View;

import com.admob.android.ads.AdView;
import com.admob.android.ads.cc;

//-----------------------------------------------------------------------
final class ScoresAdListener extends cc{

	private ShowScores activity;
	
	//-----------------------------------------------------------------------
	ScoresAdListener(ShowScores activity) {
		this.activity = activity;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void a (AdView adView) {
		super.a(adView);
        this.activity.adView.setVisibility(View.VISIBLE);
	}
}
