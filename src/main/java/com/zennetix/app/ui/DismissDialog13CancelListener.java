package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog13CancelListener listener class. Dismiss dialog 13 on cancel
 */
final class DismissDialog13CancelListener implements DialogInterface.OnCancelListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog13CancelListener constructor
	 */
	DismissDialog13CancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onCancel method (dismiss dialog 13)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	public final void onCancel(DialogInterface dialog) {
		// Runs when dialog 13 is cancelled and dismisses it through the activity, so the activity
		// no longer treats it as showing.
		this.activity.dismissDialog(13);
	}

}
