// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.entity.Player;

/** The server's one world; its players in the order they joined. */
public class World {
	private final List<Player> players = new ArrayList<Player>();

	public List<Player> getPlayers() {
		return players;
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print(String.format(Locale.ROOT, "effect %s %.2f %.2f %.2f", effect, location.getX(),
				location.getY(), location.getZ()));
	}
}
