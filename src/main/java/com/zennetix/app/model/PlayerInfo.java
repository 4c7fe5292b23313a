package com.zennetix.app.model;

/**
 * Simple holder. The name and password default to "", and active defaults to false until set.
 */
public final class PlayerInfo {
	private String playerName="";
	private String password="";
	private boolean active=false;
	
	public final String getPlayerName() {
		return playerName;
	}
	public final void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public final void setActive(boolean active) {
		this.active = active;
	}
	public final String getPassword() {
		return password;
	}
	public final void setPassword(String password) {
		this.password = password;
	}
	public final boolean isActive() {
		return active;
	}
}
