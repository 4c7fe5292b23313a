package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog199Listener listener class. Dismiss dialog 199
 */
final class DismissDialog199Listener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog199Listener constructor
	 */
	DismissDialog199Listener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (dismiss dialog 199)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dismisses dialog 199 on the activity, whichever button was pressed.
		this.activity.dismissDialog(199);
	}

}
