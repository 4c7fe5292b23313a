package com.zennetix.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper to create a database with result compatible with android.
 */
public final class LevelDbHelper extends SQLiteOpenHelper {
    /** le propriétaire de ce helper */
    private LevelDatabase owner;

    /**
     * Constructeur.
     * @param context le contexte de l'application
     * @param dbName le nom de la base
     */
    public LevelDbHelper(final LevelDatabase owner, final Context context, final String dbName) {
        // L'instanciation de l'objet ne crée pas la base elle-même.
        // Elle sera créée ultérieurement par appel de db = getWritableDatabase().
        super(context, dbName, null, 11);
        this.owner = owner;
    }

    /**
     * This runs only when the file does not exist yet. These columns must stay identical to the
     * copy in onUpgrade.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {        

        // On crée notre table.
        db.execSQL("CREATE TABLE table_level "
              + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
              + "levelName TEXT NOT NULL, "
              + "realName TEXT NOT NULL, "
              + "completed TEXT NOT NULL, "
              + "birds INTEGER NOT NULL, "
              + "score INTEGER NOT NULL,"
              + "idWorld INTEGER NOT NULL,"
              + "silver INTEGER NOT NULL, "
              + "gold INTEGER NOT NULL, "
              + "eagle INTEGER NOT NULL, "
              + "goldScore INTEGER NOT NULL,"
              + "goldScoreName TEXT NOT NULL,"
              + "idAppli INTEGER NOT NULL"
              + ");");
    }//--- Fin onCreate
    
    /**
     * Any stored version below 11 drops table_level and recreates it empty. Raising the version
     * passed to super therefore discards every stored level row.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE table_level;");
        
        // This schema must match onCreate, or upgraded installs and fresh installs end up with
        // different tables.
        db.execSQL("CREATE TABLE table_level "
                + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "levelName TEXT NOT NULL, "
                + "realName TEXT NOT NULL, "
                + "completed TEXT NOT NULL, "
                + "birds INTEGER NOT NULL, "
                + "score INTEGER NOT NULL,"
                + "idWorld INTEGER NOT NULL,"
                + "silver INTEGER NOT NULL, "
                + "gold INTEGER NOT NULL, "
                + "eagle INTEGER NOT NULL, "
                + "goldScore INTEGER NOT NULL,"
                + "goldScoreName TEXT NOT NULL,"
                + "idAppli INTEGER NOT NULL"
                + ");");
    }//--- Fin onUpgrade
}//--- Fin LevelDbHelper
