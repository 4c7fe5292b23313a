package com.zennetix.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetix.app.R;
import com.zennetix.app.ResultCodes;
import com.zennetix.app.model.ChallengeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenge ArrayAdapter class. Show challenge information
 */
public final class ChallengeAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList items = null;
	private int layoutId = R.layout.itemchallenge;

	/**
	 * ChallengeAdapter constructor
	 * @param context
	 * @param items
	 */
	public ChallengeAdapter(Context context, List items) {
		super(context, R.layout.itemchallenge, items);
		this.items = (ArrayList)items;
		this.context = context;
	}

	/**
	 * getCount() method of ArrayAdapter. Count only elements
	 * that challenge preference asks
	 */
	@Override()
	public final int getCount() {
		// The count comes from the "customPrefChallengeNumber" preference, at most the list size,
		// since getView reads each position from the list.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		int length = settings.getInt("customPrefChallengeNumber", this.items.size());
		return Math.min(length, this.items.size());
	}
	
	/**
	 * getView() method of ArrayAdapter. Fill in the elements in the layout
	 */
	@Override()
	public final View getView(int position, View convertView, ViewGroup parent) {

		ChallengeEntry entry = (ChallengeEntry)getItem(position);
		
		LinearLayout layout;
		LayoutInflater layoutInflater;		
		
		// A recycled row is reused as is, so convertView must be one of the LinearLayout wrappers
		// built here.
		if (convertView == null) {
			layout = new LinearLayout(getContext());

			layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(layoutId, layout, true);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		TextView txtLevelName = (TextView)layout.findViewById(R.id.challengeLevelName);
		TextView txtWorldName = (TextView)layout.findViewById(R.id.challengeWorldName);
		TextView txtScore = (TextView)layout.findViewById(R.id.challengeScore); // my score
		TextView txtDiff = (TextView)layout.findViewById(R.id.challengeDiff);
		
		// Portrait puts the formatted world name and the level name on two lines of one view.
		// Landscape shows the raw world name and puts the level name in the level-name view.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			txtWorldName.setText(ResultCodes.formatWorldName(entry.getWorldName())+"\n"+entry.getRealName());
		} else {
			txtWorldName.setText(entry.getWorldName());
			txtLevelName.setText(entry.getRealName());
		}
		// Numbers become text by concatenation with an empty string.
		txtScore.setText(entry.getLocalScore()+"");
		txtDiff.setText(entry.getDiff()+"");
			
		return layout;
	}
}
