package com.zennetix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;
import com.zennetix.app.model.LevelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectWorldTest {
	private ScoreBackend backend;

	@After
	public void stopBackend() {
		if (backend != null) {
			backend.stop();
		}
	}

	@Test
	public void firstStartLoadsLevelsAndListsTheWorldsOfInstalledGames() throws Exception {
		AppRun.games(1, 5);
		backend = AppRun.backend(1, "2100-01-01 00:00:00");
		ActivityController<SelectWorld> controller = Robolectric.buildActivity(SelectWorld.class).setup();
		SelectWorld activity = controller.get();
		assertEquals(541, ((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
		AppRun.await(() -> activity.getLoadTask().getStatus() == android.os.AsyncTask.Status.FINISHED);
		ListView list = activity.findViewById(R.id.lstWorld);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Poached Eggs", ((LevelRecord) list.getAdapter().getItem(0)).getRealName());
		assertEquals("Golden BeachBall ", ((LevelRecord) list.getAdapter().getItem(11)).getRealName());
	}
}
