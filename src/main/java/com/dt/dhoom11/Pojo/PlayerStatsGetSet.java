package com.dt.dhoom11.Pojo;

/**
 * Placeholder row type for a player's stats list. PLayerDetailsActivity declares a list of it but
 * never fills or reads it, so the class has no members.
 */
public class PlayerStatsGetSet {
}
