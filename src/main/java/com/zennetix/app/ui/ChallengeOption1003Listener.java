/*
 * Click handler that passes the fixed code 1003 to the ChallengeActivity's sortChallenges,
 * ignoring which view was clicked; only the code separates it from its siblings.
 */
package com.zennetix.app.ui;

import android.view.View;

//-----------------------------------------------------------------------
final class ChallengeOption1003Listener implements View.OnClickListener {
	
	private ChallengeActivity activity;

    //-----------------------------------------------------------------------
	ChallengeOption1003Listener(ChallengeActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(View v) {
		this.activity.sortChallenges(1003);
	}
}
