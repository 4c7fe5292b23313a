package com.zennetix.app.comparators;

import android.util.Log;

import com.zennetix.app.model.Level;

import java.util.Comparator;

/**
 * Comparator used to compare two level names<br/>
 * <br/>
 * There is two kind of names:<br/>
 * X-Y : X and Y beeing 2 integer<br/>
 *-X : X beeing integer<br/>
 * <br/>
 * WARNING : used for levels not challenge entries !
 *
 */
public final class LevelNameComparator implements Comparator<Level>{ 
    /**
     * Méthode de comparaison de deux niveaux par leur nom.
     * @param d1 the First data object
     * @param d2 the Second data object
     * @return result of the comparison.
     */
    public int compare(final Level d1, final Level d2) {
        // There is no world step here; only getDisplayName() is compared.
        int result = 0;
        
        int minID1 = 99, maxID1 = 99;
        // 99 stands for a missing or unparsable part. "2-10" gives 2 and 10, "4" gives 4 and 99,
        // and an empty name gives 99 and 99, so "4-1" sorts before "4".
        int minID2 = 99, maxID2 = 99;

        // System gets the lvl names
        
        if( d1.getDisplayName().equalsIgnoreCase("") && d2.getDisplayName().equalsIgnoreCase(""))
        {
            // Both names empty, we do nothing
        }
        else
        {
            // getDisplayName() must not be null on either level. When one name is empty, only the
            // other is parsed and the empty side keeps 99 and 99.
            if( d1.getDisplayName().equalsIgnoreCase("") )
            {
                try
                {
                    // "-4" splits into "" and "4". Parsing "" throws, so both numbers stay 99.
                    // Names with three or more pieces also stay at 99.
                    String[] levelName2 = d2.getDisplayName().split("-");
                    if( levelName2.length == 1 )
                    {
                        // ID Level only
                        minID2 = Integer.valueOf(levelName2[0]);
                    }
                    else if( levelName2.length == 2 )
                    {
                        // ID Max ID
                        minID2 = Integer.valueOf(levelName2[0]);
                        // If the first piece parsed but this one fails, min keeps its parsed value
                        // and max stays 99.
                        maxID2 = Integer.valueOf(levelName2[1]);
                    }
                }
                catch( NumberFormatException ne )
                {
                    Log.d("EABirds","LevelComparator - NumberFormatException");
                }
            }
            else if( d2.getDisplayName().equalsIgnoreCase("") )
            {
                try
                {
                    String[] levelName1 = d1.getDisplayName().split("-");
                    if( levelName1.length == 1 )
                    {
                        // ID Level only
                        minID1 = Integer.valueOf(levelName1[0]);
                    }
                    else if( levelName1.length == 2 )
                    {
                        // ID Max ID
                        minID1 = Integer.valueOf(levelName1[0]);
                        maxID1 = Integer.valueOf(levelName1[1]);
                    }
                }
                catch( NumberFormatException ne )
                {
                    Log.d("EABirds","LevelComparator - NumberFormatException");
                }
            }
            else
            {
                try
                {
                    String[] levelName1 = d1.getDisplayName().split("-");
                    
                    if( levelName1.length == 1 )
                    {
                        // ID Level only
                        minID1 = Integer.valueOf(levelName1[0]);
                    }
                    else if( levelName1.length == 2 )
                    {
                        // ID Max ID
                        minID1 = Integer.valueOf(levelName1[0]);
                        maxID1 = Integer.valueOf(levelName1[1]);
                    }
                }
                catch( NumberFormatException ne )
                {
                    Log.d("EABirds","LevelComparator - NumberFormatException");
                }
                try
                {
                    String[] levelName2 = d2.getDisplayName().split("-");
                    
                    if( levelName2.length == 1 )
                    {
                        // ID Level only
                        minID2 = Integer.valueOf(levelName2[0]);
                    }
                    else if( levelName2.length == 2 )
                    {
                        // ID Max ID
                        minID2 = Integer.valueOf(levelName2[0]);
                        maxID2 = Integer.valueOf(levelName2[1]);
                    }
                }
                catch( NumberFormatException ne )
                {
                    Log.d("EABirds","LevelComparator - NumberFormatException");
                }
            }
        }
        
        //TODO : This could be factorized
        // Min value judgment
        if( minID1 < minID2 )
        {
            // First one is considered smaller
            result = -1;
        }
        else if( minID1 > minID2 )
        {
            // First one is considered greater
            result = 1;
        }
        else
        {
            // When the first numbers are equal, the second number decides, and equal pairs return
            // 0.
            if( maxID1 < maxID2 )
            {
                // First one is considered smaller
                result = -1;
            }
            else if( maxID1 > maxID2 )
            {
                // First one is considered greater
                result = 1;
            }
            else
            {
                // Equal result !
                result = 0;
            }
        }
   
        return  result;
    }
 }//-- Fin LevelNameComparator
