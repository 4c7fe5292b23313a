/*
 * Upload button handler: with no session or an inactive one it shows dialog 0 to ask for logon,
 * otherwise it uploads world scores at once.
 */
package com.zennetix.app.ui;

import android.view.View;

//-----------------------------------------------------------------------
final class UploadClickListener implements View.OnClickListener {
	
	private ShowScores activity;

    //-----------------------------------------------------------------------
	UploadClickListener(ShowScores activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(View v) {
		// The tracker call comes before the session check, so it runs on every click.
		this.activity.tracker.a("Clicks", "Bouton", "upload");
		if (this.activity.getUserSession() == null || !this.activity.getUserSession().isActive()) {
			this.activity.showDialog(0);
		} else {
			this.activity.uploadWorldScores();
		}
	}
}
