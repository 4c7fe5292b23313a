/*
 * Dialog button handler that dismisses the preference activity's dialog 7 and then opens the fixed
 * site address through an ACTION_VIEW intent, letting the system choose the app.
 */
package com.zennetix.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//-----------------------------------------------------------------------
final class OpenWebsiteListener2 implements DialogInterface.OnClickListener {
	
	private MyPreferenceActivity activity;

    //-----------------------------------------------------------------------
	OpenWebsiteListener2(MyPreferenceActivity activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		activity.dismissDialog(7);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://app-site.example/"));
        // startActivity throws ActivityNotFoundException if no installed app can view the address.
        activity.startActivity(intent);
	}
}
