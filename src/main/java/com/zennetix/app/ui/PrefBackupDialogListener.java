/*
 * Click handler that shows the preference activity's managed dialog 6; building and handling that
 * dialog is left to the activity's dialog callbacks.
 */
package com.zennetix.app.ui;

import android.view.View;

//-----------------------------------------------------------------------
final class PrefBackupDialogListener implements View.OnClickListener {
	
	private MyPreferenceActivity activity;

    //-----------------------------------------------------------------------
	PrefBackupDialogListener(MyPreferenceActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(View v) {
		activity.showDialog(6);
	}
}
