package com.zennetix.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * RateUsListener class. Opens the app's store page to rate it (dialog 18)
 */
final class RateUsListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	RateUsListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennetix.app")));
	}
}
