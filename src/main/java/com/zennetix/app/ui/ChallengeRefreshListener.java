/*
 * Click handler that asks the ChallengeActivity to download challenges again; it reads nothing
 * from the clicked view, so any button can use it.
 */
package com.zennetix.app.ui;

import android.view.View;

//-----------------------------------------------------------------------
final class ChallengeRefreshListener implements View.OnClickListener {
	
	private ChallengeActivity activity;

    //-----------------------------------------------------------------------
	ChallengeRefreshListener(ChallengeActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(View v) {
		this.activity.downloadChallenges();
	}
}
