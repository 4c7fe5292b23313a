package com.zennetix.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Ce helper gère la base contenant la table des mondes.
 */
public final class WorldDbHelper extends SQLiteOpenHelper {
    /** le propriétaire de ce helper */
    private WorldStore owner;

    /**
     * Constructeur.
     * @param context le contexte de l'application
     */
    public WorldDbHelper(final WorldStore owner, final Context context) {
        // L'instanciation de l'objet ne crée pas la base elle-même.
        // Elle sera créée ultérieurement par appel de db = getWritableDatabase().
        super(context, "world.db", null, 11);
        this.owner = owner;
    }

    /**
     * This creates table_world in the file world.db. WorldStore fills it on first use.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {        

        // On crée notre table.
        db.execSQL("CREATE TABLE table_world "
              + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
              + "imgString TEXT NOT NULL, "
              + "name TEXT NOT NULL, "
              + "score INTEGER NOT NULL, "
              + "lastUpdate TEXT NOT NULL,"
              + "game INTEGER NOT NULL "
              + ");");
    } //--- Fin onCreate
    
    /**
     * An upgrade empties table_world. WorldStore's constructor then reseeds the default worlds,
     * because getAllWorlds returns null whenever a game directory exists.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE table_world;");
        
        // This schema must match onCreate.
        db.execSQL("CREATE TABLE table_world "
                + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "imgString TEXT NOT NULL, "
                + "name TEXT NOT NULL, "
                + "score INTEGER NOT NULL, "
                + "lastUpdate TEXT NOT NULL,"
                + "game INTEGER NOT NULL "
                + ");");
    }//--- Fin onUpgrade
}//-- Fin WorldDbHelper
