/*
 * Holds per-level progress in table_level of level.db. The constructor opens the database and,
 * when it holds no levels, hands a new LevelLoader to the BaseActivity passed as context and
 * executes it; insertLevel and updateGoldScore report the counters array to that task while it
 * runs. upsertLevel merges a fresh Level with its stored row, and the readers turn rows into Level
 * objects through readLevels or getLevelMap.
 */
package com.zennetix.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zennetix.app.model.Level;
import com.zennetix.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LevelDatabase {
	Context context;
	SQLiteDatabase db = null;
	private LevelDbHelper helper = null;
	/**
	 * Progress handed to the load task: index 0 counts inserted levels, index 1 counts gold-score
	 * updates.
	 */
	private Integer[] counters=new Integer[2];

	public LevelDatabase(Context context) {
		super();
		counters[0]=0;
		counters[1]=0;
		this.context = context;
		if (helper == null) {
			helper = new LevelDbHelper(this, this.context, "level.db");
			if (db == null || !db.isOpen()) { 
				ensureOpen(); 
			}
			// Here context must be a BaseActivity, otherwise the cast throws ClassCastException.
			if (getAllLevels().size()==0)
			{
				((BaseActivity)this.context).setLoadTask (new LevelLoader(this, (BaseActivity)this.context));
				((BaseActivity)this.context).getLoadTask().execute();
			}
		}
	}

	/**
	 * Shared by getLevelsByWorld and getAllLevels, which must select the thirteen columns in this
	 * exact order. completed is stored as text, so any value other than "true" (ignoring case)
	 * reads as false; an empty result gives an empty list.
	 */
	private static List readLevels(Cursor cursor) {
		List<Level> levels = new ArrayList<Level>();
		if (cursor.getCount() == 0) {
			cursor.close();
		}
		else
		{
			if (cursor.moveToFirst()) {
				do {
					levels.add(new Level(cursor.getInt(0),
							cursor.getString(1), cursor.getString(2), Boolean.parseBoolean(cursor.getString(3)),
							cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
							cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getString(11), cursor.getInt(12)));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return levels;
	}

	/**
	 * Writes completed as Boolean.toString text and the display name as realName, letting the
	 * table assign ID; context is cast to BaseActivity on every call.
	 */
	public final long insertLevel(Level level) {
		
		ContentValues level_entry = new ContentValues();
		level_entry.put("levelName", level.getName());
		level_entry.put("realName", level.getDisplayName());
		level_entry.put("completed", Boolean.toString(level.isCompleted()));
		level_entry.put("birds", level.getBirds());
		level_entry.put("score", level.getScore());
		level_entry.put("idWorld", level.getIdWorld());
		level_entry.put("silver", level.getSilver());
		level_entry.put("gold", level.getGold());
		level_entry.put("eagle", level.getEagle());
		level_entry.put("goldScore", level.getGoldScore());
		level_entry.put("goldScoreName", level.getGoldScoreName());
		level_entry.put("idAppli", level.getIdAppli());
		
		counters[0]++;
		if (((BaseActivity)context).getLoadTask()!=null
				&& ((BaseActivity)context).getLoadTask().getStatus()== AsyncTask.Status.RUNNING)
				((BaseActivity)context).getLoadTask().updateProgress(counters);
		
		return db.insert("table_level", null, level_entry);
	}

	public final Level findLevel(String levelname) {
		// LIKE compares ASCII letters case-insensitively and treats % and _ in levelname as
		// wildcards; only the first matching row is used.
		String sql_select = "levelName LIKE ?";
		String[] columns = { "ID", "realName", "idWorld", "score", "birds" };

		Cursor cursor = db.query("table_level", columns, sql_select, new String[] { levelname },
				null, null, null);
		if (cursor.moveToFirst()) {
			// The five-column Level leaves name empty and idAppli 0; when no row matches the
			// method returns null.
			Level result = new Level(cursor.getInt(0),
					cursor.getString(1), cursor.getInt(2), cursor.getInt(3),cursor.getInt(4));

			cursor.close();
			return result;
		}

		else {
			cursor.close();
			return null;
		}

	}


	public final List getLevelsByWorld(int idWorld) {

		String sql_select = "idWorld = " + idWorld;
		String[] columns = { "ID", "levelName", "realName", "completed", "birds", "score", "idWorld", "silver", "gold", "eagle", "goldScore", "goldScoreName", "idAppli" };

		Cursor cursor = db.query("table_level", columns, sql_select, null, null,
				null, null);
		return readLevels(cursor);

	}

	public final void ensureOpen() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();

		}
	}

	/**
	 * Changes every row whose levelName matches the LIKE pattern; while the load task runs it
	 * counts the update and pins the first counter at a fixed value before reporting progress.
	 */
	public final void updateGoldScore(String levelName, int goldScore, String goldScoreName) {
		String sql_update = "UPDATE table_level SET goldScore=?, goldScoreName= ? WHERE levelName LIKE ? ";
		db.execSQL(sql_update, new Object[] { goldScore, goldScoreName, levelName });
		if (context instanceof BaseActivity
			 && ((BaseActivity)context).getLoadTask()!=null 
			 && ((BaseActivity)context).getLoadTask().getStatus()==
					AsyncTask.Status.RUNNING)
		{
			counters[1]++;
			counters[0] = 541;
			((BaseActivity)context).getLoadTask().updateProgress(counters);
		}
		
	}
	
	/**
	 * Returns the stored idWorld when a row with the same name and idAppli exists, otherwise -1
	 * after inserting newLevel. newLevel is patched in place with the stored id, realName,
	 * idWorld, silver, gold, eagle and gold-score fields, so the caller sees them afterwards.
	 */
	public final int upsertLevel(Level newLevel) {
		int result=-1;
		
		String sql_select = "levelName LIKE ? AND idAppli="+newLevel.getIdAppli();
		String[] columns = { "ID", "realName", "idWorld", "silver", "gold", "eagle", "score", "goldScore", "goldScoreName" };
		Cursor cursor = db.query("table_level", columns, sql_select, new String[] { newLevel.getName() }, null, null, null);
		if (cursor.moveToFirst())
		{
			newLevel.setId(cursor.getInt(0));
			newLevel.setRealName(cursor.getString(1));
			newLevel.setSilver(cursor.getInt(3));
			newLevel.setGold(cursor.getInt(4));
			newLevel.setEagle(cursor.getInt(5));
			newLevel.setGoldScore(cursor.getInt(7));
			newLevel.setGoldScoreName(cursor.getString(8));
			result=cursor.getInt(2);
			newLevel.setIdWorld(cursor.getInt(2));
			// Only a changed score writes the row back: stored 1200 against new 1500 rewrites all
			// twelve columns of that ID, while a new 1200 leaves the row untouched even if birds
			// or completed differ.
			if (newLevel.getScore()!=cursor.getInt(6))
			{
				int id = cursor.getInt(0);
				ContentValues level_entry = new ContentValues();
				level_entry.put("levelName", newLevel.getName());
				level_entry.put("realName", newLevel.getDisplayName());
				level_entry.put("completed", Boolean.toString(newLevel.isCompleted()));
				level_entry.put("birds", newLevel.getBirds());
				level_entry.put("score", newLevel.getScore());
				level_entry.put("idWorld", newLevel.getIdWorld());
				level_entry.put("silver", newLevel.getSilver());
				level_entry.put("gold", newLevel.getGold());
				level_entry.put("eagle", newLevel.getEagle());
				level_entry.put("goldScore", newLevel.getGoldScore());
				level_entry.put("goldScoreName", newLevel.getGoldScoreName());
				level_entry.put("idAppli", newLevel.getIdAppli());
				db.update("table_level", level_entry, "ID = " + id, null);
			}
		}
		else
		{
			insertLevel(newLevel);
		}
		cursor.close();
		return result;
	}
	
	
	public final void close(){
		db.close();
	}
	
	/**
	 * Returns the live handle, so closing it elsewhere also closes it for this object until
	 * ensureOpen runs.
	 */
	public final SQLiteDatabase getDatabase() {
		return db;
	}

	
	/**
	 * Keys are levelName followed by idAppli, so level "1-1" with idAppli 2 becomes "1-12", and a
	 * later row with an equal key replaces the earlier one. An empty table gives null, not an
	 * empty map.
	 */
	public final HashMap getLevelMap()
	{
		String[] columns = { "ID", "levelName", "realName", "idWorld", "score", "birds", "goldScore", "goldScoreName", "idAppli" };
		Cursor cursor = db.query("table_level", columns, null, null, null, null, null);
		HashMap<String,Level> result;

		if (cursor.getCount() == 0) {
			cursor.close();
			result=null;
		}
		else
		{
			result=new HashMap<String, Level>(cursor.getCount());
		
			if (cursor.moveToFirst()) {
				do {
					result.put(cursor.getString(1)+cursor.getInt(8),new Level(cursor.getInt(0),
							cursor.getString(1), cursor.getString(2),cursor.getInt(3),
							cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8)));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		return result;
	}
	

	public final List getAllLevels() {
		String[] columns = { "ID", "levelName", "realName", "completed", "birds", "score", "idWorld", "silver", "gold", "eagle", "goldScore", "goldScoreName", "idAppli" };
		Cursor cursor = db.query("table_level", columns, null, null, null,
				null, null);
		return readLevels(cursor);
	}
}
