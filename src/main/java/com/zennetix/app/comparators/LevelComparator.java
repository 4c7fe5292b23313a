package com.zennetix.app.comparators;

import android.util.Log;

import com.zennetix.app.model.ChallengeEntry;

import java.util.Comparator;

/**
 * Comparator used to compare two entries by world, then by level name<br/>
 * There is two kind of names:<br/>
 * - X-Y : X and Y beeing 2 integer<br/>
 * -X : X beeing integer<br/>
 */
public final class LevelComparator implements Comparator<ChallengeEntry>{ 
    /**
     * Méthode de comparaison de deux entrées par id de monde, puis par nom de niveau.
     * @param d1 the First data object
     * @param d2 the Second data object
     * @return result of the comparison.
     */
    public int compare(final ChallengeEntry d1, final ChallengeEntry d2) {
        // Entries are ordered by world id first, then by the numbers in getRealName() read as
        // "min-max".
        int result = 0;
        result = ((Integer)d1.getIdWorld()).compareTo((Integer)d2.getIdWorld());
        if(result == 0) {
            // Même monde : on compare les noms de niveau découpés sur "-".
            // Une valeur absente ou invalide vaut 99.

            int minID1 = 99, maxID1 = 99;
            // 99 stands for a missing or unparsable part. "3-12" gives 3 and 12, "7" gives 7 and
            // 99, and an empty name gives 99 and 99. So "7-5" sorts before "7", and an empty name
            // sorts after any name whose first number is below 99.
            int minID2 = 99, maxID2 = 99;

            // System gets the lvl names
            
            if( d1.getRealName().equalsIgnoreCase("") && d2.getRealName().equalsIgnoreCase(""))
            {
                // Both names empty, we do nothing
            }
            else
            {
                // getRealName() must not be null on either entry, or equalsIgnoreCase throws. When one
                // name is empty, only the other is parsed and the empty side keeps 99 and 99.
                if( d1.getRealName().equalsIgnoreCase("") )
                {
                    try
                    {
                        // A leading "-", as in "-4", splits into "" and "4". Parsing "" throws, so
                        // both numbers stay 99. Three or more pieces also leave both numbers at
                        // 99.
                        String[] levelName2 = d2.getRealName().split("-");
                        if( levelName2.length == 1 )
                        {
                            // ID Level only
                            minID2 = Integer.valueOf(levelName2[0]);
                        }
                        else if( levelName2.length == 2 )
                        {
                            // ID Max ID
                            minID2 = Integer.valueOf(levelName2[0]);
                            // If the first piece parsed but this one fails, min keeps its parsed
                            // value and max stays 99.
                            maxID2 = Integer.valueOf(levelName2[1]);
                        }
                    }
                    catch( NumberFormatException ne )
                    {
                        // The exception is only logged, and the comparison continues with the 99
                        // defaults.
                        Log.d("EABirds","LevelComparator - NumberFormatException");
                    }
                }
                else if( d2.getRealName().equalsIgnoreCase("") )
                {
                    try
                    {
                        String[] levelName1 = d1.getRealName().split("-");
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
                        String[] levelName1 = d1.getRealName().split("-");
                        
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
                        String[] levelName2 = d2.getRealName().split("-");
                        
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
                // When the first numbers are equal, the second number decides, and equal pairs
                // return 0.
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
        }
        return  result;
    } //-- Fin compare
}//-- Fin LevelComparator
