/*
 * Forwards every click on its view to logon.attemptLogon, whatever view was clicked.
 */
package com.zennetix.app.ui;

import android.view.View;

final class LogonClickListener implements View.OnClickListener {
	private Logon logon;
	
    LogonClickListener(Logon logon) {
    	this.logon = logon;
	}
	
	public final void onClick(View view) {
		logon.attemptLogon();
	}
}
