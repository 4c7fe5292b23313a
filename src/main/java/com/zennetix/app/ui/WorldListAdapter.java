/*
 * Adapter that shows LevelRecord entries as world rows with an image, a score line and a last-sync
 * line. The item background is read from the theme once in the constructor and reused for every
 * row. getCount reads the worlds field while getItem reads the base adapter's list, so both must
 * hold the same entries for positions to line up.
 */
package com.zennetix.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetix.app.R;
import com.zennetix.app.Styleable;
import com.zennetix.app.model.LevelRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

//-----------------------------------------------------------------------
public final class WorldListAdapter extends ArrayAdapter {
	
	private ArrayList worlds = null;
	private Context context;
	private int layoutResId;
    private int backgroundResId;

	public WorldListAdapter(Context context, List objects) {
		super (context, R.layout.worlditem, objects);
		this.worlds = null;
		// The list must be an ArrayList, or this cast throws ClassCastException.
		this.worlds = (ArrayList) objects;
		this.context = context;
		this.layoutResId = R.layout.worlditem;
		final TypedArray styledAttributes = context.obtainStyledAttributes(Styleable.itemBackground);
        // Index 0 of the styled set; 0 is the fallback when the theme defines none, and recycle
        // must follow so the TypedArray is returned.
        this.backgroundResId = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();

	}
    //-----------------------------------------------------------------------
	public final void setWorlds(final ArrayList worlds) {
		// The records are copied first, since worlds may be the base adapter's own list, which
		// clear empties.
		final ArrayList records = new ArrayList(worlds);
		clear();
		this.worlds=worlds;
		for(Iterator i = records.iterator(); i.hasNext();){
			// Each entry must be a LevelRecord, or this cast throws.
			add((LevelRecord)i.next());
		}
	}
    //-----------------------------------------------------------------------
	public final int getCount () {
		return worlds.size();
	}

    //-----------------------------------------------------------------------
	public final long getItemId (final int position) {
		// Ids equal positions, so an item's id changes whenever setWorlds reorders the content.
		return position;
	}
    //-----------------------------------------------------------------------
	public final View getView (int position, View view, final ViewGroup parent) {
		final LevelRecord world = (LevelRecord)this.getItem(position);
		View tempView = view;
		if (tempView == null) {
			// A new row is a LinearLayout wrapper holding the inflated worlditem layout.
			tempView = new LinearLayout(getContext());
			final LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(layoutResId, (ViewGroup)tempView, true);
		}

		final ImageView image = (ImageView)tempView.findViewById(R.id.worldImg);
		image.setImageResource(world.getImageResource());
		image.setBackgroundColor(Color.TRANSPARENT);
		image.setBackgroundResource(this.backgroundResId);
		
		final TextView score = (TextView)tempView.findViewById(R.id.worldScore);
		final TextView lastUpdate = (TextView)tempView.findViewById(R.id.worldLastUpdate);
		
		score.setText(this.context.getResources().getText(R.string.score)+ "   " + String.valueOf(world.getScore()) );
		
		// French-language locales show the stored last-update text as it is; other locales get it
		// reordered below.
		if (Locale.getDefault().getLanguage().startsWith("fr")) {
			lastUpdate.setText(this.context.getResources().getText(R.string.synchro)+ "   " + world.getLastUpdate());
		} else {
			String s = new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.synchro))).append("   ").toString();
			String d = world.getLastUpdate();
			// swap day and month of a dd/mm/yyyy date
			if (d.length() == 10) {
				// Only a ten-character value that splits into exactly three slash-separated parts
				// is reordered; anything else is shown unchanged.
				String[] splitted = d.split("/");
				if (splitted.length == 3)
					d = new StringBuffer().append(splitted[1]).append("/").append(splitted[0]).append("/").append(splitted[2]).toString();
			}
			lastUpdate.setText(s + d);
		}
		
		return tempView;
	}
}
