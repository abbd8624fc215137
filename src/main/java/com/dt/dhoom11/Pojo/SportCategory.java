/*
 * Receives a sport category from JSON through Gson, mapping snake_case keys onto private fields
 * that are read only through getters. The player_positions array is deserialized into
 * PlayerPositionsItem objects, and if that key is absent getPlayerPositions returns null rather
 * than an empty list.
 */
package com.dt.dhoom11.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportCategory {

	@SerializedName("category")
	private String category;

	@SerializedName("icon")
	private String icon;

	@SerializedName("min_players_per_team")
	private int minPlayersPerTeam;

	@SerializedName("name")
	private String name;

	@SerializedName("max_credits")
	private int maxCredits;

	@SerializedName("max_players")
	private int maxPlayers;

	@SerializedName("id")
	private int id;

	@SerializedName("player_positions")
	private List<PlayerPositionsItem> playerPositions;

	public List<PlayerPositionsItem> getPlayerPositions(){
		return playerPositions;
	}

	public int getMinPlayersPerTeam(){
		return minPlayersPerTeam;
	}

	public String getName(){
		return name;
	}

	public int getMaxCredits(){
		return maxCredits;
	}

	public String getIcon(){
		return icon;
	}

	public int getId(){
		return id;
	}

	public int getMaxPlayers(){
		return maxPlayers;
	}

	public String getCategory(){
		return category;
	}
}
