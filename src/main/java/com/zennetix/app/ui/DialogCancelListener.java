/*
 * Dialog button handler that only cancels the dialog it was called for, which also runs that
 * dialog's cancel listener, if one is set, as the dialog closes.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;

//-----------------------------------------------------------------------
final class DialogCancelListener implements DialogInterface.OnClickListener {

	private BaseActivity activity;
	

	//-----------------------------------------------------------------------
	DialogCancelListener(BaseActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
