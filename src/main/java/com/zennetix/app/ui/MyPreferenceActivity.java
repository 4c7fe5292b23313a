package com.zennetix.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zennetix.app.R;

/**
 * Ecran des reglages : identite, mise a jour, infos, scores gold et import.
 */
public class MyPreferenceActivity extends BaseActivity implements View.OnClickListener {

	/** Construction de l'activité */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker.a("/preferences");
		setContentView(R.layout.preferences);
		findViewById(R.id.prefIdentity).setOnClickListener(new PrefBackupDialogListener(this));
		findViewById(R.id.prefUpdate).setOnClickListener(new PrefRefreshListener(this));
		findViewById(R.id.prefInfo).setOnClickListener(new PrefSecondDialogListener(this));
		findViewById(R.id.prefGold).setOnClickListener(this);
		findViewById(R.id.prefImport).setOnClickListener(this);
	}

	/** Scores gold ou import */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.prefGold) {
			new GoldTask(this, this).execute();
		} else {
			showDialog(9);
		}
	}

	/** Verification de version a la demande (dialog 8) */
	protected final void checkAppVersion() {
		versionTask = new ScoreFetchTask(this, this, true);
		versionTask.execute();
	}

	/** Sur cet ecran, le dialog 7 ouvre le site de l'appli */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = super.onCreateDialog(id);
		if (id == 7) {
			((AlertDialog) dialog).setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.visiter),
					new OpenWebsiteListener2(this));
			((AlertDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.close),
					new PrefDialogCancelListener(this));
		}
		return dialog;
	}
}
