/*
 * On a dialog button click, marks the user as not registered and removes the saved username and
 * password from the private "userData" preferences.
 */
package com.zennetix.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * LogoutListener class. Execute logout
 */
final class LogoutListener implements DialogInterface.OnClickListener
{
	private BaseActivity activity;
	
	/**
	 * LogoutListener constructor
	 * @param activity
	 */
	LogoutListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * onClick logout
	 */
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences sp = activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putBoolean("isRegister", false);
		editor.remove("username");
		editor.remove("password");
		
		// commit writes all three edits in one batch before returning.
		editor.commit();
	}
}
