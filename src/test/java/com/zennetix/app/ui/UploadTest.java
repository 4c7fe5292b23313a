/*
 * Runs the upload, log-on and import paths of ShowScores against a ScoreBackend started for game 1
 * in startBackend, writing each game's scores file through AppRun.scores and checking toasts,
 * dialogs and the level list. One test walks the log-on round trip by hand: the scores screen
 * starts Logon for a result, is paused and stopped, then gets the result between restart and
 * resume, the order in which Android delivers it. Uploads and imports are checked only after their
 * AsyncTask finishes or the awaited toast appears. A test that stops the backend stores a new one
 * in the field before ending, so stopBackend can stop it.
 */
package com.zennetix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Upload, log on, import. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	/**
	 * Reassigned by the import test after it restarts the backend, so stopBackend stops the
	 * current server.
	 */
	private ScoreBackend backend;

	@Before
	public void startBackend() throws Exception {
		AppRun.games(1);
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void uploadAsksForLogOnThenSendsTheScoresAndListsThem() throws Exception {
		// Two lines in level, score, birds form give the level list two rows; the row at index 1
		// is later expected to show 61000.
		AppRun.scores(1, "Level1 31000 3\nLevel57 61000 2\n");
		SelectWorld start = AppRun.firstStart();
		ActivityController<ShowScores> controller = AppRun.openWorld(start, 0);
		ShowScores scores = controller.get();

		scores.findViewById(R.id.btnUpload).performClick();
		// With no log on yet, the upload button asks first instead of uploading.
		AlertDialog notConnected = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You are not logged on. Log on now?", shadowOf(notConnected).getMessage().toString());
		AppRun.click(notConnected, AlertDialog.BUTTON_POSITIVE);
		Intent logonIntent = shadowOf(scores).getNextStartedActivity();
		assertEquals(Logon.class.getName(), logonIntent.getComponent().getClassName());
		// Logon must be started for a result with request code 103, not merely started, so that
		// its result can be handed back to this screen later.
		assertEquals(103, shadowOf(scores).getNextStartedActivityForResult().requestCode);
		// Pausing and stopping mirrors Logon covering the scores screen, so the restart and resume
		// below follow the lifecycle a device would run.
		controller.pause().stop();

		// Built from the same intent ShowScores sent, so Logon sees the extras the scores screen
		// put on it.
		Logon logon = Robolectric.buildActivity(Logon.class, logonIntent).setup().get();
		((EditText) logon.findViewById(R.id.username)).setText("alice");
		((EditText) logon.findViewById(R.id.password)).setText("secret");
		logon.findViewById(R.id.btnLogon).performClick();
		// The test expects the backend that AppRun started to accept these credentials, which
		// makes Logon finish with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(logon).getResultCode());

		controller.restart();
		// The result is handed over after restart and before resume, matching Android, which calls
		// onActivityResult ahead of onResume; the upload is expected to start from it.
		shadowOf(scores).receiveResult(logonIntent, Activity.RESULT_OK, null);
		controller.resume();
		AppRun.await(() -> scores.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("Scores uploaded.", ShadowToast.getTextOfLatestToast());
		ListView levels = scores.findViewById(R.id.lstLevels);
		// Index 1 holds the Level57 line's 61000 score, shown with the points suffix.
		assertEquals("61000 points", ((TextView) levels.getAdapter().getView(1, null, levels)
				.findViewById(R.id.txtLevelScore2)).getText().toString());
		// The star image is checked by the resource it was created from: star3 for this row.
		assertEquals(R.drawable.star3, shadowOf(((ImageView) levels.getAdapter().getView(1, null, levels)
				.findViewById(R.id.imglevelStar)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void uploadButtonSendsTheWorldsGameAndTheTenthUploadAsksForARating() throws Exception {
		// Sets up games 1 and 5 but writes a scores file only for game 5, the game of the world
		// opened below.
		AppRun.games(1, 5);
		AppRun.scores(5, "LevelGBB_262 51000 3\n");
		SelectWorld start = AppRun.firstStart();
		AppRun.logOn(start, "alice", "secret");
		// With 9 uploads already counted, the upload below makes the tenth, which is expected to
		// bring up the rating dialog; commit writes the value synchronously, before the world is
		// opened.
		PreferenceManager.getDefaultSharedPreferences(start).edit().putInt("numberUpload", 9).commit();
		// Golden BeachBall, world 18 of the Rio game
		ShowScores scores = AppRun.openWorld(start, 11).get();
		shadowOf(scores).clickMenuItem(R.id.upload);
		AppRun.await(() -> scores.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
		ListView levels = scores.findViewById(R.id.lstLevels);
		// The single level in the game 5 file appears as row 0 with 51000 points.
		assertEquals("51000 points", ((TextView) levels.getAdapter().getView(0, null, levels)
				.findViewById(R.id.txtLevelScore2)).getText().toString());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you like this app? Rate it or share it with your friends.",
				shadowOf(rate).getMessage().toString());
		AppRun.click(rate, AlertDialog.BUTTON_POSITIVE);
		// Accepting the rating dialog must open the store details page for the app's package.
		assertEquals("market://details?id=com.zennetix.app", shadowOf(scores).getNextStartedActivity().getDataString());
	}

	@Test
	public void uploadErrorsAreToldApart() throws Exception {
		SelectWorld start = AppRun.firstStart();
		AppRun.logOn(start, "alice", "secret");
		ShowScores scores = AppRun.openWorld(start, 0).get();
		// no highscores file for the world's game
		scores.findViewById(R.id.btnUpload).performClick();
		// Without a scores file this path ends on refreshTask, not uploadTask, so that is the task
		// the test waits on.
		AppRun.await(() -> scores.refreshTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("No score file found.", ShadowToast.getTextOfLatestToast());

		// a line the server can't read: dialog 199, the scores it could read are imported
		AppRun.scores(1, "Level1 31000 3\nLevel57 lots\n");
		// The second line has no readable score, so only Level1 can come back from this upload.
		shadowOf(scores).clickMenuItem(R.id.upload);
		AppRun.await(() -> scores.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
		// A partly readable file brings up the Work in progress dialog rather than a toast.
		assertEquals("Work in progress", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ListView levels = scores.findViewById(R.id.lstLevels);
		// Row 0 carries the score from the one readable line.
		assertEquals("31000 points", ((TextView) levels.getAdapter().getView(0, null, levels)
				.findViewById(R.id.txtLevelScore2)).getText().toString());

		// A new log on with a wrong password, followed by a fresh scores screen for the same
		// world, makes the next upload fail on the credentials.
		AppRun.logOn(start, "alice", "wrong");
		ShowScores again = AppRun.openWorld(start, 0).get();
		shadowOf(again).clickMenuItem(R.id.upload);
		AppRun.await(() -> again.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("Wrong user name or password.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void importWritesTheGamesScoreFileFromTheLastUpload() throws Exception {
		// Keeps the scores file so it can be overwritten after the upload and compared after the
		// import.
		File file = AppRun.scores(1, "Level1 31000 3\n");
		SelectWorld start = AppRun.firstStart();
		AppRun.logOn(start, "alice", "secret");
		ShowScores scores = AppRun.openWorld(start, 0).get();
		shadowOf(scores).clickMenuItem(R.id.upload);
		AppRun.await(() -> scores.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
		// Overwrites the file with a lower score after the upload, so the final comparison passes
		// only if the import restores the uploaded text.
		Files.write(file.toPath(), "Level1 100 1\n".getBytes());

		// Dialog 9 is the import dialog holding the abClassic checkbox; ticking that box and
		// pressing the positive button starts the import.
		scores.showDialog(9);
		AlertDialog importDialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) importDialog.findViewById(R.id.abClassic)).setChecked(true);
		AppRun.click(importDialog, AlertDialog.BUTTON_POSITIVE);
		// The import reports through a toast, and success here is the toast ending in 200.
		AppRun.await(() -> "DIALOG IMPORT OK: 200".equals(ShadowToast.getTextOfLatestToast()));
		// The file must hold exactly the text uploaded earlier, line break included.
		assertEquals("Level1 31000 3\n", new String(Files.readAllBytes(file.toPath())));

		// without the server, from a screen that has run no upload
		backend.stop();
		// Uses a new screen that has run no upload while the backend is stopped, so the import
		// reaches no server and its toast is expected to end in 31 instead of 200.
		ShowScores other = AppRun.openWorld(start, 0).get();
		other.showDialog(9);
		importDialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) importDialog.findViewById(R.id.abClassic)).setChecked(true);
		AppRun.click(importDialog, AlertDialog.BUTTON_POSITIVE);
		AppRun.await(() -> "DIALOG IMPORT OK: 31".equals(ShadowToast.getTextOfLatestToast()));
		// Stored in the field so stopBackend has a running server to stop.
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
	}
}
