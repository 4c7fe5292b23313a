/*
 * Runs the golden-challenge export and upload off the UI thread through owner, showing dialog 16
 * on activity while it runs. It then shows a toast chosen by the result code and passes the result
 * to owner.showTaskResult(16, ...). In quick mode it only exports; otherwise it reads the local
 * GoldenChallengeDatabase, exports first when that is empty, and uploads. activity can be swapped
 * with setActivity, and a result that arrived while activity was null is delivered once one is
 * set.
 */
package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zennetix.app.R;
import com.zennetix.app.ResultCodes;
import com.zennetix.app.database.GoldenChallengeDatabase;
import com.zennetix.app.model.GoldenEntry;

import java.util.ArrayList;

/**
 * GoldenChallenge task class asynchronous execution
 */
public final class GoldenChallengeTask extends AsyncTask {
	private BaseActivity owner;
	private BaseActivity activity;
	/**
	 * Set true in the constructor and never changed here, so dialog 16 and the toasts are shown on
	 * every run.
	 */
	private boolean dialogEnabled = true;
	private boolean quickMode = false;
	/**
	 * Set when notifyActivity finds activity null, so that setActivity replays the stored result.
	 */
	private boolean pending;
	/**
	 * Starts at -1; doInBackground overwrites it with the computed code before returning, so a
	 * replay through setActivity delivers the real outcome.
	 */
	private Integer result = -1;

	/**
	 * GoldenChallengeTask constructor
	 */
	public GoldenChallengeTask(BaseActivity owner, BaseActivity activity, boolean quickMode) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.dialogEnabled = true;
		this.quickMode = quickMode;
	}
	
	/**
	 * notifyActivityTaskCompleted method (execute the read scores task)
	 * @param result
	 */
	private void notifyActivity(Integer result) {
		// activity only decides whether to deliver now or mark the result pending; the result
		// itself goes to owner.
		if(activity != null) {
			owner.showTaskResult(16, result.intValue());
		} else {
			Log.e("EABirds", "BaseActivity - notifyActivityTaskCompleted activity == null ");
			this.pending = true;
		}
	}
	
	/**
	 * Set activity class
	 * @param activity
	 */
	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
		if (this.pending) {
			this.notifyActivity(this.result);
		}
	}
	
	/**
	 * Check if goldenChallenge is set on quickmode
	 * @return boolean
	 */
	public final boolean getQuickMode() {
		return this.quickMode;
	}
	
	/**
	 * Do golden challenge task background
	 * @return ResultCodes
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		int result = ResultCodes.SUCCESS;		
		// Quick mode skips the database and the upload entirely, and the export's code is the task
		// result.
		if (this.quickMode) { // quickmode
			result = this.owner.exportGoldenChallenge();
		} else { // normal mode
			GoldenChallengeDatabase db = new GoldenChallengeDatabase(owner);
			db.ensureOpen();
			
			@SuppressWarnings("unchecked")
			ArrayList<GoldenEntry> gchallenge = (ArrayList<GoldenEntry>)db.getAllEntries();
				
			// A missing or empty table is filled by one export and then reread; a non-SUCCESS
			// export closes the database and returns its code at once.
			if (gchallenge == null || gchallenge.size() <= 0) {
				result = this.owner.exportGoldenChallenge();
				if (result != ResultCodes.SUCCESS) {
					// error export golden challenge
					db.close();
					this.result = result;
					return this.result;
				}
				gchallenge = (ArrayList<GoldenEntry>)db.getAllEntries();
			}
			db.close();
				
			// Only the first entry's isCurrent flag is checked. When it is current the upload runs
			// directly; otherwise an export runs first and the upload follows only a SUCCESS
			// export.
			if (gchallenge.get(0).isCurrent()) {
				// upload goldenchallenge line
				result = this.owner.uploadGoldenChallenge();
				// An upload returning 162 triggers one export and a second upload, and the second
				// upload's code overwrites the export's as the result.
				if (result == 162) {
					result = this.owner.exportGoldenChallenge();
					result = this.owner.uploadGoldenChallenge();
				}
			} else {
				result = this.owner.exportGoldenChallenge();
				if (result == ResultCodes.SUCCESS) {
					// upload goldenChallenge line
					result = this.owner.uploadGoldenChallenge();
					if (result == 162) {
						result = this.owner.exportGoldenChallenge();
						result = this.owner.uploadGoldenChallenge();
					}
				}
			}				
		}
		this.result = result;
		return this.result;
	}

	/**
	 * Do golden challenge task post execution
	 * @param param
	 */
	@Override
	protected final void onPostExecute(Object param) {
		int result = ((Integer)param).intValue();
		if (this.activity != null) {
			if (this.dialogEnabled) {
				// Dialog 16 is dismissed only when activity is set and its dialog is showing, so a
				// task finishing after its activity went away does not touch a missing dialog.
				if (this.activity.getDialog() != null) {
					if (this.activity.getDialog().isShowing() == true) {
						this.activity.dismissDialog(16);
					}
				}	
			}
		}
		
		if (result == ResultCodes.SUCCESS) {
			if (this.dialogEnabled) {
				Toast.makeText(this.owner, this.owner.getString(R.string.goldenChallengeOk), Toast.LENGTH_LONG).show();
			}
		} else {
			if (this.dialogEnabled) {
				// Codes 161 to 165 and 35 each map to their own string, for example 164 shows
				// errorGoldenChallengeParam; any other non-SUCCESS code, such as the initial -1,
				// falls to errorMisc.
				if (result == 161) {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorGoldenChallengeLowScore), Toast.LENGTH_LONG).show();
				} else if (result == 162) {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorGoldenChallengeFinish), Toast.LENGTH_LONG).show();
				} else if (result == 163) {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorGoldenChallengeUser), Toast.LENGTH_LONG).show();
				} else if (result == 164) {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorGoldenChallengeParam), Toast.LENGTH_LONG).show();
				} else if (result == 165) {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorGoldenChallengeRead), Toast.LENGTH_LONG).show();
				} else if (result == 35) {
					Toast.makeText(this.owner, this.owner.getString(R.string.timeout), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.owner, this.owner.getString(R.string.errorMisc), Toast.LENGTH_LONG).show();
				}
			}
		}
		// Notification runs for success and failure alike, after any toast.
		this.notifyActivity(Integer.valueOf(result));
	}
	
	/**
	 * Display a dialog before execution
	 */
	@Override
	protected final void onPreExecute() {
		// show alertDialog information
		if (this.dialogEnabled) {
			// activity must be non-null when the task is executed, since it is dereferenced here
			// without a check.
			this.activity.showDialog(16);
		}
	}
	
}
