// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit.potion;

/** The potion effect types the plug-in gives. */
public enum PotionEffectType {
	BLINDNESS, CONFUSION, GLOWING, HEAL, HEALTH_BOOST, LEVITATION, LUCK, SPEED
}
