/*
 * Stores and reads challenge rows in the SQLite table table_challenge through a
 * ChallengeOpenHelper opened on the file challenge.db. The constructor opens a writable handle at
 * once, so insertEntry, getAllEntries and clearEntries can use db straight away. Rows go in as
 * ChallengeEntry fields and come back as new ChallengeEntry objects. After close, ensureOpen must
 * run before any further call.
 */
package com.zennetix.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennetix.app.model.ChallengeEntry;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeDatabase {
	private SQLiteDatabase db = null;
	private ChallengeOpenHelper helper = null;
	private Context context;

	public ChallengeDatabase(Context context) {
		super();

		this.context = context;
		if (helper == null) {
			// In a new instance helper is always null here, so every construction builds the
			// helper and opens the database; getWritableDatabase creates or upgrades the table on
			// first use.
			helper = new ChallengeOpenHelper(this, this.context, "challenge.db");
			ensureOpen();
		}
	}

	/**
	 * Maps each getter onto its column; the table marks levelName, realName, user and worldName
	 * NOT NULL, so a null string there makes SQLiteDatabase.insert return -1 instead of a row id.
	 */
	public final long insertEntry(ChallengeEntry entry) {
			
			ContentValues challenge_entry = new ContentValues();
			challenge_entry.put("levelName", entry.getLevelName());
			challenge_entry.put("realName", entry.getRealName());
			challenge_entry.put("localScore", entry.getLocalScore());
			challenge_entry.put("birds", entry.getBirds());
			challenge_entry.put("score", entry.getScore());
			challenge_entry.put("idWorld", entry.getIdWorld());
			challenge_entry.put("user", entry.getUser());
			challenge_entry.put("worldName", entry.getWorldName());
			challenge_entry.put("diff", entry.getDiff());
			challenge_entry.put("localBirds", entry.getLocalBirds());
			

			return db.insert("table_challenge", null, challenge_entry);
		}
	
	public final void ensureOpen() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();

		}
	}

	public final void close(){
		db.close();
	}
	public final List getAllEntries() {
		String[] columns = { "ID", "levelName", "realName", "user", "birds", "score", "idWorld", "localScore", "diff", "worldName", "localBirds" };
		// The cursor indexes below follow this array, 0 being ID and 10 localBirds; reordering one
		// side without the other shifts every field.
		Cursor cursor = db.query("table_challenge", columns, null, null, null, null, null);
		
		ChallengeEntry entry;
		String levelName, realName, user, birds, worldName, localBirds;
		int score, idWorld, localScore, diff;
		List<ChallengeEntry> results = new ArrayList<ChallengeEntry>();
		
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					cursor.getInt(0);
					levelName=cursor.getString(1);
					realName=cursor.getString(2);
					user=cursor.getString(3);
					birds=cursor.getString(4);
					score=cursor.getInt(5);
					idWorld=cursor.getInt(6);
					localScore=cursor.getInt(7);
					diff=cursor.getInt(8);
					worldName=cursor.getString(9);
					localBirds=cursor.getString(10);
					
					entry =new ChallengeEntry(levelName,realName, user, birds, score, idWorld,
							localScore, diff, worldName, localBirds);
					results.add(entry);
				} while (cursor.moveToNext());
			}
		}
		
		cursor.close();
		return results;
	}

	public final void clearEntries()
	{
		if (db != null && db.isOpen()) {
			// Removes every row but keeps the table; does nothing when the handle is missing or
			// closed.
			db.execSQL("DELETE FROM table_challenge");
		}
	}
}
