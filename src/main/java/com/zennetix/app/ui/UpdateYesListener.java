/*
 * Handles a dialog's positive button by starting a view intent for this app's store page through
 * the activity passed in at construction.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * UpdateYesListener class. Opens the app's store page (dialog 5)
 */
class UpdateYesListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	UpdateYesListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennetix.app")));
	}
}
