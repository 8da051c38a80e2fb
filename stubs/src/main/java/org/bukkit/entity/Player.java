// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private double health = 20;
	/** The player's potion effects, with the ticks each has left. */
	private final Map<PotionEffectType, Integer> effects = new EnumMap<PotionEffectType, Integer>(PotionEffectType.class);

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		Bukkit.getServer().print(String.format(Locale.ROOT, "health %s %.1f", name, health));
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && hasPotionEffect(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect.getDuration());
		Bukkit.getServer().print("potion " + name + " " + effect.getType());
		return true;
	}

	/** One server tick: each potion effect runs down, and ends when its time is out. */
	public void tick() {
		effects.replaceAll((type, left) -> left - 1);
		effects.values().removeIf(left -> left <= 0);
	}
}
