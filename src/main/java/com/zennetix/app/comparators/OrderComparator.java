package com.zennetix.app.comparators;

import com.zennetix.app.model.ChallengeEntry;

import java.util.Comparator;

/**
 * Comparator ordering entries by their world id.
 */
public final class OrderComparator implements Comparator<ChallengeEntry>{ 
    /**
     * Méthode de comparaison de deux données par id de monde
     * @param d1 the First data object
     * @param d2 the Second data object
     * @return result of the comparison.
     */
    public int compare(final ChallengeEntry d1, final ChallengeEntry d2) {
        int result = 0;
        
    	// Entries are ordered by ascending world id only. Entries of the same world compare equal,
    	// so a stable sort such as Collections.sort keeps their order.
    	result = ((Integer)d1.getIdWorld()).compareTo(d2.getIdWorld());
        
        return  result;
    } //--- Fin compare
}//--- Fin OrderComparator
