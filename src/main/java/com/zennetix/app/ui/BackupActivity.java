/*
 * Lists the names of the entries at the top of external storage in a single-choice list, and sets
 * adHidden when the ad view is touched.
 */
package com.zennetix.app.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zennetix.app.R;
import com.admob.android.ads.AdView;

import java.util.ArrayList;

public class BackupActivity extends BaseActivity implements View.OnTouchListener {
	private ListView listView = null;
	/**
	 * Filled once in onCreate. It stays empty when storage is not mounted or its root cannot be
	 * listed, and the adapter then shows an empty list.
	 */
	private ArrayList fileNames = new ArrayList();
	private BackupFileAdapter adapter;

	/** Construction de l'activité */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.backup);

		listView = (ListView) findViewById(R.id.lstBackupFile);

		// Sélection simple des items
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		String state = Environment.getExternalStorageState();
		String[] fileNamesArray;

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			fileNamesArray = Environment.getExternalStorageDirectory().list();

			// list() renvoie null si le répertoire n'est pas lisible
			if (fileNamesArray != null) {
				for (int i = 0; i < fileNamesArray.length; i++) {
					fileNames.add(fileNamesArray[i]);
				}
			}
		} else {
			// Only a toast is shown here, and the adapter below is still built over the empty name
			// list.
			Toast
					.makeText(this, (String) getResources().getText(
							R.string.errorMisc), Toast.LENGTH_LONG).show();
		}

		adapter = new BackupFileAdapter(this, fileNames);
		adapter.notifyDataSetChanged();

		listView.setAdapter(adapter);

		adView = (AdView) this.findViewById(R.id.ad);
		adView.setOnTouchListener(this);
		adView.a(new BackupAdListener(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == adView) {
			adHidden = true;
		}
		// Returning false leaves the touch unconsumed, so the ad view still handles it.
		return false;
	}

}
