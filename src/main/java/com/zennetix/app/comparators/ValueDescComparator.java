package com.zennetix.app.comparators;

import com.zennetix.app.model.ChallengeEntry;

import java.util.Comparator;

/**
 * Comparator used to compare two ChallengeEntry
 */
    public final class ValueDescComparator implements Comparator<ChallengeEntry>{ 
    /**
     * Méthode de comparaison de deux données 
     * @param d1 the First data object
     * @param d2 the Second data object
     * @return result of the comparison.
     */
    public int compare(final ChallengeEntry d1, final ChallengeEntry d2) {
        int result = 0;
        
        // Entries are ordered by descending getScore(), so higher scores come first. Comparing
        // instead of subtracting cannot overflow, and ties return 0 so a stable sort keeps their
        // input order.
        if( d1.getScore() > d2.getScore() )
        {
            // First one is considered smaller
            result = -1;
        }
        else if( d1.getScore() < d2.getScore() )
        {
            // First one is considered greater
            result = 1;
        }
        else
        {
            // Equal result !
            result = 0;
        }
        
        return  result;
    } //--- Fin compare
 }//--- Fin ValueDescComparator
