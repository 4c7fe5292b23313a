package com.zennetix.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennetix.app.R;
import com.zennetix.app.comparators.LevelNameComparator;
import com.zennetix.app.database.LevelDatabase;
import com.zennetix.app.database.WorldStore;
import com.zennetix.app.model.Level;
import com.admob.android.ads.AdView;

import java.util.Collections;
import java.util.List;

/**
 * Affiche les niveaux d'un monde avec leurs etoiles et leurs scores.
 */
public class ShowScores extends BaseActivity implements AdapterView.OnItemLongClickListener {

	private ListView listView;
	private LevelAdapter adapter;
	private int idWorld;
	/** Le jeu du monde : 1, 2 ou 5 */
	private int game;

	/** Construction de l'activité */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker.a("/showScores");
		setContentView(R.layout.scores);

		idWorld = getIntent().getIntExtra("idWorld", -1);
		WorldStore store = new WorldStore(this);
		currentWorldName = store.getName(idWorld);
		game = store.getGame(idWorld);
		store.close();

		listView = (ListView) findViewById(R.id.lstLevels);
		listView.setOnItemClickListener(new ScoreItemClickListener(this));
		listView.setOnItemLongClickListener(this);
		findViewById(R.id.btnUpload).setOnClickListener(new UploadClickListener(this));
		showLevels();

		adView = (AdView) this.findViewById(R.id.ad);
		adView.a(new ScoresAdListener(this));
	}

	/** Affiche les niveaux du monde dans l'ordre des niveaux */
	private void showLevels() {
		LevelDatabase db = new LevelDatabase(this);
		List levels = db.getLevelsByWorld(idWorld);
		db.close();
		Collections.sort(levels, new LevelNameComparator());
		adapter = new LevelAdapter(this, levels);
		listView.setAdapter(adapter);
	}

	/** Retient le niveau choisi pour les dialogs 11 et 19 */
	private void selectLevel(int position) {
		Level level = (Level) adapter.getItem(position);
		currentTitle = level.getDisplayName();
		currentScore = level.getScore();
		currentSilver = level.getSilver();
		currentGold = level.getGold();
		currentGoldScore = level.getGoldScore();
	}

	/** Affiche le detail du niveau choisi */
	protected final void showLevelDetail(int position) {
		selectLevel(position);
		showDialog(11);
	}

	/** Un appui long partage le score du niveau */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		selectLevel(position);
		showDialog(19);
		return true;
	}

	/** Envoie les scores du jeu de ce monde */
	protected final void uploadWorldScores() {
		if (game == 1) {
			scoresFilePath = "/data/data/com.rovio.angrybirds/files/highscores.lua";
			settingsFilePath = "/data/data/com.rovio.angrybirds/files/settings.lua";
		} else if (game == 2) {
			scoresFilePath = "/data/data/com.rovio.angrybirdsseasons/files/highscores.lua";
			settingsFilePath = "/data/data/com.rovio.angrybirdsseasons/files/settings.lua";
		} else {
			scoresFilePath = "/data/data/com.rovio.angrybirdsrio/files/highscores.lua";
			settingsFilePath = "/data/data/com.rovio.angrybirdsrio/files/settings.lua";
		}
		refreshTask = new ReadScoresTask(this, this);
		refreshTask.execute(new Boolean[] {false});
	}

	/** Apres un chargement ou un envoi, la liste montre les scores de level.db */
	@Override
	public void showTaskResult(int dialog, int resultCode) {
		super.showTaskResult(dialog, resultCode);
		showLevels();
	}
}
