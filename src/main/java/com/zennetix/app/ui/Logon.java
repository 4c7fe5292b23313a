package com.zennetix.app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zennetix.app.R;

/**
 * Ecran de connexion : garde le nom et le mot de passe dans les preferences "userData".
 */
public class Logon extends Activity {

	/** Construction de l'activité */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logon);
		((CheckBox) findViewById(R.id.showPassword)).setOnCheckedChangeListener(new PasswordToggleListener(this));
		findViewById(R.id.btnLogon).setOnClickListener(new LogonClickListener(this));
	}

	/** Enregistre les identifiants saisis et rend RESULT_OK */
	final void attemptLogon() {
		SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
		editor.putBoolean("isRegister", true);
		editor.putString("username", ((EditText) findViewById(R.id.username)).getText().toString());
		editor.putString("password", ((EditText) findViewById(R.id.password)).getText().toString());
		editor.commit();
		setResult(RESULT_OK);
		finish();
	}
}
