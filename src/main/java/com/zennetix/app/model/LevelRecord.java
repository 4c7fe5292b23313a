package com.zennetix.app.model;

/**
 * Plain read-only score row. Fields not set by a constructor keep their defaults of 0 or "".
 */
public final class LevelRecord {
	private int idWorld=0;
	private int rank=0;
	private String levelName="";
	private String realName="";
	private int birds=0;
	private String user="";
	private int score=0;
	
	public LevelRecord(int idWorld, int rank, String levelName, String realName,
			int birds, String user, int score) {
		super();
		this.idWorld = idWorld;
		this.rank = rank;
		this.realName=realName;
		this.birds = birds;
		this.levelName = levelName;
		this.user = user;
		this.score = score;
	}
	/**
	 * Leaves idWorld and rank at 0 and forces birds to 0.
	 */
	public LevelRecord(String levelName, String realName, String user,
			int score) {
		super();
		this.levelName = levelName;
		this.realName=realName;
		this.birds = 0;
		this.user = user;
		this.score = score;
	}
	/**
	 * All ints stay 0 and all strings stay "".
	 */
	public LevelRecord()
	{
		super();
	}

	public final int getIdWorld() {
		return idWorld;
	}
	public final int getRank() {
		return rank;
	}
	public final String getRealName() {
		return realName;
	}
	public final int getBirds() {
		return birds;
	}
	public final String getUser() {
		return user;
	}
	public final String getLevelName() {
		return levelName;
	}

	public final int getScore() {
		return score;
	}

}
