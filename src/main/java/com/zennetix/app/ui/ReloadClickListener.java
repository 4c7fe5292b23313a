/*
 * Dialog button handler that ignores which dialog and button fired it and delegates to the
 * BaseActivity's cancelDialog, leaving all closing work to that method.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;

//-----------------------------------------------------------------------
final class ReloadClickListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;

    //-----------------------------------------------------------------------
	ReloadClickListener(BaseActivity host) {
		activity = host;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.cancelDialog();
	}
}
