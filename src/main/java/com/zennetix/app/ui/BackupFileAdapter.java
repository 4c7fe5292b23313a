/*
 * Adapter that shows each String in the given list as a backup file name in the itembackup layout;
 * getCount reads the same list object the base adapter was given, so the count follows changes to
 * that list.
 */
package com.zennetix.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetix.app.R;

import java.util.ArrayList;
import java.util.List;

//-----------------------------------------------------------------------
public final class BackupFileAdapter extends ArrayAdapter {
	
	private int layoutResId;
	private ArrayList items;
	private Context context;
	
	public BackupFileAdapter(Context context, List objects) {
		super (context, R.layout.itembackup, objects);
		this.items = null;
		this.layoutResId = R.layout.itembackup;
		// The list passed to the constructor must be an ArrayList, or this cast throws.
		this.items = (ArrayList) objects;
		this.context = context;
	}

	@Override
	public final int getCount () {
		return items.size();
	};

	@Override
	public final View getView (int position, View view, ViewGroup parent) {
		View v = view;
		String file = (String)this.getItem(position);
		if (v == null) {
			// A new row is a plain LinearLayout with the layout inflated into it, so the returned
			// view is that wrapper and findViewById searches its children.
			v = new LinearLayout(getContext());
			LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(layoutResId, (ViewGroup)v, true);
		}
		
		TextView fileName = (TextView)v.findViewById(R.id.backupFileName);
		
		fileName.setText(file);
		return v;
	}

}
