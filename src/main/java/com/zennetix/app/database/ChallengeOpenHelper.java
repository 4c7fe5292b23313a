/*
 * Defines the challenge table for ChallengeDatabase: version 4 is passed to SQLiteOpenHelper,
 * which calls onCreate when the file has no schema yet and onUpgrade when the stored version is
 * lower. Both build the same eleven-column table with an autoincrement ID.
 */
package com.zennetix.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ChallengeOpenHelper extends SQLiteOpenHelper {

	private ChallengeDatabase owner;

	public ChallengeOpenHelper(
			ChallengeDatabase owner,Context context, String name) {
		// A null CursorFactory gives default cursors; raising this version number makes the next
		// getWritableDatabase call run onUpgrade.
		super(context, name, null, 4);
		this.owner = owner;
	}

	public final void onCreate(SQLiteDatabase db) {
		String CREATE_LEVELS_TABLE = "CREATE TABLE "
				+ "table_challenge" + " (" + "ID"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + "levelName"
				+ " TEXT NOT NULL, " + "realName"
				+ " TEXT NOT NULL, " + "user"
				+ " TEXT NOT NULL, " + "birds"
				+ " TEXT , "+"score"
				+ " INTEGER NOT NULL," + "idWorld"
				+ " INTEGER NOT NULL," + "localScore"
				+ " INTEGER NOT NULL, " + "diff"
				+ " INTEGER NOT NULL, " + "worldName"
				+ " TEXT NOT NULL, " + "localBirds"
				+ " TEXT  " + ");";
		db.execSQL(CREATE_LEVELS_TABLE);
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table with all its rows before recreating it, so no challenge data
		// survives a version change.
		db.execSQL("DROP TABLE table_challenge;");
		String CREATE_LEVELS_TABLE = "CREATE TABLE "
				+ "table_challenge" + " (" + "ID"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + "levelName"
				+ " TEXT NOT NULL, " + "realName"
				+ " TEXT NOT NULL, " + "user"
				+ " TEXT NOT NULL, " + "birds"
				+ " TEXT , "+"score"
				+ " INTEGER NOT NULL," + "idWorld"
				+ " INTEGER NOT NULL," + "localScore"
				+ " INTEGER NOT NULL, " + "diff"
				+ " INTEGER NOT NULL, " + "worldName"
				+ " TEXT NOT NULL, " + "localBirds"
				+ " TEXT  " + ");";
		db.execSQL(CREATE_LEVELS_TABLE);
	}

}
