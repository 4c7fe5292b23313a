package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog6 listener class. Dismiss dialog 6
 */
final class DismissDialog6Listener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog6Listener constructor
	 */
	DismissDialog6Listener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (dismiss dialog 6)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dismisses dialog 6 on the activity, whichever button was pressed.
		this.activity.dismissDialog(6);
	}

}
