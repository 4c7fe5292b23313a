/*
 * Positive-button handler for dialogs shown by a BaseActivity: whichever dialog or button fires
 * it, it calls startLogon(true) on the activity given at construction and does nothing else.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;

//-----------------------------------------------------------------------
final class ActivityPositiveClickListener implements DialogInterface.OnClickListener{
	
	private BaseActivity activity;

    //-----------------------------------------------------------------------
	ActivityPositiveClickListener(BaseActivity activity) {
		this.activity = activity;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startLogon(true);
	}
}
