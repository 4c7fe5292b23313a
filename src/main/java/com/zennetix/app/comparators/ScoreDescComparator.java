package com.zennetix.app.comparators;

import com.zennetix.app.model.ChallengeEntry;

import java.util.Comparator;

/**
 * Comparator ordering entries by descending difference
 */
    public final class ScoreDescComparator implements Comparator<ChallengeEntry>{ 
    /**
     * Méthode de comparaison de deux données de type classement sur le score MOINS.
     * @param d1 the First data object
     * @param d2 the Second data object
     * @return result of the comparison.
     */
    public int compare(final ChallengeEntry d1, final ChallengeEntry d2) {
        int result = 0;
        
        // Entries are ordered by descending getDiff(), so the largest difference comes first.
        // Equal differences return 0 and keep their relative order under a stable sort.
        if( d1.getDiff() > d2.getDiff() )
        {
            // First one is considered smaller
            result = -1;
        }
        else if( d1.getDiff() < d2.getDiff() )
        {
            // First one is considered greater
            result = 1;
        }
        else
        {
            // Equal results !
            result = 0;
        }
        
        return  result;
    } //--- Fin compare
 }//--- Fin ScoreDescComparator
