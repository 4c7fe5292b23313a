/*
 * Shows or masks the text of the logon screen's password field as a compound button is checked or
 * unchecked.
 */
package com.zennetix.app.ui;

import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zennetix.app.R;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener
{
	private Logon logon;
	
	PasswordToggleListener(Logon logon) {
		this.logon = logon;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EditText password_text = (EditText)logon.findViewById(R.id.password);
		
		// Checked swaps in a single-line transformation so the characters show plainly; unchecked
		// restores the masking transformation.
		if (isChecked) {
			password_text.setTransformationMethod(new SingleLineTransformationMethod());
		} else {
			password_text.setTransformationMethod(new PasswordTransformationMethod());
		}
	}

}
