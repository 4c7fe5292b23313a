/*
 * List adapter that binds ResolveInfo entries to rows built from the row layout, showing each
 * entry's label and icon as loaded through the supplied PackageManager. getView reuses a recycled
 * row when the list offers one and otherwise inflates a new one, and refills both views in either
 * case so recycled rows never keep an old label or icon.
 */
package com.zennetix.app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetix.app.R;

import java.util.List;

//-----------------------------------------------------------------------
final class AppListAdapter extends ArrayAdapter {

	private PackageManager packageManager = null;

	AppListAdapter(final Context context, final PackageManager packageManager, List objects) {
		super(context, R.layout.row, objects);
		this.packageManager = packageManager;
	}

    //-----------------------------------------------------------------------
    @Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			final LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with attachToRoot false gives the row the parent's layout parameters
			// without adding it; the list adds the returned row itself.
			row = inflater.inflate(R.layout.row, parent, false);
		}

		// Every item must be a ResolveInfo, or this cast throws ClassCastException.
		ResolveInfo info = (ResolveInfo) this.getItem(position);

		final TextView label = (TextView) row.findViewById(R.id.label);
		label.setText(info.loadLabel(this.packageManager));

		final ImageView icon = (ImageView) row.findViewById(R.id.icon);
		icon.setImageDrawable(info.loadIcon(this.packageManager));

		return row;
	}

}
