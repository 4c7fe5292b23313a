/*
 * Robolectric tests of the launcher and the level screen it opens, each with its own ScoreBackend
 * whose version decides whether an update is offered. A first start loads level.db behind a
 * progress dialog and skips the update check, so the version tests start a second SelectWorld
 * after it. Scores are put straight into level.db, and the level screen's rows, detail dialog and
 * share dialog are then read back.
 */
package com.zennetix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;
import com.zennetix.app.database.LevelDatabase;
import com.zennetix.app.model.Level;
import com.zennetix.app.model.LevelRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** First start, update check, a world's levels, sharing a score. */
@RunWith(RobolectricTestRunner.class)
public class SelectWorldTest {
	private ScoreBackend backend;

	/**
	 * Each test starts a backend, and teardown stops it so port 80 is free for the next one.
	 */
	@After
	public void stopBackend() {
		backend.stop();
	}

	/**
	 * With games 1 and 5 present, the level load counts 541 levels and the world list holds 12
	 * worlds; names keep the seeded trailing space.
	 */
	@Test
	public void firstStartLoadsLevelsAndListsTheWorldsOfInstalledGames() throws Exception {
		AppRun.games(1, 5);
		backend = AppRun.backend(2, "2100-01-01 00:00:00");
		SelectWorld activity = AppRun.firstStart();
		assertEquals(541, ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
		// disableVerify: no update check on the launch that loaded the levels
		assertEquals(null, activity.versionTask);
		ListView list = activity.findViewById(R.id.lstWorld);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Poached Eggs", ((LevelRecord) list.getAdapter().getItem(0)).getName());
		assertEquals("Golden BeachBall ", ((LevelRecord) list.getAdapter().getItem(11)).getName());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.level1, shadowOf(((ImageView) row.findViewById(R.id.worldImg)).getDrawable())
				.getCreatedFromResId());
		assertEquals("Last sync   Never", ((TextView) row.findViewById(R.id.worldLastUpdate)).getText().toString());

		// setWorlds replaces the listed worlds, also when given the adapter's own list
		Object first = list.getAdapter().getItem(0);
		Object last = list.getAdapter().getItem(11);
		// The first call hands back the very list the adapter was built with. The check that the
		// world is still last shows the list is not cleared on the way.
		ArrayList<Object> worlds = new ArrayList<>(List.of(first));
		WorldListAdapter adapter = new WorldListAdapter(activity, worlds);
		adapter.setWorlds(worlds);
		assertEquals(first, adapter.getItem(adapter.getCount() - 1));
		adapter.setWorlds(new ArrayList<>(List.of(last)));
		assertEquals(1, adapter.getCount());
		assertEquals(last, adapter.getItem(0));

		// every level's gold threshold is at least its silver one
		LevelDatabase db = new LevelDatabase(activity);
		for (Object level : db.getAllLevels()) {
			assertTrue(((Level) level).getDisplayName(), ((Level) level).getSilver() <= ((Level) level).getGold());
		}
		db.close();
	}

	/**
	 * Backend version 2 is newer than the app's, so the second launch asks the player to update,
	 * and its positive button opens the app's store page.
	 */
	@Test
	public void updateCheckOffersANewerVersionAndOpensTheStorePage() throws Exception {
		AppRun.games(2);
		backend = AppRun.backend(2, "2100-01-01 00:00:00");
		AppRun.firstStart();
		SelectWorld second = Robolectric.buildActivity(SelectWorld.class).setup().get();
		AppRun.await(() -> second.versionTask.getStatus() == AsyncTask.Status.FINISHED);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("A new version is available. Update now?", shadowOf(dialog).getMessage().toString());
		AppRun.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zennetix.app",
				shadowOf(second).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateCheckStaysQuietWhenTheVersionIsTheSame() throws Exception {
		AppRun.games(2);
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
		AppRun.firstStart();
		// Clearing the recorded dialogs drops the first start's progress dialog, so a null latest
		// dialog means the check showed nothing.
		ShadowDialog.reset();
		SelectWorld second = Robolectric.buildActivity(SelectWorld.class).setup().get();
		AppRun.await(() -> second.versionTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	/**
	 * Only 1-1 (31000) and 1-2 (61000) get scores. With silver 30000 and gold 32000 on 1-1, its
	 * 31000 earns two stars, 1-2 shows three, and the unscored 1-3 shows none.
	 */
	@Test
	public void aWorldListsItsLevelsInOrderAndALevelShowsItsScoresAndShares() throws Exception {
		AppRun.games(1);
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
		SelectWorld activity = AppRun.firstStart();
		LevelDatabase db = new LevelDatabase(activity);
		db.upsertLevel(new Level("Level1", "", 3, 31000, 1));
		db.upsertLevel(new Level("Level57", "", 2, 61000, 1));
		db.close();

		// World 0 is game 1's first world, whose 63 levels are listed in level order.
		ShowScores scores = AppRun.openWorld(activity, 0).get();
		ListView levels = scores.findViewById(R.id.lstLevels);
		assertEquals(63, levels.getAdapter().getCount());
		String[] order = {"1-1", "1-2", "1-3"};
		int[] stars = {R.drawable.star2, R.drawable.star3, R.drawable.nostar};
		for (int i = 0; i < 3; i++) {
			assertEquals(order[i], ((Level) levels.getAdapter().getItem(i)).getDisplayName());
			View row = levels.getAdapter().getView(i, null, levels);
			assertEquals(stars[i], shadowOf(((ImageView) row.findViewById(R.id.imglevelStar)).getDrawable())
					.getCreatedFromResId());
		}
		assertEquals("31000 points", ((TextView) levels.getAdapter().getView(0, null, levels)
				.findViewById(R.id.txtLevelScore2)).getText().toString());

		// The detail shows the selected level's score and its two-star and three-star thresholds.
		shadowOf(levels).performItemClick(0);
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("31000", ((TextView) detail.findViewById(R.id.valueScoreStar)).getText().toString());
		assertEquals("30000", ((TextView) detail.findViewById(R.id.value2star)).getText().toString());
		assertEquals("32000", ((TextView) detail.findViewById(R.id.value3star)).getText().toString());

		// One share target is registered, so the share dialog for the long-pressed 1-2 lists
		// exactly that target, and choosing it sends the score text to that activity.
		AppRun.shareTarget(scores, "org.example.mail", "org.example.mail.Compose");
		levels.getOnItemLongClickListener().onItemLongClick(levels, null, 1, 1);
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(share.isShowing());
		assertEquals(1, share.getListView().getAdapter().getCount());
		shadowOf(share).clickOnItem(0);
		Intent sent = shadowOf(scores).getNextStartedActivity();
		assertEquals("org.example.mail.Compose", sent.getComponent().getClassName());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("My score on Poached Eggs - 1-2: 61000, "));
	}
}
