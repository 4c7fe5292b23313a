/*
 * Row click handler for the score list that passes the tapped position unchanged to
 * ShowScores.showLevelDetail; the row view and id are ignored, so the level shown depends on
 * position alone.
 */
package com.zennetix.app.ui;

import android.view.View;
import android.widget.AdapterView;

//-----------------------------------------------------------------------
final class ScoreItemClickListener implements AdapterView.OnItemClickListener {
	
	private ShowScores activity;

    //-----------------------------------------------------------------------
	ScoreItemClickListener(ShowScores activity) {
		this.activity = activity ;
	}

    //-----------------------------------------------------------------------
    @Override
	public final void onItemClick(AdapterView aAdapterView, View aView,
			int aPosition, long aId) {
		this.activity.showLevelDetail(aPosition);
	}

}
