// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit;

/** The particle effects the plug-in plays. */
public enum Effect {
	CLOUD, COLOURED_DUST, EXPLOSION_HUGE, EXPLOSION_LARGE, FOOTSTEP, GHAST_SHOOT, HAPPY_VILLAGER, HEART,
	INSTANT_SPELL, LARGE_SMOKE, LAVADRIP, PORTAL, SMALL_SMOKE, SNOWBALL_BREAK, WATERDRIP
}
