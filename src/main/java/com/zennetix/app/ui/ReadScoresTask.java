package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.zennetix.app.ResultCodes;

/**
 * readScores task
 */
public class ReadScoresTask extends AsyncTask {
	/**
	 * owner does the file reads and uploads. activity shows the dialog (dialogId) and receives the result, and
	 * may be replaced while the task runs.
	 */
	private BaseActivity owner;
	private BaseActivity activity;
	private boolean completed;
	private int result = -1;
	private boolean notified = false;
	/** The progress dialog and result id: 2, or 3 for ScoreReaderTask */
	private final int dialogId;
	
    /**
     * Read scores task constructor
     */
	public ReadScoresTask(BaseActivity owner, BaseActivity activity) {
		this(owner, activity, 2);
	}

	ReadScoresTask(BaseActivity owner, BaseActivity activity, int dialogId) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.notified = false;
		this.dialogId = dialogId;
	}
	
    /**
     * notifyActivityTaskCompleted method (execute the read scores task)
     * @param result
     */
	private void notifyActivity(Integer result) {
		if(activity != null) {
			activity.showTaskResult(dialogId, result.intValue());
		}
	}
	
    /**
     * Set activity class
	 * @param activity
	 */
	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
		if(this.completed) {
			notifyActivity(Integer.valueOf(result));
		}
	}

	/**
	 * doInBackground implementation (boolean logged) -> (int result)
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// Expects a Boolean[] holding at least one element; any other array type makes this cast
		// throw.
		Boolean[] bool_params = (Boolean[])params;

		// Each later game directory is tried only while the result is still 200. A missing scores
		// file leaves the result unchanged.
		int result = ResultCodes.SUCCESS;
		
		// With true, three fixed directories are tried in order by setting owner's paths before
		// each hasScoresFile check. The paths stay on the last directory tried.
		if (bool_params[0]) {
			owner.scoresFilePath = "/data/data/com.rovio.angrybirds/files/highscores.lua";
			owner.settingsFilePath = "/data/data/com.rovio.angrybirds/files/settings.lua";
			if (owner.hasScoresFile()) {
				result = owner.uploadLocalScores();
			}
			if (result == ResultCodes.SUCCESS) {
				owner.scoresFilePath = "/data/data/com.rovio.angrybirdsseasons/files/highscores.lua";
				owner.settingsFilePath = "/data/data/com.rovio.angrybirdsseasons/files/settings.lua";
				if (owner.hasScoresFile()) {
					result = owner.uploadLocalScores();
				}
			}
			if (result == ResultCodes.SUCCESS) {
				owner.scoresFilePath = "/data/data/com.rovio.angrybirdsrio/files/highscores.lua";
				owner.settingsFilePath = "/data/data/com.rovio.angrybirdsrio/files/settings.lua";
				if (owner.hasScoresFile()) {
					result = owner.uploadLocalScores();
				}
			}
		} else {
			Log.d("EABirds","BaseActivity -  ReadScoresTask - doInBackground - avant readScoresNew");
			result = owner.uploadLocalScores();
			Log.d("EABirds","BaseActivity -  ReadScoresTask - doInBackground - apres readScoresNew");
		}
		
		return Integer.valueOf(result);
	}

	/*
	 * onPostExecute implementation
	 */
	@Override
	protected final void onPostExecute(Object param) {
		int result = ((Integer)param).intValue();
		// Dismisses its dialog only while it is showing; activity must be non-null here.
		if (this.activity.getDialog() != null) {
      		if (this.activity.getDialog().isShowing() == true) {
      			this.activity.dismissDialog(dialogId);
      		}
      	}
		// Stored before notifying, so a later setActivity repeats the same result.
		completed = true;
		this.result = result;
        notifyActivity(Integer.valueOf(result));
	}
	
	/*
	 * onPreExecute implementation
	 */
	@Override
	protected final void onPreExecute() {
		this.activity.showDialog(dialogId);
	}
}
