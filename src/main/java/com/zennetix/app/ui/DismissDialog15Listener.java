package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog15 listener class. Dismiss dialog 15
 */
final class DismissDialog15Listener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog15Listener constructor
	 */
	DismissDialog15Listener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (dismiss dialog 15)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dismisses dialog 15 on the activity, whichever button was pressed.
		this.activity.dismissDialog(15);
	}

}
