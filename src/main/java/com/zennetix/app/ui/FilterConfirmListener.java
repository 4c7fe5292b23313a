package com.zennetix.app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.zennetix.app.R;

//-----------------------------------------------------------------------
final class FilterConfirmListener implements DialogInterface.OnClickListener {
	
	private final View innerView;
	private BaseActivity host;

    //-----------------------------------------------------------------------
	FilterConfirmListener(BaseActivity host, View view) {
		this.host = host;
		this.innerView = view;
	}
	
    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		// store the chosen options on the host
		// Stored before the login check, so the choices are still on the host when the download
		// starts after logon.
		this.host.importClassicRequested = ((CheckBox)this.innerView.findViewById(R.id.abClassic)).isChecked();
		this.host.importSeasonsRequested = ((CheckBox)this.innerView.findViewById(R.id.abSeasons)).isChecked();
		
		// A missing session counts as logged out. fromImport is set before dialog 0 opens.
		if (this.host.getUserSession() == null || !this.host.getUserSession().isActive()) {
			host.fromImport = true;
			this.host.showDialog(0);
		} else {
			this.host.startImport();
		}		
	}
}
