package com.zennetix.app.ui;

/**
 * RateUsListener class. Opens the app's store page to rate it (dialog 18), as UpdateYesListener does
 */
final class RateUsListener extends UpdateYesListener {
	
	RateUsListener(BaseActivity activity) {
		super(activity);
	}
}
