package com.zennetix.app.ui;

/**
 * Upload task of every installed game: ReadScoresTask run with {true}, with dialog 3 and
 * showTaskResult(3, code).
 */
public final class ScoreReaderTask extends ReadScoresTask {

	public ScoreReaderTask(BaseActivity owner, BaseActivity listener) {
		super(owner, listener, 3);
	}

	/**
	 * Set the activity that shows dialog 3 and receives the result
	 */
	public final void setListener(BaseActivity listener) {
		setActivity(listener);
	}
}
