/*
 * On a dialog button click, dismisses dialog 7 and opens the fixed site address with an
 * ACTION_VIEW intent.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OpenWebsiteListener class. Goto website listener
 */
final class OpenWebsiteListener implements DialogInterface.OnClickListener
{
	private BaseActivity activity;
	
	/**
	 * OpenWebsiteListener constructor
	 * @param activity
	 */
	OpenWebsiteListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Goto website listener
	 */
	public final void onClick(DialogInterface dialog, int arg1) {
		// Dialog 7 is closed first so it is gone before another activity takes the screen.
		activity.dismissDialog(7);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
	    intent.setData(Uri.parse("http://gameboard.example/"));
	    
	    activity.startActivity(intent);
	}
}
