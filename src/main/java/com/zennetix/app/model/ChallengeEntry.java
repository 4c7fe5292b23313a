/*
 * Carries one challenge row between ChallengeDatabase and the rest of the app: a level's two
 * names, a user with birds text and score, a local score and local birds text, the world id and
 * name, and an integer diff. Values go in through the constructors and a few setters and come out
 * through getters; levelName, user, birds and score have no setters and stay as first built.
 */
package com.zennetix.app.model;

/**
 * One challenge row: a level's best score (user, the player who holds it) against the local score.
 */
public final class ChallengeEntry {
	private String levelName="";
	private String realName="";
	private String user="";
	private String birds="";
	private int score=0;
	private int localScore=0;
	private int idWorld=0;
	private int diff=0;
	private String worldName="";
	private String localBirds="";
	public ChallengeEntry(String levelName, String realName, String user,
			String birds, int score, int idWorld, int localScore, int diff, String worldName, String localBirds) {
		super();
		this.levelName = levelName;
		this.realName = realName;
		this.user = user;
		this.birds = birds;
		this.score = score;
		this.localScore = localScore;
		this.idWorld = idWorld;
		this.diff = diff;
		this.worldName = worldName;
		this.localBirds = localBirds;
	}
	/**
	 * Leaves realName, worldName and localBirds at "" and localScore, idWorld and diff at 0 until
	 * the setters fill them; the "" defaults still meet the NOT NULL text columns if the entry is
	 * stored unchanged.
	 */
	public ChallengeEntry(String levelName, String user,
			String birds, int score) {
		super();
		this.levelName = levelName;
		this.user = user;
		this.birds = birds;
		this.score = score;
	}
	public final String getWorldName() {
		return worldName;
	}
	public final void setLocalScore(int localScore) {
		this.localScore = localScore;
	}
	public final void setWorldName(String worldName) {
		this.worldName = worldName;
	}
	public final String getLevelName() {
		return levelName;
	}
	public final void setIdWorld(int idWorld) {
		this.idWorld = idWorld;
	}
	public final void setRealName(String realName) {
		this.realName = realName;
	}
	
	public final String getRealName() {
		return realName;
	}
	public final void setDiff(int diff) {
		this.diff = diff;
	}
	public final void setLocalBirds(String localBirds) {
		this.localBirds = localBirds;
	}
	public final String getUser() {
		return user;
	}
	public final String getBirds() {
		return birds;
	}
	public final int getScore() {
		return score;
	}
	
	
	public final int getLocalScore() {
		return localScore;
	}
	public final int getIdWorld() {
		return idWorld;
	}
	public final int getDiff() {
		return diff;
	}
	public final String getLocalBirds() {
		return localBirds;
	}
	/**
	 * Leaves localBirds out of the text.
	 */
	public final String toString()
	{
		return "levelName="+levelName+"  realName="+realName+"  user="+user+"  birds="+birds+"  score="+score+"  localScore="+localScore+"  idWorld= "+idWorld+"  diff="+diff+"  worldName="+worldName;
	}
	
	
}
