/*
 * Reveals the ChallengeActivity's banner: each a(AdView) call first runs the superclass's a, then
 * sets activity.adView to VISIBLE.
 */
package com.zennetix.app.ui;

import android.view.View;

import com.admob.android.ads.AdView;
import com.admob.android.ads.cc;

//-----------------------------------------------------------------------
final class ChallengeAdListener extends cc {
	
	private ChallengeActivity activity;
	
	//-----------------------------------------------------------------------
	ChallengeAdListener(ChallengeActivity activity) {
		this.activity = activity ;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void a(AdView adView) {
		super.a(adView);
		// Shows the activity's adView field, not the argument; that field must be set first.
		activity.adView.setVisibility(View.VISIBLE);
	}
}
