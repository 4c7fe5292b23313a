/*
 * Robolectric tests of the rules the screens depend on: the order the level comparators give, the
 * star image chosen from a level's score against its silver and gold thresholds, and which worlds
 * WorldStore lists for the game folders present.
 */
package com.zennetix.app.ui;

import com.zennetix.app.R;

import static org.junit.Assert.assertEquals;

import com.zennetix.app.comparators.LevelComparator;
import com.zennetix.app.comparators.LevelComparator2;
import com.zennetix.app.comparators.LevelNameComparator;
import com.zennetix.app.database.WorldStore;
import com.zennetix.app.model.ChallengeEntry;
import com.zennetix.app.model.Level;
import com.zennetix.app.model.LevelRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: level order, stars, which worlds are listed. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Builds an entry from just a world number and a level name, with every other field empty or
	 * zero.
	 */
	private static ChallengeEntry entry(int world, String level) {
		return new ChallengeEntry("", level, "", "", 0, world, 0, 0, "", "");
	}

	/**
	 * Both comparators compare the numbers in a name rather than its text. So 1-2 comes before
	 * 1-10, the single number 3 comes after 2-1, and a name without numbers comes last.
	 */
	@Test
	public void levelOrdersReadTheNumbersOfWorldAndLevel() {
		String[] names = {"Golden Egg", "2-1", "1-10", "3", "1-2"};
		List<Level> levels = new ArrayList<>();
		List<ChallengeEntry> entries = new ArrayList<>();
		for (String name : names) {
			levels.add(new Level(name, "", 0, 0, 1));
			entries.add(entry(1, name));
		}
		Collections.sort(levels, new LevelNameComparator());
		Collections.sort(entries, new LevelComparator2());
		List<String> expected = Arrays.asList("1-2", "1-10", "2-1", "3", "Golden Egg");
		for (int i = 0; i < names.length; i++) {
			assertEquals(expected.get(i), levels.get(i).getDisplayName());
			assertEquals(expected.get(i), entries.get(i).getRealName());
		}
		// the world column orders by world first
		List<ChallengeEntry> byWorld = new ArrayList<>(Arrays.asList(entry(2, "1-1"), entry(1, "1-10"), entry(1, "1-9")));
		// World 1 entries come before world 2 whatever their names, and within world 1 the numbers
		// put 1-9 before 1-10.
		Collections.sort(byWorld, new LevelComparator());
		assertEquals("1-9 1-10 1-1", byWorld.get(0).getRealName() + " " + byWorld.get(1).getRealName() + " "
				+ byWorld.get(2).getRealName());
	}

	/**
	 * With silver at 30000 and gold at 50000, a score of 20000 gives one star, reaching silver
	 * exactly gives two, reaching gold gives three, and 0 gives none.
	 */
	@Test
	public void starsFollowTheSilverAndGoldScores() {
		int[][] cases = {{20000, R.drawable.star1}, {30000, R.drawable.star2}, {50000, R.drawable.star3},
				{0, R.drawable.nostar}};
		for (int[] c : cases) {
			assertEquals(c[1], new Level(1, "Level1", "1-1", false, 0, c[0], 1, 30000, 50000, 0, 0, "", 1)
					.getStarDrawable());
		}
		// a level without thresholds has no stars
		assertEquals(R.drawable.nostar, new Level(1, "Level1", "1-1", false, 0, 90000, 1, 0, 0, 0, 0, "", 1)
				.getStarDrawable());
	}

	private static List worlds(int... games) throws Exception {
		AppRun.games(games);
		WorldStore store = new WorldStore(RuntimeEnvironment.getApplication());
		List worlds = store.getAllWorlds();
		store.close();
		return worlds;
	}

	/**
	 * The counts follow the folders present: none gives 0 worlds, all three games give 18, and
	 * games 1 and 2 give 13, so game 5 adds 5.
	 */
	@Test
	public void worldsAreThoseOfTheInstalledGames() throws Exception {
		assertEquals(0, worlds().size());
		assertEquals(18, worlds(1, 2, 5).size());
		assertEquals("Smugglers' Den", ((LevelRecord) worlds(5).get(0)).getName());
		assertEquals(13, worlds(1, 2).size());
	}
}
