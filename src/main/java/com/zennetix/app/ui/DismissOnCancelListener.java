/*
 * Cancel handler that, whenever a dialog is cancelled, dismisses the host's managed dialog with id
 * 19, whichever dialog was actually cancelled.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;

//-----------------------------------------------------------------------
final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    //-----------------------------------------------------------------------
	DismissOnCancelListener(BaseActivity host) {
		this.activity = host;
	}
	private BaseActivity activity;
    //-----------------------------------------------------------------------
    @Override
	public final void onCancel(DialogInterface dialog) {
		// dismissDialog throws IllegalArgumentException unless the host showed id 19 through
		// showDialog.
		activity.dismissDialog(19);
	}

}
