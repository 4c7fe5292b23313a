/*
 * Keeps golden-challenge rows in table_goldenchallenge of goldenchallenge.db, opened through
 * GoldenChallengeDbHelper as soon as the object is built. insertEntry writes the ten fields of one
 * GoldenEntry, getAllEntries reads them back in the same field order into new GoldenEntry objects,
 * and clearEntries empties the table. After close, ensureOpen must run before further calls.
 */
package com.zennetix.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennetix.app.model.GoldenEntry;

import java.util.ArrayList;
import java.util.List;

public final class GoldenChallengeDatabase {
	
	private Context context;
	private SQLiteDatabase db = null;
	private GoldenChallengeDbHelper helper = null;

	public GoldenChallengeDatabase(Context context) {
		super();

		this.context = context;
		if (helper == null) {
			helper = new GoldenChallengeDbHelper(this, this.context, "goldenchallenge.db");
			ensureOpen();
		}
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
	 */
	public final long insertEntry(GoldenEntry entry) {
		
		ContentValues goldenChallenge_entry = new ContentValues();
		goldenChallenge_entry.put("levelName", entry.getLevelName());
		goldenChallenge_entry.put("world", entry.getWorld());
		goldenChallenge_entry.put("debut", entry.getDebut());
		goldenChallenge_entry.put("fin", entry.getFin());
		goldenChallenge_entry.put("rank", entry.getRank());
		goldenChallenge_entry.put("userName", entry.getUserName());
		goldenChallenge_entry.put("score", entry.getScore());
		goldenChallenge_entry.put("birds", entry.getBirds());
		goldenChallenge_entry.put("realName", entry.getRealName());
		goldenChallenge_entry.put("idApp", entry.getIdApp());
		
		return db.insert("table_goldenchallenge", null, goldenChallenge_entry);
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
		List<GoldenEntry> entries = new ArrayList<GoldenEntry>();
		// No ID column is read; indexes 0 to 9 here match the GoldenEntry constructor's parameter
		// order, with rank, score, birds and idApp read as ints.
		String[] columns = { "levelName", "world", "debut", "fin", "rank", "userName", "score", "birds", "realName", "idApp"};
		Cursor cursor = db.query("table_goldenchallenge", columns, null, null, null, null, null);
		GoldenEntry entry;
		// An empty table gives an empty list, never null, and the cursor is closed on both paths.
		if (cursor.getCount() == 0) {
			cursor.close();
			return entries;
		}

		else {
			if (cursor.moveToFirst()) {
				do {
					entry =new GoldenEntry(cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3), cursor.getInt(4),
							cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8), cursor.getInt(9));
					entries.add(entry);
				} while (cursor.moveToNext());
			}
			cursor.close();
			return entries;
		}
	}

	public final void clearEntries()
	{
		if (db != null && db.isOpen()) {
			// Skipped when the handle is missing or closed, so calling this after close deletes
			// nothing.
			db.execSQL("DELETE FROM table_goldenchallenge");
		}
	}
}
