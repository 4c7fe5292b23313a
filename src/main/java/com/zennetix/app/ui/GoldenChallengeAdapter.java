/*
 * Supplies one row per GoldenEntry in the given list to a list view, reusing a recycled row when
 * one is passed back and inflating itemgoldenchallenge otherwise. Each row shows rank, user name
 * and score, and a rank of 0 is drawn as a badge image instead of a number.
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
import com.zennetix.app.model.GoldenEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Golden challenge ArrayAdapter class
 */
public final class GoldenChallengeAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList items = null;
	private int layoutId = R.layout.itemgoldenchallenge;

	public GoldenChallengeAdapter(Context context, List items) {
		super(context, R.layout.itemgoldenchallenge, items);
		// The caller must pass an ArrayList; any other List type makes this cast throw
		// ClassCastException.
		this.items = (ArrayList)items;
		this.context = context;
	}

	/**
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	public final int getCount() {
		// Every entry in the list is shown, with no preference-based cap on the count.
		return this.items.size();
	}
	
	/**
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {

		GoldenEntry entry = (GoldenEntry)getItem(position);
		
		LinearLayout layout;
		LayoutInflater vi;		
		
		// A recycled row already holds the inflated children, so only a null convertView needs a
		// new LinearLayout with the layout inflated into it.
		if (convertView == null) {
			layout = new LinearLayout(getContext());

			vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(layoutId, layout, true);
		} else {
			layout = (LinearLayout) convertView;
		}

		TextView txtRank = (TextView)layout.findViewById(R.id.goldenChallengeRank);
		TextView txtUser = (TextView)layout.findViewById(R.id.goldenChallengeUser);
		TextView txtScore = (TextView)layout.findViewById(R.id.goldenChallengeScore);
		
		// Rank 0 clears the text and sets the goldenscore drawable; any other rank shows its
		// number and clears the background, which a recycled row may still carry from a rank-0
		// entry.
		if (entry.getRank() == 0) {
			txtRank.setText("");
			txtRank.setBackgroundResource(R.drawable.goldenscore);
		} else {
			txtRank.setText(entry.getRank()+"");
			txtRank.setBackgroundDrawable(null);
		}
		txtUser.setText(entry.getUserName());
		txtScore.setText(entry.getScore()+"");
			
		return layout;
	}
}
