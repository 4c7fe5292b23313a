/*
 * Drives the preference screen, the main screen's share and info menu items, the backup list and
 * the site viewer through Robolectric, checking dialogs, toasts and started intents. Each test
 * gets a ScoreBackend from AppRun.backend in startBackend and loses it in stopBackend. A test that
 * stops the backend itself must start a new one and store it in the field before it ends, as the
 * update-check test does. Asynchronous work is checked only after AppRun.await returns on the
 * relevant AsyncTask being FINISHED or on the expected toast appearing.
 */
package com.zennetix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings, sharing the app and info, backups, and the site screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Reassigned by tests that stop and restart the backend, so stopBackend stops whichever server
	 * is current when the test ends.
	 */
	private ScoreBackend backend;

	@Before
	public void startBackend() throws Exception {
		AppRun.games(1);
		// Kept in the field so stopBackend can shut it down after each test, leaving the next test
		// free to start its own.
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void settingsButtonsEachDoTheirJob() throws Exception {
		SelectWorld start = AppRun.firstStart();
		AppRun.logOn(start, "alice", "secret");
		shadowOf(start).clickMenuItem(R.id.pref);
		// Built from the very intent the menu item started, so whatever extras SelectWorld put on
		// it reach MyPreferenceActivity as they would on a device.
		MyPreferenceActivity pref = Robolectric
				.buildActivity(MyPreferenceActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

		// After the log on, the identity dialog must show the name alice in its usernamePref
		// field.
		pref.findViewById(R.id.prefIdentity).performClick();
		AlertDialog identity = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("alice", ((TextView) identity.findViewById(R.id.usernamePref)).getText().toString());
		AppRun.click(identity, AlertDialog.BUTTON_NEUTRAL);
		// getBoolean defaults to true here, so the assertion fails both when the neutral button
		// leaves registration on and when it never writes the key; only an explicit false in
		// userData passes.
		assertFalse(pref.getSharedPreferences("userData", 0).getBoolean("isRegister", true));

		pref.findViewById(R.id.prefUpdate).performClick();
		assertEquals("Checking for a new version…",
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// The version check runs in versionTask, so its toast is read only once that task reports
		// FINISHED; reading it right after the click would find no toast or an older one.
		AppRun.await(() -> pref.versionTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("The app is up to date.", ShadowToast.getTextOfLatestToast());

		pref.findViewById(R.id.prefInfo).performClick();
		AppRun.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The positive button of the info dialog has to start an activity whose data is the app's
		// site address.
		assertEquals("http://app-site.example/", shadowOf(pref).getNextStartedActivity().getDataString());

		pref.findViewById(R.id.prefGold).performClick();
		assertEquals("Downloading gold scores…",
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// The gold download is waited on through its success toast text, since the test reaches no
		// task field for it.
		AppRun.await(() -> "Gold scores downloaded.".equals(ShadowToast.getTextOfLatestToast()));

		pref.findViewById(R.id.prefImport).performClick();
		// Only the visibility of the import dialog's abClassic checkbox is checked here;
		// UploadTest goes on to use the same dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.abClassic).isShown());
	}

	@Test
	public void updateCheckWithoutTheServerShowsTheErrorCode() throws Exception {
		AppRun.firstStart();
		backend.stop();
		// Built directly, with no intent and no log on, after the backend has been stopped, so the
		// version check finds no server.
		MyPreferenceActivity pref = Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
		pref.findViewById(R.id.prefUpdate).performClick();
		AppRun.await(() -> pref.versionTask.getStatus() == AsyncTask.Status.FINISHED);
		// When nothing answers, the expected text carries an error code, unlike the bare message
		// expected below when a server answers with text that is not a number.
		assertEquals("An error occurred - HttpErrorCode: 31", ShadowToast.getTextOfLatestToast());

		// a server whose version text is not a number
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		// Answers every path alike with status 200; the declared length of 4 must match the four
		// bytes of beta written next, or the reply would be cut short or fail.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("beta".getBytes());
			exchange.close();
		});
		server.start();
		pref.findViewById(R.id.prefUpdate).performClick();
		AppRun.await(() -> pref.versionTask.getStatus() == AsyncTask.Status.FINISHED);
		// Stopped as soon as the task is done and before the toast is checked, so a failing
		// assertion does not leave this server running.
		server.stop(0);
		assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
		// A fresh backend is stored in the field so stopBackend has a running server to stop after
		// this test.
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
	}

	@Test
	public void shareSendsTheShareTextAndInfoShowsTheVersion() throws Exception {
		SelectWorld start = AppRun.firstStart();
		// Registers one share target; the chooser item at index 0 is expected to be that target,
		// as the component check below shows.
		AppRun.shareTarget(start, "org.example.chat", "org.example.chat.Share");

		shadowOf(start).clickMenuItem(R.id.share);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent sent = shadowOf(start).getNextStartedActivity();
		assertEquals("org.example.chat.Share", sent.getComponent().getClassName());
		assertEquals(start.getString(R.string.shareText), sent.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(start).clickMenuItem(R.id.info);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		// Only the end of the info text is pinned, so the lines before Version: 1.0 can change
		// without breaking the test.
		assertTrue(((TextView) info.findViewById(R.id.viewInfo)).getText().toString().endsWith("Version: 1.0"));
		AppRun.click(info, AlertDialog.BUTTON_POSITIVE);
		// This info dialog's positive button opens a different site address from the one the
		// preference screen's info dialog opens.
		assertEquals("http://gameboard.example/", shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void backupsListTheNamesAtTheRootOfExternalStorage() throws Exception {
		// External storage is marked mounted before the folder is made and the activity starts, so
		// the backup list has storage to read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "scores-backup").mkdirs();
		BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
		ListView list = backup.findViewById(R.id.lstBackupFile);
		// Exactly one entry is expected, because the folder made above is the only name at the
		// storage root in a fresh test.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("scores-backup", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.backupFileName)).getText().toString());
	}

	@Test
	public void showSiteLoadsTheAddressItWasGiven() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/news"));
		ShowSite site = Robolectric.buildActivity(ShowSite.class, intent).setup().get();
		// ShowSite is expected to place a WebView as the first child of its content view and to
		// load the intent's data address into it.
		WebView web = (WebView) ((ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://app-site.example/news", shadowOf(web).getLastLoadedUrl());
	}
}
