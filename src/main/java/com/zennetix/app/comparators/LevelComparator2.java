/*
 * Sorts ChallengeEntry objects by the numeric world and level read from getRealName(). compare
 * casts both arguments and passes them to compareLevels. compareLevels turns each name into a
 * world rank and a level rank, then compares those two numbers in turn.
 */
package com.zennetix.app.comparators;

import android.util.Log;

import com.zennetix.app.model.ChallengeEntry;

import java.util.Comparator;

/**
 * Raw Comparator, so an argument that is not a ChallengeEntry fails with ClassCastException in
 * compare.
 */
final public class LevelComparator2 implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLevels((ChallengeEntry) o1,
                (ChallengeEntry) o2);
    }

    /**
     * Orders on getRealName(), of the form "world" or "world-level": first by world, then by level.
     * For example "2-10" sorts before "3-1", and "3-1" before "3-2". Two empty names are never
     * parsed and compare equal.
     */
    private static int compareLevels(ChallengeEntry entry1, ChallengeEntry entry2) {
        
        // 99 is the rank for any part that is missing or fails to parse. So "3" gets level 99 and
        // sorts after "3-5", and an unreadable name sorts like world 99, which is before world
        // 100.
        int entry1WorldRank = 99;
        int entry1LevelRank = 99;
        int entry2WorldRank = 99;
        int entry2LevelRank = 99;
        
        //Le nom est de la forme "monde" ou "monde-niveau"
        if ((!entry1.getRealName().equalsIgnoreCase(""))||(!entry2.getRealName().equalsIgnoreCase(""))) {
            // An empty name keeps 99/99 and only the other name is parsed. A null name throws
            // NullPointerException at the equalsIgnoreCase check just above.
            if (entry1.getRealName().equalsIgnoreCase("")) {
                try {
                    String[] localWorldLevelSplit2 = entry2.getRealName().split("-");
                    // A name with three or more parts, such as "1-2-3", matches neither branch and
                    // keeps 99/99.
                    if (localWorldLevelSplit2.length == 1) {
                        entry2WorldRank = Integer.valueOf(localWorldLevelSplit2[0]);
                    } else if (localWorldLevelSplit2.length == 2) {
                        entry2WorldRank = Integer.valueOf(localWorldLevelSplit2[0]);
                        entry2LevelRank = Integer.valueOf(localWorldLevelSplit2[1]);
                    }
                } catch (NumberFormatException nfe2) {
                    // The exception can leave the world set while the level stays at 99. For "3-x"
                    // the world becomes 3 before the level fails. "-1" splits into "" and "1" and
                    // keeps world 99.
                    Log.d("EABirds", "LevelComparator - NumberFormatException");
                }
            } else if (entry2.getRealName().equalsIgnoreCase("")) {
                try {
                    String[] localWorldLevelSplit1 = entry1.getRealName().split("-");
                    if (localWorldLevelSplit1.length == 1) {
                        entry1WorldRank = Integer.valueOf(localWorldLevelSplit1[0]);
                    } else if (localWorldLevelSplit1.length == 2) {
                        entry1WorldRank = Integer.valueOf(localWorldLevelSplit1[0]);
                        entry1LevelRank = Integer.valueOf(localWorldLevelSplit1[1]);
                    }
                } catch (NumberFormatException nfe1) {
                    Log.d("EABirds", "LevelComparator - NumberFormatException");
                }
            } else {
                try {
                    String[] localWorldLevelSplit1 = entry1.getRealName().split("-");
                    if (localWorldLevelSplit1.length == 1) {
                        entry1WorldRank = Integer.valueOf(localWorldLevelSplit1[0]);
                    } else if (localWorldLevelSplit1.length == 2) {
                        entry1WorldRank = Integer.valueOf(localWorldLevelSplit1[0]);
                        entry1LevelRank = Integer.valueOf(localWorldLevelSplit1[1]);
                    }
                } catch (NumberFormatException nfe1) {
                    Log.d("EABirds", "LevelComparator - NumberFormatException");
                }
                try {
                    String[] localWorldLevelSplit2 = entry2.getRealName().split("-");
                    if (localWorldLevelSplit2.length == 1) {
                        entry2WorldRank = Integer.valueOf(localWorldLevelSplit2[0]);
                    } else if (localWorldLevelSplit2.length == 2) {
                        entry2WorldRank = Integer.valueOf(localWorldLevelSplit2[0]);
                        entry2LevelRank = Integer.valueOf(localWorldLevelSplit2[1]);
                    }
                } catch (NumberFormatException nfe2) {
                    Log.d("EABirds", "LevelComparator - NumberFormatException");
                }
            }
        }

        // Returns only -1, 0 or 1, and the level ranks are compared only when the worlds are
        // equal.
        if (entry1WorldRank < entry2WorldRank) {
            return -1;
        } else if (entry1WorldRank > entry2WorldRank) {
            return 1;
        } else if (entry1LevelRank < entry2LevelRank) {
            return -1;
        } else if (entry1LevelRank > entry2LevelRank) {
            return 1;
        }
        
        return 0;
    }
}
