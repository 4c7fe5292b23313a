package com.zennetix.app.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.ScoreBackend;

import com.zennetix.app.R;
import com.zennetix.app.model.LevelRecord;

import java.io.File;
import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launcher, left out of the default test run: starts the app in its host (Robolectric) from its
 * launcher activity, with the games' folders made (-Dgames=1,2,5 chooses them) and the backend
 * stand-in running, waits for the first load and prints the rows of the main screen.
 * mvn test -Dtest=StartApp [-Dgames=1,2]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		for (String game : System.getProperty("games", "1,2").split(",")) {
			new File("/data/data/" + AppRun.FOLDERS[Integer.parseInt(game.trim())] + "/files").mkdirs();
		}
		ScoreBackend backend = null;
		try {
			backend = AppRun.backend(1, "2100-01-01 00:00:00");
		} catch (BindException alreadyRunning) {
			System.out.println("Using the backend stand-in already on port 80");
		}
		SelectWorld activity = Robolectric.buildActivity(SelectWorld.class).setup().get();
		AppRun.await(() -> activity.getLoadTask() == null || activity.getLoadTask().getStatus() == AsyncTask.Status.FINISHED);
		ListView list = activity.findViewById(R.id.lstWorld);
		ListAdapter adapter = list.getAdapter();
		System.out.println(activity.getTitle() + ": " + adapter.getCount() + " worlds");
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(((LevelRecord) adapter.getItem(i)).getName() + " | "
					+ ((TextView) row.findViewById(R.id.worldScore)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.worldLastUpdate)).getText());
		}
		if (backend != null) {
			backend.stop();
		}
	}
}
