package com.zennetix.app.ui;

import android.content.DialogInterface;

/**
 * ShowDialog13 listener class. Show dialog 13
 */
final class ShowDialog13Listener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	/**
	 * ShowDialog13Listener constructor
	 */
	ShowDialog13Listener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick method (show dialog 13)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Opens dialog 13 on the activity, whichever button was pressed.
		this.activity.showDialog(13);
	}

}
