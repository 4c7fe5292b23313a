package com.zennetix.app.model;

/**
 * Simple holder. The name and id default to "", and active defaults to false until set.
 */
public final class PlayerInfo {
	private String playerName="";
	private String playerId="";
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
	public final String getPlayerId() {
		return playerId;
	}
	public final void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
	public final boolean isActive() {
		return active;
	}
}
