package com.zennetix.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennetix.app.R;
import com.zennetix.app.model.LevelRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Permet de stocker tout les mondes d'angry bird de mnaière à pouvoir faire des recherches dessus et avec un filtre.
 */
public final class WorldStore {
  
    /** Le gestionnaire de database */
    private WorldDbHelper dbHelper = null;

    /** La base de données. */
    private SQLiteDatabase database;
    
    /**
     * Constructeur.
     * @param thContext the context
     */
    public WorldStore(final Context thContext){
        
    	// dbHelper is set to null by its field initialiser, so inside the constructor this branch
    	// always runs.
    	if( dbHelper == null )
    	{
            // L'instanciation du gestionnaire de bases de données ne déclenche 
            // pas directement la création de la base dans la mémoire si celle-ci 
            // n'existe pas.
        	dbHelper = new WorldDbHelper(this, thContext );
            
            // context is read only by the seeding calls below.
            context = thContext;
            // cette instruction déclenche la création de la base si inexistante
            database = dbHelper.getWritableDatabase();
            // The database and appContext must both be assigned before getAllWorlds below, because
            // toWorldList resolves drawables through appContext.
            appContext = thContext;
            
            // Remplir la base de données avec les mondes par défaut si aucun niveau n'est trouvé.
            //TODO : Changer cela pour passer par une requete sql pour éviter autant de java
            if( getAllWorlds() == null )
            {
                // Seeding runs only when getAllWorlds returned null, meaning at least one game
                // directory exists but no matching rows do. When none of the three directories
                // exists it returns an empty list and nothing is inserted. The last argument uses
                // the values 1, 2 and 5 that getAllWorlds filters on.
                insertWorld(new LevelRecord("level1","Poached Eggs", (String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("level2", "Mighty Hoax",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("level3", "Danger Above",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("level4", "The Big Setup",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("level6", "Ham 'Em High",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("level7", "Mine and Dive",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("gold", "Golden Eggs",(String)context.getResources().getText(R.string.defaut_synchro),1));
                insertWorld(new LevelRecord("levelsummer", "Summer Picnic",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("leveleaster", "Easter Eggs",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("levelpaddy", "Go Green, Get Lucky",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("levelval", "Hogs and Kisses",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("xmas", "Season's Greedings",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("ween", "Trick or Treat",(String)context.getResources().getText(R.string.defaut_synchro),2));
                insertWorld(new LevelRecord("smugglers", "Smugglers' Den",(String)context.getResources().getText(R.string.defaut_synchro),5));
                insertWorld(new LevelRecord("jungle", "Jungle Escape",(String)context.getResources().getText(R.string.defaut_synchro),5));
                insertWorld(new LevelRecord("beach", "Beach Volley",(String)context.getResources().getText(R.string.defaut_synchro),5));
                insertWorld(new LevelRecord("carnival", "Upheaval ",(String)context.getResources().getText(R.string.defaut_synchro),5));
                insertWorld(new LevelRecord("goldenbeach", "Golden BeachBall ",(String)context.getResources().getText(R.string.defaut_synchro),5));
            }
    	}
    } //-- Fin WorldStore 
  
    /** 
     * Ajout d'un monde à la base de  donnée
     * @param income le monde que l'on doit entrer 
     * @return l'id de la ligne insérée, ou -1 en cas d'erreur
     * */
    private long insertWorld(final LevelRecord income){
        
        // Every column of table_world is NOT NULL, so a null getter value makes
        // SQLiteDatabase.insert return -1 instead of throwing. The seeding calls ignore that
        // return value.
        final ContentValues valuesToInsert = new ContentValues();
        valuesToInsert.put("imgString", income.getImgString());  
        valuesToInsert.put("name", income.getName());
        valuesToInsert.put("lastUpdate", income.getLastUpdate());
        valuesToInsert.put("score", income.getScore());
        valuesToInsert.put("game", income.getGame());
        
        return database.insert("table_world", null, valuesToInsert);
    } //-- Fin insertWorld 
    
    /** le contexte application */
    private Context context;

    /** le contexte non volatile de l'application */
    private Context appContext;

    /**
     * Permet de retourner la liste de tout les mondes demandé par le cursor
     * @param c the cursor on the select
     * @return la liste des mondes du curseur, ou null s'il n'y a aucun monde
     */
    private java.util.List toWorldList(final Cursor c) {     
        // This stays null for an empty cursor. getAllWorlds and the constructor's seeding check
        // depend on that null.
        java.util.List returned = null;
        
        
        // The cursor is closed on both paths, so callers must not use it after this call.
        if (c.getCount() == 0) {
            c.close();
        } 
        else {
            //utilisation d'un curseur pour parcourir les r?sultats de la requete
            if (c.moveToFirst()) {
                // initialiser la table r?sultat
                // avec le nombre d'entr?es du curseur
            	returned = new ArrayList(c.getCount());
                
                // Comme un iterator
                do {
                	// Indexes 0 to 5 assume the query selected ID, imgString, name, score,
                	// lastUpdate, game in that order. Every query in getAllWorlds does.
                	final String imgStr = c.getString(1);
                	// getIdentifier returns 0 when no drawable has that name, so a level with an
                	// unknown imgString gets image 0.
                	final int levelImage = appContext.getResources().getIdentifier("com.zennetix.app:drawable/" + imgStr, null, null);
                	
                    returned.add(new LevelRecord(c.getInt(0),levelImage, imgStr, c.getString(2), c.getInt(3), c.getString(4), c.getInt(5)));
                    
                } while (c.moveToNext()); // fait tant qu'il y a des entr?es.
            }
            // Comme on n'utilisera plus le curseur on le ferme pour lib?rer des ressources
            c.close();
        }
        return returned;
    } //-- Fin toWorldList
    
    /**
     * Retourne l'adresse de la photo du niveau demand? par son ID
     * @param id l'id dans la base de donnee du niveau 
     * @return -1 si pas trouv? ou l'identifieur de la ressource (un int) si cela a march?
     */
    
    public int getImageResource( final int id)
    {
    	
    	// id is an int, so the concatenated selection can only contain a number.
    	final Cursor c = database.query("table_world", new String[]{"imgString"},"ID = " + id, null, null, null, null);
        int result = -1;
          // -1 means no row has this ID. A result of 0 means the row exists but no drawable
          // matches its imgString.
          if( c.moveToFirst() )
          {
              result = appContext.getResources().getIdentifier("com.zennetix.app:drawable/" + c.getString(0), null, null);
          }
          c.close();
          return result;
    	
    }//--- Fin getImageResource
    
    
    /**
     * Method that reopens the database if it is null or closed.
     */
    public void ensureOpen()
    {
    	if( database == null || !database.isOpen() )
    	{
    		// This lets the store be used again after close().
    		database = dbHelper.getWritableDatabase();
    	}
    } //--- Fin ensureOpen
  
    /**
     * Permet de retourner le jeu d'angry bird à qui appartient le niveau
     * 1 : Angry Bird Classic
     * 2 : Angry Bird Seasons
     * 5 : Angry Bird Rio
     * @param id l'id du niveau
     * @return le jeu associé, ou -1 si le niveau n'est pas trouvé
     */
    public int getGame( final int id )
    {
    	
    	final Cursor c = database.query("table_world", new String[]{"game"},"ID = " + id, null, null, null, null);
        int result = -1;
          if( c.moveToFirst() )
          {
              result = c.getInt(0);
          }
          c.close();
          
          return result;
    } //-- fin getGame
    /**
     * Get the worlds of the installed games.
     * @return the list of worlds, an empty list if no game is installed, or null if no world was found
     */
    public java.util.List getAllWorlds()
    {
    	java.util.List result = null;
    	// Check which games are installed
    	
		final File angryPresent = new File( "/data/data/com.rovio.angrybirds/" );
		final File angrySeasonPresent =new File( "/data/data/com.rovio.angrybirdsseasons/" );
		final File angryRioPresent =new File( "/data/data/com.rovio.angrybirdsrio/" );
		// A game counts as present when its data directory exists. All three present, none present
		// and a mix each take a different branch below.
		if( angryPresent.exists() && angrySeasonPresent.exists() && angryRioPresent.exists() )
		{
			// Normal selection
		    final Cursor cursor = database.query("table_world", new String[]{"ID", "imgString", "name", "score", "lastUpdate","game"}, null, null, null, null, null);
		    result = toWorldList(cursor);
		    if( result != null )
		    {
		        // The first branch makes one unfiltered query, and its result is null when the
		        // table is empty.
		        result = new ArrayList(result);
		    }
		}
		else if( !angryPresent.exists() && !angrySeasonPresent.exists() && !angryRioPresent.exists() )
		{
			// Return an empty list as there is no real game available)
			result = new ArrayList();
		}
		else
		{
			// Some installed but not all
			
			if( angryPresent.exists() )
			{
				// Levels of the standard angry bird game
				final Cursor cursor = database.query("table_world", new String[]{"ID", "imgString", "name", "score", "lastUpdate","game"}, "game = 1", null, null, null, null);
				result = toWorldList(cursor);
			    if( result != null )
			    {
			        // The Classic list is copied into an ArrayList because the Seasons and Rio
			        // branches below addAll into it.
			        result = new ArrayList(result);
			    }
			}
			if( angrySeasonPresent.exists() )
			{
				// Levels of angry bird season
				final Cursor cursor = database.query("table_world", new String[]{"ID", "imgString", "name", "score", "lastUpdate","game"}, "game = 2", null, null, null, null);
				// A null partial result is skipped. result stays null only if every present game
				// has no rows. The order is always Classic, then Seasons, then Rio.
				final java.util.List returned = toWorldList(cursor);
				if( returned != null && result != null)
				{
					result.addAll(returned);
				}
				else
				{
					if( returned != null && result == null )
					{
					    result = new ArrayList(returned);
					}
				}
			}
		
			if( angryRioPresent.exists() )
			{
				// Levels of angry bird Rio
				final Cursor cursor = database.query("table_world", new String[]{"ID", "imgString", "name", "score", "lastUpdate","game"}, "game = 5", null, null, null, null);
				final java.util.List returned =toWorldList(cursor);
				if( returned != null && result != null)
				{
					result.addAll(returned);
				}
				else
				{
					if( returned != null && result == null )
					{
						result = new ArrayList(returned);
					}
				}
			}
			
		}
        
		// Three outcomes: null when the present games have no rows, an empty list when no game
		// directory exists, otherwise the matching levels.
		return result;
    } //-- fin getAllWorlds
    
    /**
     * Récupérer le nom du monde demandé par son ID
     * @param idWorld l'id du monde demandé
     * @return la nom, donc le String qui va bien (ou une chaîne vide si pas de monde avec cet id)
     */
    public String getName(final int idWorld)
    {
    	// The result is an empty string, never null, when no row has this ID.
    	String result = "";
        final Cursor c = database.query("table_world", new String[]{"name"},"ID = " + idWorld, null, null, null, null);
        
        if( c.moveToFirst() )
        {
            result = c.getString(0);
        }
        c.close();
        
        return result;
    } //-- Fin getName
    
    /**
     * Method called when leaving the app.
     */
    public void close()
    {
    	if( database != null )
    	{
    		// After this call, ensureOpen reopens the database.
    		database.close();
    	}
    } //--- Fin close
    
    /**
     * Récupérer tout les mondes avec leur nom par ID dans une table de hachage
     * @return une HashMap<Integer,String> avec en Integer l'id du monde, et en String le nom du monde
     */
    public HashMap getWorldNames()
    {
    	Cursor cursor = null;
    	HashMap result = null;
	    cursor = database.query("table_world", new String[]{"ID", "name"}, null, null, null, null, null);
	    // The map is sized from the row count. An empty table gives an empty map, never null, and
	    // the keys are boxed Integer IDs.
	    result = new HashMap(cursor.getCount());
	    if (cursor.moveToFirst()) 
	    {
	    	do 
            {
	    		result.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
	    }
	    cursor.close();
    	return result;
    }//--- Fin getWorldNames
}//-- Fin WorldStore
