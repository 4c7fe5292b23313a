package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.util.Log;

/**
 * ActivityTask AsyncTask class. Show task result
 */
public final class ActivityTask extends AsyncTask {
	/**
	 * Runs BaseActivity.downloadScoreFiles for owner with two flags and shows dialog 10 on activity meanwhile. The
	 * result goes through owner.showTaskResult(9).
	 */
	private BaseActivity activity;
	private BaseActivity owner;
	private boolean completed;
	private int result = -1;
	
	/**
	 * ActivityTask constructor
	 * @param owner
	 * @param activity
	 */
	public ActivityTask(BaseActivity owner, BaseActivity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}
	
	/**
	 * notifyActivityTaskCompleted method
	 * @param result
	 */
	private void notifyActivity(Integer result) {
		// Notifies only when an activity is attached; otherwise it only logs.
		if(this.activity != null) {
			owner.showTaskResult(9, result.intValue());
		} else {
			Log.e("EABirds","BaseActivity - notifyActivityTaskCompleted activity == null ");
		}
	}
	
	/**
	 * Set current activity. Activity associates with task
	 * @param activity
	 */
	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
		if(this.completed) {
			notifyActivity(Integer.valueOf(this.result));
		}
	}

	/**
	 * doInBackground method, parameters : two Boolean flags
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// Needs a Boolean[] with at least two elements, passed on in order.
		Boolean[] bool_params = (Boolean[])params;
		return Integer.valueOf(BaseActivity.downloadScoreFiles(owner, bool_params[0], bool_params[1]));
	}

	/**
	 * doInBackground end method
	 */
	@Override
	protected final void onPostExecute(Object param) {
		int result = ((Integer)param).intValue();
		if (this.activity != null) {
			// Dismisses dialog 10 only while the activity's dialog is showing.
			if(this.activity.getDialog() != null && this.activity.getDialog().isShowing() == true) {
	      		this.activity.dismissDialog(10);
	      	} else if (this.activity == null) {
				Log.e("EABirds","BaseActivity - activity == null ");
			}
		}
		// Stored so a later setActivity can repeat the same result.
		completed = true;
		this.result = result;
        notifyActivity(Integer.valueOf(result));
	}
	
	/**
	 * doInBackground beginning method
	 */
	@Override
	protected final void onPreExecute() {
		this.activity.showDialog(10);
	}
}
