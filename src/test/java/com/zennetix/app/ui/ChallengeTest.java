/*
 * Robolectric tests of the challenge list and the golden challenge, run against a ScoreBackend on
 * port 80 with two accounts, version 1 and a golden challenge on Level1 of world 1. Only game 1's
 * data folder exists, so level.db and the world list hold only that game's worlds. Scores reach
 * the backend either through a level screen's upload menu or through the golden challenge screen.
 * Credentials are written to userData the way Logon stores them, and each wait drives the main
 * looper until the task reports FINISHED.
 */
package com.zennetix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;
import com.zennetix.app.model.ChallengeEntry;
import com.zennetix.app.model.GoldenEntry;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The challenge and the golden challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	private ScoreBackend backend;

	/**
	 * Runs before every test. The challenge end lies far ahead, so the golden challenge is open,
	 * and the default time zone is fixed before any activity reads a date.
	 */
	@Before
	public void startBackend() throws Exception {
		AppRun.games(1);
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
	}

	/**
	 * Stopping the server after each test frees port 80 for the next test's backend.
	 */
	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Uploads a player's scores of game 1 through the menu of a level screen. */
	private static void upload(SelectWorld start, String user, String lines) throws Exception {
		AppRun.scores(1, lines);
		AppRun.logOn(start, user, user.equals("alice") ? "secret" : "pw");
		ShowScores scores = AppRun.openWorld(start, 0).get();
		shadowOf(scores).clickMenuItem(R.id.upload);
		AppRun.await(() -> scores.uploadTask.getStatus() == AsyncTask.Status.FINISHED);
	}

	/**
	 * Index 0 is the header row whose columns the test clicks, so entries start at 1; the result
	 * is the level names joined by single spaces.
	 */
	private static String levels(ListView list) {
		StringBuilder levels = new StringBuilder();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			levels.append(((ChallengeEntry) list.getAdapter().getItem(i)).getRealName()).append(' ');
		}
		return levels.toString().trim();
	}

	/**
	 * Bob uploads first and alice last, so the gaps are alice's. Each gap is the best score minus
	 * hers: on 1-1 it is 40000 - 31000 = 9000, on 1-3 it is 45000 - 44000 = 1000, and on 1-2 it is
	 * 0 because her 61000 is the best.
	 */
	@Test
	public void challengeDownloadsTheBestScoresSortsThemAndShowsARow() throws Exception {
		SelectWorld start = AppRun.firstStart();
		upload(start, "bob", "Level1 40000 3\nLevel57 50000 2\nLevel53 45000 1\n");
		upload(start, "alice", "Level1 31000 3\nLevel57 61000 2\nLevel53 44000 2\n");
		// a stored count larger than the list shows the whole list
		PreferenceManager.getDefaultSharedPreferences(start).edit().putInt("customPrefChallengeNumber", 10).commit();
		shadowOf(start).clickMenuItem(R.id.challenge);
		ChallengeActivity challenge = Robolectric
				.buildActivity(ChallengeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		AppRun.await(() -> challenge.challengeTask.getStatus() == AsyncTask.Status.FINISHED);
		ListView list = challenge.findViewById(R.id.lstChallenge);
		// by gap first: 1-1 (9000), 1-3 (1000), 1-2 (0)
		assertEquals("1-1 1-3 1-2", levels(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Poached Eggs\n1-1", ((TextView) row.findViewById(R.id.challengeWorldName)).getText().toString());
		assertEquals("31000", ((TextView) row.findViewById(R.id.challengeScore)).getText().toString());
		assertEquals("9000", ((TextView) row.findViewById(R.id.challengeDiff)).getText().toString());

		// Each header click re-sorts the same list. The score column orders alice's scores high to
		// low (61000, 44000, 31000), the world column gives level order, and the gap column brings
		// back the starting order.
		View header = list.getAdapter().getView(0, null, list);
		header.findViewById(R.id.challengeScore).performClick();
		assertEquals("1-2 1-3 1-1", levels(list));
		header.findViewById(R.id.challengeWorldName).performClick();
		assertEquals("1-1 1-2 1-3", levels(list));
		header.findViewById(R.id.challengeDiff).performClick();
		assertEquals("1-1 1-3 1-2", levels(list));

		shadowOf(list).performItemClick(1);
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Poached Eggs 1-1", shadowOf(detail).getTitle().toString());
		assertEquals("40000", ((TextView) detail.findViewById(R.id.valueGoldScore)).getText().toString());
		assertEquals("bob", ((TextView) detail.findViewById(R.id.valueGoldUser)).getText().toString());
		assertEquals("9000", ((TextView) detail.findViewById(R.id.valueEcart)).getText().toString());

		// Raising alice's 1-3 score to 50000 ties bob's best. After the refresh, 1-2 and 1-3 both
		// have gap 0 and keep level order behind 1-1, with 1-3's 50000 at index 3.
		upload(start, "alice", "Level1 31000 3\nLevel57 61000 2\nLevel53 50000 2\n");
		challenge.findViewById(R.id.refreshChallenge).performClick();
		AppRun.await(() -> challenge.challengeTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("Gold scores downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals("1-1 1-2 1-3", levels(list));
		assertEquals(50000, ((ChallengeEntry) list.getAdapter().getItem(3)).getScore());
	}

	private static String ranking(ListAdapter adapter) {
		StringBuilder ranking = new StringBuilder();
		for (int i = 1; i < adapter.getCount(); i++) {
			GoldenEntry entry = (GoldenEntry) adapter.getItem(i);
			ranking.append(entry.getUserName()).append(':').append(entry.getScore()).append(' ');
		}
		return ranking.toString().trim();
	}

	/**
	 * Bob's upload happens when the first screen starts with him logged on, and alice's comes from
	 * the refresh button on a second screen. The ranking then lists bob's 40000 above her 31000,
	 * followed by an entry with an empty name and score 0.
	 */
	@Test
	public void goldenChallengeUploadsThePlayersFileAndListsTheRanking() throws Exception {
		AppRun.firstStart();
		AppRun.scores(1, "Level1 40000 3\n");
		AppRun.logOn(org.robolectric.RuntimeEnvironment.getApplication(), "bob", "pw");
		GoldenChallengeActivity first = Robolectric.buildActivity(GoldenChallengeActivity.class).setup().get();
		AppRun.await(() -> first.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);

		AppRun.scores(1, "Level1 31000 2\n");
		AppRun.logOn(first, "alice", "secret");
		GoldenChallengeActivity golden = Robolectric.buildActivity(GoldenChallengeActivity.class).setup().get();
		golden.findViewById(R.id.refreshUploadChallenge).performClick();
		AppRun.await(() -> golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("Golden challenge up to date.", ShadowToast.getTextOfLatestToast());
		ListView list = golden.findViewById(R.id.lstGoldenChallenge);
		assertEquals("bob:40000 alice:31000 :0", ranking(list.getAdapter()));
		assertEquals("Poached Eggs  1-1", ((TextView) golden.findViewById(R.id.title2GoldenChallenge)).getText().toString());
		assertEquals("2020-01-01 00:00:00",
				((TextView) golden.findViewById(R.id.goldenStartDateTitleValue)).getText().toString());
		assertEquals("2100-01-01 00:00:00",
				((TextView) golden.findViewById(R.id.goldenStartEndTitleValue)).getText().toString());
	}

	/**
	 * With no stored login, the screen first asks the player to log on. The negative button goes
	 * on without an upload, so the task runs in quick mode and only downloads.
	 */
	@Test
	public void goldenChallengeLoggedOutShowsTheRankingWithoutUpload() throws Exception {
		AppRun.firstStart();
		GoldenChallengeActivity golden = Robolectric.buildActivity(GoldenChallengeActivity.class).setup().get();
		AlertDialog notConnected = ShadowAlertDialog.getLatestAlertDialog();
		AppRun.click(notConnected, AlertDialog.BUTTON_NEGATIVE);
		AppRun.await(() -> golden.goldenChallengeTask != null
				&& golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(golden.goldenChallengeTask.getQuickMode());
		assertEquals("Downloading the golden challenge…",
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// no upload: the ranking holds only its rank 0 row
		assertEquals(":0", ranking(((ListView) golden.findViewById(R.id.lstGoldenChallenge)).getAdapter()));
		assertEquals("Poached Eggs  1-1", ((TextView) golden.findViewById(R.id.title2GoldenChallenge)).getText().toString());
	}

	/**
	 * The positive button starts Logon. The screen is then paused and stopped, the credentials are
	 * stored as Logon would store them, and RESULT_OK is delivered on restart before resume, after
	 * which a single upload runs.
	 */
	@Test
	public void goldenChallengeLogOnFromTheDialogUploadsOnce() throws Exception {
		AppRun.firstStart();
		AppRun.scores(1, "Level1 40000 3\n");
		ActivityController<GoldenChallengeActivity> controller = Robolectric.buildActivity(GoldenChallengeActivity.class)
				.setup();
		GoldenChallengeActivity golden = controller.get();
		AppRun.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent logon = shadowOf(golden).getNextStartedActivity();
		assertEquals(Logon.class.getName(), logon.getComponent().getClassName());
		controller.pause().stop();
		AppRun.logOn(golden, "bob", "pw");
		controller.restart();
		shadowOf(golden).receiveResult(logon, Activity.RESULT_OK, null);
		controller.resume();
		AppRun.await(() -> golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
		// a second upload of the same score would be refused as not better
		assertEquals("Golden challenge up to date.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The first task finds no Level1 line in a file holding only Level57. Each later step writes a
	 * file and credentials, runs onStart again and presses refresh: a first 31000 succeeds, the
	 * same 31000 is refused as not better, and a wrong password with 32000 gives the missing-field
	 * toast.
	 */
	@Test
	public void goldenUploadErrorsEachHaveTheirToast() throws Exception {
		SelectWorld start = AppRun.firstStart();
		AppRun.logOn(start, "alice", "secret");
		AppRun.scores(1, "Level57 31000 2\n");
		GoldenChallengeActivity golden = Robolectric.buildActivity(GoldenChallengeActivity.class).setup().get();
		AppRun.await(() -> golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("The challenge level is not in your score file.", ShadowToast.getTextOfLatestToast());

		String[][] steps = {
				{"Level1 31000 2\n", "secret", "Golden challenge up to date."},
				{"Level1 31000 2\n", "secret", "Your score is not better than the one already sent."},
				{"Level1 32000 2\n", "wrong", "A field is missing from the request."}};
		for (String[] step : steps) {
			AppRun.scores(1, step[0]);
			AppRun.logOn(start, "alice", step[1]);
			golden.onStart();
			golden.findViewById(R.id.refreshUploadChallenge).performClick();
			AppRun.await(() -> golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}

		// Restarting the server with an end that has already passed makes the next upload report
		// the challenge as ended. The field is reassigned so teardown stops the new server.
		backend.stop();
		backend = AppRun.backend(1, "2021-01-01 00:00:00");
		AppRun.logOn(start, "alice", "secret");
		golden.onStart();
		golden.findViewById(R.id.refreshUploadChallenge).performClick();
		AppRun.await(() -> golden.goldenChallengeTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("The golden challenge has ended.", ShadowToast.getTextOfLatestToast());
	}
}
