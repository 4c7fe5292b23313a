package com.zennetix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zennetix.app.R;
import com.zennetix.app.database.LevelDatabase;
import com.zennetix.app.database.WorldStore;
import com.zennetix.app.model.LevelRecord;
import com.admob.android.ads.AdView;

/**
 * Ecran de demarrage : liste les mondes des jeux installes.
 */
public class SelectWorld extends BaseActivity {

	private ListView listView;
	private WorldListAdapter adapter;
	/** Mis a true par le LevelLoader : pas de verification de version a ce lancement */
	private boolean verifyDisabled = false;

	/** Empeche la verification de version de ce lancement */
	public final void disableVerify() {
		verifyDisabled = true;
	}

	/** Construction de l'activité */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker.a("/selectWorld");
		setContentView(R.layout.select_world);

		listView = (ListView) findViewById(R.id.lstWorld);
		listView.setOnItemClickListener(new WorldItemClickListener(this));

		// Une base level.db vide lance le LevelLoader, qui la ferme a la fin
		LevelDatabase levels = new LevelDatabase(this);
		if (loadTask == null) {
			levels.close();
		}
		showWorlds();

		if (!verifyDisabled) {
			versionTask = new ScoreFetchTask(this, this, false);
			versionTask.execute();
		}
		adView = (AdView) this.findViewById(R.id.ad);
	}

	/** Affiche les mondes des jeux installes */
	private void showWorlds() {
		WorldStore store = new WorldStore(this);
		adapter = new WorldListAdapter(this, store.getAllWorlds());
		store.close();
		listView.setAdapter(adapter);
	}

	/** Ouvre les niveaux du monde choisi */
	protected final void openWorld(int position) {
		Intent intent = new Intent(this, ShowScores.class);
		intent.putExtra("idWorld", ((LevelRecord) adapter.getItem(position)).getIdWorld());
		startActivity(intent);
	}

	/** La fin du chargement de la base (4) affiche la liste a nouveau */
	@Override
	public void showTaskResult(int dialog, int resultCode) {
		if (dialog == 4) {
			showWorlds();
		} else {
			super.showTaskResult(dialog, resultCode);
		}
	}
}
