/*
 * Shares the application through whichever app the user picks from resolveAdapter's list. Most
 * targets get an explicit text/plain ACTION_SEND with subject and text strings. One messaging
 * composer gets only a short text, and one social network's share-link activity instead gets a web
 * share page opened through ACTION_VIEW.
 */
package com.zennetix.app.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zennetix.app.R;

import java.net.URLEncoder;

/**
 * ShareAppListener class. Execute share application
 */
final class ShareAppListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	private final AppListAdapter resolveAdapter;

	/**
	 * ShareAppListener constructor
	 * @param activity
	 * @param resolveAdapter
	 */
	ShareAppListener(BaseActivity activity, AppListAdapter resolveAdapter) {
		this.activity = activity;
		this.resolveAdapter = resolveAdapter;
	}

	/**
	 * onClick share application
	 */
	public final void onClick(DialogInterface dialog, int position) {
		// position is the chosen row of resolveAdapter, so the dialog must list that same adapter;
		// the explicit component means no system chooser appears.
		ActivityInfo info = ((ResolveInfo)resolveAdapter.getItem(position)).activityInfo;
		ComponentName name = new ComponentName(info.applicationInfo.packageName, info.name);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setComponent(name);
		intent.setType("text/plain");
		
		// Activity names are compared exactly, so any other activity, even from the same package,
		// takes the ACTION_SEND path.
		if (!info.name.equals("com.facebook.katana.ShareLinkActivity")) {
			if (!info.name.equals("com.android.mms.ui.ComposeMessageActivity")) {
				intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.shareSubject));
				intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.shareText));
			} else {
				intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.shareTextShort));
			}
			this.activity.startActivity(intent);
		} else {
			String text = "angrybirds-score application, compare and synchronize your angry birds scores online.";
			String caption = "http://gameboard.example";
			
			// Both values are URL-encoded so spaces and commas survive as the u and t query
			// parameters.
			String url = "http://www.facebook.com/sharer.php?u="+URLEncoder.encode(caption)+"&t="+URLEncoder.encode(text);
	        Intent intentFB = new Intent(Intent.ACTION_VIEW);
	        intentFB.setData(Uri.parse(url));
	        this.activity.startActivity(intentFB);
		}
	}
}
