/*
 * Carries one world's data for display: its id, an image as resource id or as string, a name, a
 * score, last-update text and a game number. Values come in only through the constructors, as the
 * class has no setters.
 */
package com.zennetix.app.model;

/**
 * Plain read-only world row (table_world). Fields not set by a constructor keep their defaults of 0 or "".
 */
public final class LevelRecord {
	private int idWorld=0;
	private int imageResource=0;
	private String imgString="";
	private String name="";
	private int score=0;
	private String lastUpdate="";
	private int game=0;
	
	/**
	 * imgString and imageResource are separate fields; nothing here derives one from the other.
	 */
	public LevelRecord(int idWorld, int imageResource, String imgString, String name,
			int score, String lastUpdate, int game) {
		super();
		this.idWorld = idWorld;
		this.imageResource = imageResource;
		this.name=name;
		this.score = score;
		this.imgString = imgString;
		this.lastUpdate = lastUpdate;
		this.game = game;
	}
	/**
	 * Leaves idWorld and imageResource at 0 and forces score to 0.
	 */
	public LevelRecord(String imgString, String name, String lastUpdate,
			int game) {
		super();
		this.imgString = imgString;
		this.name=name;
		this.score = 0;
		this.lastUpdate = lastUpdate;
		this.game = game;
	}
	public LevelRecord()
	{
		super();
	}

	public final int getIdWorld() {
		return idWorld;
	}
	public final int getImageResource() {
		return imageResource;
	}
	public final String getName() {
		return name;
	}
	public final int getScore() {
		return score;
	}
	public final String getLastUpdate() {
		return lastUpdate;
	}
	public final String getImgString() {
		return imgString;
	}

	public final int getGame() {
		return game;
	}

}
