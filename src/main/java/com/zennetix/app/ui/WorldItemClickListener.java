package com.zennetix.app.ui;

import android.view.View;
import android.widget.AdapterView;

final class WorldItemClickListener implements AdapterView.OnItemClickListener
{
	private SelectWorld activity;
	
	WorldItemClickListener(SelectWorld activity) {
		this.activity = activity;
	}
	
	/**
	 * The list position is passed unchanged as the world index to openWorld; the row id is
	 * ignored.
	 */
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
		activity.openWorld(position);
	}
}
