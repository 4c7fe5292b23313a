package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * DismissDialog6AndReset listener class. Dismiss dialog 6 and start logon
 */
final class DismissDialog6AndResetListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * DismissDialog6AndResetListener constructor
	 */
	DismissDialog6AndResetListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (dismiss dialog 6)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dialog 6 is dismissed first, then the logon flow restarts with false.
		this.activity.dismissDialog(6);
		this.activity.startLogon(false);
	}

}
