package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * CloseDialog listener class. Cancel current dialog
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * CloseDialogListener constructor
	 */
	CloseDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick on close dialog
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// cancel rather than dismiss, so any cancel listener on the dialog also runs.
		dialog.cancel();
	}

}
