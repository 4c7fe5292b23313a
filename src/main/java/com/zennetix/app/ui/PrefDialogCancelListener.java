/*
 * Dialog button handler for the preference screen that only cancels the dialog it was called for,
 * so any cancel listener on that dialog runs as it closes.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;

//-----------------------------------------------------------------------
final class PrefDialogCancelListener implements DialogInterface.OnClickListener {
	
	private MyPreferenceActivity activity;

    //-----------------------------------------------------------------------
	PrefDialogCancelListener(MyPreferenceActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
