/*
 * Background task that fetches the latest version through BaseActivity.fetchLatestVersion and
 * passes the result to the activity's showUpdateResult. When showProgress is true the host shows
 * dialog 8 before the fetch and dismisses it afterwards; when it is false no dialog is touched.
 */
package com.zennetix.app.ui;

import android.os.AsyncTask;

//-----------------------------------------------------------------------
public final class ScoreFetchTask extends AsyncTask {

	private BaseActivity activity;
	private BaseActivity host;
	private boolean showProgress;

    //-----------------------------------------------------------------------
	public ScoreFetchTask(BaseActivity activity, BaseActivity host, boolean showProgress) {
        super();
		this.activity = activity;
		this.host = host;
		this.showProgress = showProgress;
	}

    //-----------------------------------------------------------------------
	public final void setHost(BaseActivity value) {
		this.host = value;
	}

    //-----------------------------------------------------------------------
    @Override
	protected final Object doInBackground(final Object... params) {
		// The result must be an Integer, since onPostExecute casts it.
		return BaseActivity.fetchLatestVersion(activity);
	}

    //-----------------------------------------------------------------------
    @Override
	protected final void onPostExecute(final Object result) {
		if (this.host != null) {
			if (showProgress && this.host.getDialog()!=null && this.host.getDialog().isShowing()) {
				this.host.dismissDialog(8);
			}
		}
		// Runs even with a null host, so the activity gets the result either way.
		activity.showUpdateResult((Integer)result, showProgress);
	}

    //-----------------------------------------------------------------------
    @Override
	protected final void onPreExecute() {
		if (showProgress) {
			// Reached only with showProgress set, and then host must be non-null.
			this.host.showDialog(8);
		}
	}
}
