/*
 * Shows a ranking stored in GoldenChallengeDatabase, with a header giving start and end values,
 * the world and the level name. onCreate loads the stored entries into scores and builds the list.
 * onResume then fills the header from the first entry. When there are no entries, it starts a
 * GoldenChallengeTask if the user session is active, and shows dialog 0 otherwise. startLogon
 * opens Logon, onActivityResult starts a download when it gets RESULT_OK, and cancelDialog starts
 * one with true as the task's last argument. showTaskResult with dialog id 16 reloads the list
 * from the database and fills the header the same way onResume does.
 */
package com.zennetix.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetix.app.R;
import com.zennetix.app.database.GoldenChallengeDatabase;
import com.zennetix.app.model.GoldenEntry;
import com.admob.android.ads.AdView;
import com.admob.android.ads.az;

public class GoldenChallengeActivity extends BaseActivity implements
      View.OnTouchListener {
	private ListView listView;

	private GoldenChallengeAdapter adapter;

	/** Base des scores sur défi */
	private GoldenChallengeDatabase goldenDb = null;

	/**
	 * A GoldenEntry instance serves as the comparator passed to adapter.sort.
	 */
	private GoldenEntry comparator = new GoldenEntry();

	/**
	 * Rafraîchit l'affichage à la fin de la tâche identifiée par dialogId
	 */
	@Override
	public final void showTaskResult(int dialogId, int taskValue) {
		switch (dialogId) {
		case 16:
			// The task stored the ranking in goldenchallenge.db; the list is filled here, on the UI
			// thread
			goldenDb.ensureOpen();
			// The database is read after ensureOpen and closed again once the entries are copied
			// into the adapter.
			adapter.clear();
			adapter.addAll(goldenDb.getAllEntries());
			goldenDb.close();
			if (adapter != null && adapter.getCount() > 0) {
				TextView startDate = (TextView) this
						.findViewById(R.id.goldenStartDateTitleValue);
				// Header values come from position 0 as loaded, before the sort below reorders the
				// rows.
				startDate.setText(((GoldenEntry) adapter.getItem(0))
						.getDebut());
				TextView endDate = (TextView) this
						.findViewById(R.id.goldenStartEndTitleValue);
				endDate.setText(((GoldenEntry) adapter.getItem(0))
						.getFin());
				TextView title = (TextView) this
						.findViewById(R.id.title2GoldenChallenge);
				// The title is the world, two spaces and the level name, so "3" and "3-5" give "3
				// 3-5".
				title.setText(new StringBuilder(String.valueOf(((GoldenEntry) adapter
						.getItem(0)).getWorld())).append("  ").append(((GoldenEntry) adapter
						.getItem(0)).getRealName()).toString());
				adapter.notifyDataSetChanged();
				adapter.sort(comparator);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Lance le téléchargement des scores sur défi, ou demande la connexion
	 */
	protected final void downloadGoldenChallenge() {
		// A missing session and an inactive one both lead to dialog 0 instead of a download.
		if (getUserSession() != null && getUserSession().isActive()) {
			// Téléchargement des scores sur challenge
			goldenChallengeTask = new GoldenChallengeTask(this, this, false);
			goldenChallengeTask.execute();
		} else {
			showDialog(0);
		}
	}

	@Override
	protected final void startLogon(boolean automatic) {
		Intent intent = new Intent(this, Logon.class);
		// Request code 104. onActivityResult does not check it and reacts only to RESULT_OK.
		this.startActivityForResult(intent, 104);
	}

	@Override
	protected final void cancelDialog() {
		// Starts a task with true as its last argument, unlike the false used by the other
		// callers.
		goldenChallengeTask = new GoldenChallengeTask(this, this, true);
		goldenChallengeTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returndata) {

		// Any result other than RESULT_OK, such as RESULT_CANCELED, starts nothing.
		switch (resultCode) {
		case RESULT_OK:
			goldenChallengeTask = new GoldenChallengeTask(this, this,
					false);
			goldenChallengeTask.execute();
			break;
		default:
			break;
		}
	}

	/** Construction de l'activité */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker.a("/goldenChallengeActivity");

		setContentView(R.layout.goldenchallenge);

		listView = (ListView) findViewById(R.id.lstGoldenChallenge);

		((Button) findViewById(R.id.refreshUploadChallenge))
				.setOnClickListener(new GoldenRefreshListener(this));

		// Ouverture de la Database
		goldenDb = new GoldenChallengeDatabase(this);
		// Récupération des scores sur défi
		scores = goldenDb.getAllEntries();
		// Closed right after the read, and showTaskResult reopens it with ensureOpen.
		goldenDb.close();

		adapter = new GoldenChallengeAdapter(this, scores);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.itemgoldenchallenge,
				(ViewGroup) findViewById(R.id.challengeRoot));

		final TextView tvRank = ((TextView) view
				.findViewById(R.id.goldenChallengeRank));
		tvRank.setText(R.string.titleGoldenRank);

		final TextView tvUser = ((TextView) view
				.findViewById(R.id.goldenChallengeUser));
		tvUser.setText(R.string.titleGoldenUser);

		final TextView tvScore = (TextView) view
				.findViewById(R.id.goldenChallengeScore);
		tvScore.setText(R.string.titleGoldenScore);

		view.setBackgroundColor(550000000);

		// The header carries no data and is not selectable. It is added before setAdapter, as
		// older ListView versions require.
		listView.addHeaderView(view, null, false);

		listView.setAdapter(adapter);

		az.a(new String[] {
				"emulator", "YOUR_TEST_DEVICE_ID"
			});
		adView = (AdView) this.findViewById(R.id.ad);
		adView.setOnTouchListener(this);
		adView.a(new GoldenAdListener(this));
	}

	@Override
	protected void onResume() {
		// The ad is hidden before super.onResume().
		adView.a();
		adView.setVisibility(View.GONE);
		super.onResume();

		// Every resume with an empty list repeats the download or the login dialog, unless a
		// download (started by onActivityResult after a log-on) is still running. With entries,
		// the header is filled and the list sorted as in showTaskResult.
		if (scores.size() == 0) {
			// A task that is pending or running is left alone, so resuming during a download does
			// not start a second one.
			if (goldenChallengeTask != null && goldenChallengeTask.getStatus() != AsyncTask.Status.FINISHED) {
				return;
			}
			if (getUserSession() != null && getUserSession().isActive()) {
				goldenChallengeTask = new GoldenChallengeTask(this, this, false);
				goldenChallengeTask.execute();
			} else {
				showDialog(0);
			}
		} else {
			// The header fill mirrors showTaskResult, reading from position 0 before sorting.
			TextView startDate = (TextView) this
					.findViewById(R.id.goldenStartDateTitleValue);
			startDate.setText(((GoldenEntry) adapter.getItem(0))
					.getDebut());
			TextView endDate = (TextView) this
					.findViewById(R.id.goldenStartEndTitleValue);
			endDate.setText(((GoldenEntry) adapter.getItem(0))
					.getFin());
			TextView title = (TextView) this
					.findViewById(R.id.title2GoldenChallenge);
			title.setText(new StringBuilder(String.valueOf(((GoldenEntry) adapter
					.getItem(0)).getWorld())).append("  ").append(((GoldenEntry) adapter
					.getItem(0)).getRealName()).toString());
			adapter.notifyDataSetChanged();
			adapter.sort(comparator);
		}
	}

	private int goldScore;

	private int localScore;

	private String birds;

	private String localBirds;

	private String player;

	private String title;

	private String worldName;

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 15:
			// Dialog 15 gets a title of the world name, a space and the title, plus the gap
			// goldScore - localScore in red. Null strings show as "null".
			dialog.setTitle(new StringBuilder(String.valueOf(worldName))
					.append(" ").append(title).toString());
			((TextView) dialog.findViewById(R.id.valueGoldScore))
					.setText(String.valueOf(goldScore));
			((TextView) dialog.findViewById(R.id.valueLocalScore))
					.setText(String.valueOf(localScore));
			((TextView) dialog.findViewById(R.id.valueEcart))
					.setText(String.valueOf(goldScore - localScore));
			((TextView) dialog.findViewById(R.id.valueEcart))
					.setTextColor(Color.RED);
			((TextView) dialog.findViewById(R.id.valueBirds))
					.setText(String.valueOf(birds));
			((TextView) dialog.findViewById(R.id.valueLocalBirds))
					.setText(String.valueOf(localBirds));
			((TextView) dialog.findViewById(R.id.valueGoldUser))
					.setText(String.valueOf(player));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false keeps the touch unconsumed, so the ad view still handles it, and
		// adHidden is set only for the ad.
		if (v == adView) {
			adHidden = true;
		}
		return false;
	}
}
