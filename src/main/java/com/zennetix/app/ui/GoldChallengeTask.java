/*
 * Background task that refreshes golden scores: onPreExecute shows dialog 12 on the host,
 * doInBackground runs the activity's updateGoldenScores off the main thread, and onPostExecute
 * dismisses that dialog, gives the result code to the host as result 14 and shows a toast. The
 * host owns the dialogs and can be swapped by setHost.
 */
package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zennetix.app.R;
import com.zennetix.app.ResultCodes;

//-----------------------------------------------------------------------
public final class GoldChallengeTask extends AsyncTask {
	
	private BaseActivity activity;
	private BaseActivity host;
	/**
	 * Set to true here and again in the constructor; nothing in this class changes it.
	 */
	private boolean showProgress = true;
    //-----------------------------------------------------------------------
	public GoldChallengeTask(BaseActivity activity, BaseActivity host) {
        super();
		this.activity = activity;
		this.host = host;
		this.showProgress=true;
	}
    //-----------------------------------------------------------------------
	public final void setHost(BaseActivity value) {
		this.host = value;
	}
    //-----------------------------------------------------------------------
	@Override
    protected final Object doInBackground(final Object... params) {
		// The returned value must be an Integer, since onPostExecute casts it.
		return this.activity.updateGoldenScores();
	}
    //-----------------------------------------------------------------------
    @Override
	protected final void onPostExecute(final Object returnValue) {
		Integer res = (Integer)returnValue;
		// A null host skips the dismiss and the result display, but the toast below still appears.
		if (this.host != null) {
			if (showProgress && this.host.getDialog()!=null && this.host.getDialog().isShowing()) {
				this.host.dismissDialog(12);
			}
			// The host shows the entries now stored
			this.host.showTaskResult(14, res.intValue());
		}
        // Any code other than SUCCESS shows the generic error toast. Both toasts use the activity, not
        // the host.
        if (res.intValue() != ResultCodes.SUCCESS) {
            if (showProgress) {
                Toast.makeText(activity, activity.getString(R.string.errorMisc), Toast.LENGTH_LONG).show();
            }
        } else if (showProgress) {
        	Toast.makeText(activity,  activity.getString(R.string.goldOk), Toast.LENGTH_LONG).show();
        }
	}

    //-----------------------------------------------------------------------
	@Override
	protected final void onPreExecute() {
		if (showProgress) {
			// host is used unchecked here, so it must be set before execute is called.
			this.host.showDialog(12);
		}
	}

}
