package com.zennetix.app;

/**
 * Result codes shared by the tasks, and the world name as the challenge rows show it.
 */
public final class ResultCodes {
	/** The code every task treats as success. */
	public static final int SUCCESS = 200;

	private ResultCodes() {
	}

	/**
	 * The seeded world names carry stray trailing spaces ("Upheaval "), so the name is shown
	 * trimmed.
	 */
	public static String formatWorldName(String worldName) {
		return worldName.trim();
	}
}
