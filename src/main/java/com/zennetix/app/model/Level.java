/*
 * Models one level with its score, birds, silver, gold and eagle values, world id and app id.
 * Several constructors each fill a different subset of fields to match the columns LevelDatabase
 * reads or writes. LevelDatabase.upsertLevel patches an instance through the setters, and
 * getStarDrawable compares score with the silver and gold thresholds to pick a star image.
 */
package com.zennetix.app.model;

import com.zennetix.app.R;

public final class Level {
	/**
	 * Mirrors the table's ID column; constructors that take no id leave it at 0 until setId copies
	 * the stored one.
	 */
	private int id;
	private String name = "";
	private String realName = "";
	private boolean completed = false;
	private int birds = 0;
	private int score = 0;
	private int idWorld;
	private int silver = 0;
	private int gold = 0;
	private int eagle = 0;
	private int goldScore = 0;
	private String goldScoreName = "";
	private int idAppli = 0;
	   
	/**
	 * Used by LevelDatabase.readLevels, with one argument per selected column in select order.
	 */
	public Level(int id, String name, String realName, boolean completed,
			int birds, int score, int idWorld, int silver, int gold, int eagle, int goldScore, String goldScoreName, int idAppli) {
		super();
		this.id = id;
		this.name = name;
		this.realName = realName;
		this.completed = completed;
		this.birds = birds;
		this.score = score;
		this.idWorld = idWorld;
		this.silver=silver;
		this.gold=gold;
		this.eagle=eagle;
		this.goldScore=goldScore;
		this.goldScoreName=goldScoreName;
		this.idAppli=idAppli;
	}

	/**
	 * Used by findLevel; name stays "" while completed, silver, gold, eagle and idAppli keep their
	 * defaults.
	 */
	public Level(int id, String realName, int idWorld, int score, int birds) {
		this.id = id;
		this.score = score;
		this.idWorld=idWorld;
		this.realName=realName;
		this.birds=birds;
	}
	
	
	/**
	 * id and idWorld start at 0; upsertLevel later copies the stored id and idWorld when the level
	 * already exists.
	 */
	public Level(String name, String realName, int birds, int score, int idAppli) {
		super();
		this.name = name;
		this.realName = realName;
		this.completed = false;
		this.birds = birds;
		this.score = score;
		this.idWorld = 0;
		this.idAppli = idAppli;
	}
	
	/**
	 * Used by getLevelMap; silver, gold and eagle stay 0, so getStarDrawable on such a level gives
	 * nostar.
	 */
	public Level(int id, String name, String realName, int idWorld, int score,
			int birds, int goldScore, String goldScoreName, int idAppli) {
		super();
		this.id = id;
		this.name = name;
		this.realName = realName;
		this.birds = birds;
		this.score = score;
		this.idWorld = idWorld;
		this.goldScore = goldScore;
		this.goldScoreName = goldScoreName;
		this.idAppli=idAppli;
	}

	/**
	 * Worlds 1–7 map to idAppli 1, worlds 8–13 to 2 and worlds 14–18 to 5. Any other world keeps
	 * idAppli 0.
	 */
	public Level(String name, String realName, int idWorld, int silver, int gold, int eagle) {
		super();
		this.name = name;
		this.realName = realName;
		this.completed = false;
		this.birds = 0;
		this.score = 0;
		this.idWorld = idWorld;
		this.silver=silver;
		this.gold=gold;
		this.eagle=eagle;
		this.goldScore=0;
		this.goldScoreName="";
		// The application id is derived from the world id.
		if (idWorld == 1 || idWorld == 2 || idWorld == 3 || idWorld == 4 || idWorld == 7 || idWorld == 5 || idWorld == 6)
			this.idAppli=1;
		else if (idWorld == 8 || idWorld == 9 || idWorld == 10 || idWorld == 11 || idWorld == 12 || idWorld == 13)
			this.idAppli=2;
		else if (idWorld == 14 || idWorld == 15 || idWorld == 16 || idWorld == 17 || idWorld == 18)
			this.idAppli=5;
	}

	public final int getId() {
		return id;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final String getName() {
		return name;
	}
	
	public final void setRealName(String realName) {
		this.realName = realName;
	}
	
	/**
	 * Falls back to name when realName is empty; LevelDatabase stores this value in the realName
	 * column.
	 */
	public final String getDisplayName() {
		return realName.equalsIgnoreCase("") ? name : realName;
	}

	public final void setGoldScoreName(String goldScoreName) {
		this.goldScoreName = goldScoreName;
	}
	
	public final void setIdWorld(int idWorld) {
		this.idWorld = idWorld;
	}

	public final boolean isCompleted() {
		return completed;
	}
	public final void setSilver(int silver) {
		this.silver = silver;
	}

	public final int getBirds() {
		return birds;
	}
	public final void setGold(int gold) {
		this.gold = gold;
	}

	public final int getScore() {
		return score;
	}


	public final void setEagle(int eagle) {
		this.eagle = eagle;
	}

	public final int getIdWorld() {
		return idWorld;
	}

	public final void setGoldScore(int goldScore) {
		this.goldScore = goldScore;
	}

	public final int getSilver() {
		return silver;
	}

	public final void setIdAppli(int idAppli) {
		this.idAppli = idAppli;
	}

	public final int getGold() {
		return gold;
	}

	public final int getEagle() {
		return eagle;
	}
	
	/**
	 * With silver 1000 and gold 2000, a score of 0 gives nostar, 2500 gives star3, 1500 gives
	 * star2 and 800 gives star1; a gold of 0 gives nostar for any score.
	 */
	public final int getStarDrawable()
	{
		if (score==0 || gold==0)
			return R.drawable.nostar;
		else if (score>=gold)
			return R.drawable.star3;
		else if (score>=silver && score <gold)
			return R.drawable.star2;
		else if (score<silver)
			return R.drawable.star1;
		
		return R.drawable.nostar;
	}
	
	public final int getGoldScore() {
		return goldScore;
	}
	
	public final String getGoldScoreName() {
		return goldScoreName;
	}
	
	public final int getIdAppli() {
		return idAppli;
	}

	@Override
	public final String toString() {
		return "Level ID: "+id+" - RealName: "+realName+ " - Name: " + name + " - Score: " + score + " - Birds: " + birds + " - Completed: " + completed + " - IdWorld: " + idWorld + " - IdAppli: " + idAppli;
	}
	
}
