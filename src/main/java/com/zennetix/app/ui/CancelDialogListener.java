package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * CancelDialog listener class. Cancel current dialog
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * CancelDialogListener constructor
	 */
	CancelDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (cancel current dialog)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// cancel rather than dismiss, so any cancel listener on the dialog also runs.
		dialog.cancel();
	}

}
