/*
 * Shares one level's score through the app the user picks from resolveAdapter's list, building the
 * message from activity's currentWorldName, currentTitle and currentScore. Most targets get an
 * explicit ACTION_SEND with subject and text. A messaging composer gets only a short text, and a
 * social network's share-link activity gets a web share page through ACTION_VIEW. Those three
 * fields must be set on activity before the dialog is clicked.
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
 * ShareScoreListener class. Execute share score
 */
final class ShareScoreListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	private final AppListAdapter resolveAdapter;

	/**
	 * ShareScoreListener constructor
	 * @param activity
	 * @param resolveAdapter
	 */
	ShareScoreListener(BaseActivity activity, AppListAdapter resolveAdapter) {
		this.activity = activity;
		this.resolveAdapter = resolveAdapter;
	}

	/**
	 * onClick share score
	 */
	public final void onClick(DialogInterface dialog, int position) {
		// The clicked position picks the ResolveInfo from resolveAdapter, and its package and
		// class name address the intent directly, so no system chooser appears.
		ActivityInfo info = ((ResolveInfo)resolveAdapter.getItem(position)).activityInfo;
		ComponentName name = new ComponentName(info.applicationInfo.packageName, info.name);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setComponent(name);
		intent.setType("text/plain");
		
		if (!info.name.equals("com.facebook.katana.ShareLinkActivity")) {
			if (!info.name.equals("com.android.mms.ui.ComposeMessageActivity")) {
				// Subject and text share the same prefix and differ only in their trailing string;
				// for example world "World A", title "3-2" and score 30000 give the prefix string,
				// then "World A - 3-2: 30000, ", then the suffix string.
				intent.putExtra(Intent.EXTRA_SUBJECT, 
						this.activity.getString(R.string.shareTextPreffixScore)+this.activity.currentWorldName+" - "+this.activity.currentTitle+": "+this.activity.currentScore+", "+
						this.activity.getString(R.string.shareSubjectScore));
				intent.putExtra(Intent.EXTRA_TEXT, 
						this.activity.getString(R.string.shareTextPreffixScore)+this.activity.currentWorldName+" - "+this.activity.currentTitle+": "+this.activity.currentScore+", "+
						this.activity.getString(R.string.shareTextScore));		
			} else {
				intent.putExtra(Intent.EXTRA_TEXT, 
						this.activity.getString(R.string.shareTextPreffixScore)+this.activity.currentWorldName+" - "+this.activity.currentTitle+": "+this.activity.currentScore+", "+
						this.activity.getString(R.string.shareTextShortScore));
			}
			this.activity.startActivity(intent);
		} else {
			// The web share path builds fixed English text from the same three fields instead of
			// string resources, so it is not localized.
			String text = "My angry birds score on "+this.activity.currentWorldName+" - "+this.activity.currentTitle+": "+this.activity.currentScore+", angrybirds-score application, compare and synchronize your angry birds scores online.";
			String caption = "http://gameboard.example";
			
			// Both values are URL-encoded so spaces, colons and commas in the text survive as the
			// u and t query parameters.
			String url = "http://www.facebook.com/sharer.php?u="+URLEncoder.encode(caption)+"&t="+URLEncoder.encode(text);
	        Intent intentFB = new Intent(Intent.ACTION_VIEW);
	        intentFB.setData(Uri.parse(url));
	        this.activity.startActivity(intentFB);
		}
	}
}
