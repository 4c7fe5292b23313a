package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zennetix.app.R;
import com.zennetix.app.ResultCodes;

/**
 * updateGoldenScores task class asynchronous execution
 */
public final class GoldTask extends AsyncTask {
	/**
	 * Runs updateGoldenScores on owner in the background, and shows dialog 12 on dialogActivity
	 * while it runs.
	 */
	private MyPreferenceActivity owner;
	private MyPreferenceActivity dialogActivity;
	private boolean dialogEnabled = true;

	/**
	 * GoldTask constructor
	 */
	public GoldTask(MyPreferenceActivity owner, MyPreferenceActivity dialogActivity) {
		super();
		this.owner = owner;
		this.dialogActivity = dialogActivity;
		this.dialogEnabled = true;
	}
	
	/**
	 * Set activity class
	 */
	public final void setDialogActivity(MyPreferenceActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}

	/**
	 * Do gold task background
	 * @return ResultCodes
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		int result = owner.updateGoldenScores();
		return Integer.valueOf(result);
	}
	
	/**
	 * Do gold task post execution and display a toast to notify the end of execution
	 */
	@Override
	protected final void onPostExecute(Object param) {
		int result = ((Integer)param).intValue();
		if (dialogActivity != null && this.dialogEnabled) {
			dialogActivity.dismissDialog(12);
		}
		// Any result other than ResultCodes.SUCCESS gets the generic error toast.
		if (result == ResultCodes.SUCCESS) {
			if (this.dialogEnabled) {
				Toast.makeText(owner, owner.getString(R.string.goldOk), Toast.LENGTH_LONG).show();
			}
		} else {
			if (this.dialogEnabled) {
				Toast.makeText(owner, owner.getString(R.string.errorMisc), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Display a dialog before execution
	 */
	@Override
	protected final void onPreExecute() {
		if (dialogEnabled) {
			dialogActivity.showDialog(12);
		}
	}
}
