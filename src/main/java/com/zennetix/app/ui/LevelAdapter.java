/*
 * Supplies one row per Level to a list view, reusing recycled rows and inflating listitems2
 * otherwise. Each row shows the level's star image, display name, and score followed by the points
 * string.
 */
package com.zennetix.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennetix.app.R;
import com.zennetix.app.model.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * Level ArrayAdapter class. Show information about level
 */
public final class LevelAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList levels = null;
	private int layoutId = R.layout.listitems2; 

	/**
	 * LevelAdapter constructor.
	 * @param context
	 * @param levels
	 */
	public LevelAdapter(Context context, List levels) {
		super(context, R.layout.listitems2, levels);
		// The caller must pass an ArrayList, otherwise this cast throws ClassCastException.
		this.levels = (ArrayList)levels;
		this.context = context;
	}

	/**
	 * Get true adapter size
	 */
	@Override()
	public final int getCount() {
		// The count is the full list size, with no cap.
		return this.levels.size();
	}
	
	/**
	 * getView method (inflate layout)
	 */
	@Override()
	public final View getView(int position, View convertView, ViewGroup parent) {

		Level level = (Level)getItem(position);
		
		LinearLayout layout;
		LayoutInflater layoutInflater;		
		
		// Only a null convertView builds a new LinearLayout and inflates listitems2 into it; a
		// recycled row is cast back and its child views are reused.
		if (convertView == null) {
			layout = new LinearLayout(this.getContext());

			layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(layoutId, layout, true);
		} else {
			layout = (LinearLayout) convertView;
		}

		TextView txtName = (TextView)layout.findViewById(R.id.txtLevelName2);
		TextView txtScore = (TextView)layout.findViewById(R.id.txtLevelScore2);
		ImageView imgStar = (ImageView)layout.findViewById(R.id.imglevelStar);
				
		imgStar.setImageResource(level.getStarDrawable());
		txtName.setText(level.getDisplayName());
		// The score text is the number, a space, then the points string, so a score of 42000
		// becomes "42000 " followed by the points text.
		txtScore.setText(String.valueOf(level.getScore()) + " " + this.context.getResources().getText(R.string.points));
			
		return layout;
	}
}
