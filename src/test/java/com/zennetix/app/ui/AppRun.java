package com.zennetix.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import backend.ScoreBackend;

import com.zennetix.app.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: makes the games' data folders (the games are not rebuilt), runs the backend
 * stand-in on port 80, and waits for the app's background tasks.
 */
final class AppRun {
	static final String[] FOLDERS = {null, "com.rovio.angrybirds", "com.rovio.angrybirdsseasons", null, null,
			"com.rovio.angrybirdsrio"};

	private AppRun() {
	}

	/** Leaves exactly the folders of the given games (1, 2, 5) in /data/data. */
	static void games(int... games) throws IOException {
		for (String folder : FOLDERS) {
			if (folder != null) {
				delete(new File("/data/data/" + folder));
			}
		}
		for (int game : games) {
			new File("/data/data/" + FOLDERS[game] + "/files").mkdirs();
		}
	}

	/** Writes a game's highscores file ("level score birds" lines) and its settings file. */
	static File scores(int game, String lines) throws IOException {
		File file = new File("/data/data/" + FOLDERS[game] + "/files/highscores.lua");
		Files.write(file.toPath(), lines.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(file.getParentFile(), "settings.lua").toPath(), new byte[0]);
		return file;
	}

	static ScoreBackend backend(int version, String challengeEnd) throws IOException {
		ScoreBackend backend = new ScoreBackend(Map.of("alice", "secret", "bob", "pw"), version, "Level1", 1,
				"2020-01-01 00:00:00", challengeEnd);
		backend.start(80);
		return backend;
	}

	/** Starts the launcher and waits for the first load of level.db. */
	static SelectWorld firstStart() {
		SelectWorld activity = Robolectric.buildActivity(SelectWorld.class).setup().get();
		await(() -> activity.getLoadTask().getStatus() == AsyncTask.Status.FINISHED);
		return activity;
	}

	/** Taps the world at that position and starts the ShowScores screen it opens. */
	static ActivityController<ShowScores> openWorld(SelectWorld activity, int position) {
		shadowOf((ListView) activity.findViewById(R.id.lstWorld)).performItemClick(position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(ShowScores.class, intent).setup();
	}

	/** What Logon stores for a player. */
	static void logOn(Context context, String user, String password) {
		context.getSharedPreferences("userData", 0).edit().putBoolean("isRegister", true)
				.putString("username", user).putString("password", password).commit();
	}

	/** Registers an app that takes shared text, as a device's share targets are. */
	static void shareTarget(Context context, String packageName, String activityName) {
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.name = activityName;
		target.activityInfo.applicationInfo = new ApplicationInfo();
		target.activityInfo.applicationInfo.packageName = packageName;
		Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, target);
	}

	/** Presses a dialog's button and runs what it posts. */
	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		await(() -> true);
	}

	/** Runs the main looper until done holds, while the tasks' threads work. */
	static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
