package com.zennetix.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper to create a database with result compatible with android.
 */
public final class GoldenChallengeDbHelper extends SQLiteOpenHelper {
    /** le propriétaire de ce helper */
    private GoldenChallengeDatabase owner;

    /**
     * Constructeur.
     * @param context le contexte de l'application
     * @param dbName le nom de la base
     */
    public GoldenChallengeDbHelper(final GoldenChallengeDatabase owner, final Context context, final String dbName) {
        // L'instanciation de l'objet ne crée pas la base elle-même.
        // Elle sera créée ultérieurement par appel de db = getWritableDatabase().
        super(context, dbName, null, 5);
        this.owner = owner;
    }

    /**
     * This runs only the first time the file is opened through getWritableDatabase or
     * getReadableDatabase. These columns must stay identical to the copy in onUpgrade.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {        

        // On crée notre table.
        db.execSQL("CREATE TABLE table_goldenchallenge "
              + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
              + "levelName TEXT NOT NULL, "
              + "world TEXT NOT NULL, "
              + "debut TEXT NOT NULL, "
              + "fin TEXT NOT NULL, "
              + "rank INTEGER NOT NULL,"
              + "userName TEXT NOT NULL,"
              + "score INTEGER NOT NULL, "
              + "birds INTEGER NOT NULL, "
              + "realName TEXT NOT NULL, "
              + "idApp INTEGER NOT NULL "
              + ");");
    }//--- Fin onCreate
    
    /**
     * Any stored version below 5 drops the table and recreates it empty. Raising the version
     * passed to super therefore deletes every saved challenge row.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE table_goldenchallenge;");
        
        // This schema must match onCreate, or upgraded installs and fresh installs end up with
        // different tables.
        db.execSQL("CREATE TABLE table_goldenchallenge "
                + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "levelName TEXT NOT NULL, "
                + "world TEXT NOT NULL, "
                + "debut TEXT NOT NULL, "
                + "fin TEXT NOT NULL, "
                + "rank INTEGER NOT NULL,"
                + "userName TEXT NOT NULL,"
                + "score INTEGER NOT NULL, "
                + "birds INTEGER NOT NULL, "
                + "realName TEXT NOT NULL, "
                + "idApp INTEGER NOT NULL "
                + ");");
    }//--- Fin onUpgrade
}//--- Fin GoldenChallengeDbHelper
