package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog11 listener class. Dismiss dialog 11
 */
final class DismissDialog11Listener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog11Listener constructor
	 */
	DismissDialog11Listener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (dismiss dialog 11)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dismisses dialog 11 on the activity, whichever button was pressed.
		this.activity.dismissDialog(11);
	}

}
