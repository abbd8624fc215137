/*
 * Read-only holder for one player entry, filled by Gson. Each @SerializedName ties a field to the
 * JSON key with the same text. Only getters are exposed, so values arrive through reflection and
 * nothing here changes them afterwards.
 */
package com.dt.dhoom11.Pojo;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * When a key is missing from the JSON, the field keeps its Java default: captain and
	 * vicecaptain read 0, the float shares 0.0 and isSelected false. Callers cannot tell these
	 * apart from an explicit zero or false.
	 */
	@SerializedName("captain")
	private int captain;

	@SerializedName("captainSelected")
	private float captainSelected;

	@SerializedName("credit")
	private int credit;

	@SerializedName("id")
	private String id;

	@SerializedName("image")
	private String image;

	@SerializedName("image1")
	private String image1;

	@SerializedName("isSelected")
	private boolean isSelected;

	@SerializedName("name")
	private String name;

	@SerializedName("playerid")
	private String playerid;

	@SerializedName("playingstatus")
	private int playingstatus;

	public int getPlayingstatus() {
		return playingstatus;
	}

	public float getTotalSelected() {
		return totalSelected;
	}

	public int getVicecaptain() {
		return vicecaptain;
	}

	public float getVicecaptainSelected() {
		return vicecaptainSelected;
	}

	/**
	 * points is text while totalpoints is an int. They come from separate JSON keys, and nothing
	 * here converts or compares them.
	 */
	@SerializedName("points")
	private String points;

	@SerializedName("role")
	private String role;

	@SerializedName("team")
	private String team;

	@SerializedName("totalSelected")
	private float totalSelected;

	@SerializedName("totalpoints")
	private int totalpoints;

	@SerializedName("vicecaptain")
	private int vicecaptain;

	@SerializedName("vicecaptainSelected")
	private float vicecaptainSelected;

	public int getTotalpoints(){
		return totalpoints;
	}

	public String getImage(){
		return image;
	}

	public String getRole(){
		return role;
	}

	public String getTeam(){
		return team;
	}

	public int getCaptain(){
		return captain;
	}

	public String getImage1(){
		return image1;
	}

	public String getPoints(){
		return points;
	}

	public String getName(){
		return name;
	}

	public boolean isIsSelected(){
		return isSelected;
	}

	public String getId(){
		return id;
	}

	public float getCaptainSelected(){
		return captainSelected;
	}

	public int getCredit(){
		return credit;
	}

	public String getPlayerid(){
		return playerid;
	}

}
