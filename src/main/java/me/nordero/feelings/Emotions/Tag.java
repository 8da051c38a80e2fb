/*
 * Runs the tag emote, in which one player names another. If the target is in the sender's world
 * within 10 blocks, a configured message is broadcast and large smoke plays at both. A repeating
 * task then circles three happy-villager effects around each for 72 ticks. Players near the sender
 * are levitated, or lose a little health if already levitating. The handler checks its inputs
 * before scheduling, and the task cancels itself when done.
 */
package me.nordero.feelings.Emotions;

import java.util.List;

import me.nordero.feelings.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class Tag implements CommandExecutor, Listener {

	/**
	 * This is a static field written by the constructor, so every Tag shares the plugin given to
	 * the latest one.
	 */
	static Main plugin;

	public Tag(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args) {
		/* Configuration Access */
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Emotions.Messages.prefix"));

		// player is null only for non-player senders, and such senders never get past the check
		// below.
		final Player player = sender instanceof Player ? (Player) sender : null;

		if ((cmd.getName().equalsIgnoreCase("tag") && sender instanceof Player)) {

			if (args.length == 0) {
				sender.sendMessage(prefix + "§7Please specify a player!");
			} else {
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {

					sender.sendMessage(prefix + "Could not find the player:§b " + args[0]);
				} else {
					// Only the target can pass this filter, and only when it shares the sender's
					// world. A target elsewhere produces no effects and no reply.
					for (Player p : player.getWorld().getPlayers()) {
						if (!p.equals(target)) {
							continue;
						}
						double distance = player.getLocation().distance(p.getLocation());
						if (distance > 10) {
							sender.sendMessage(prefix + "They are too far!");
							// This false return causes Bukkit to append the command's usage
							// message.
							return false;
						}

						// The configured tag text is coloured by replacing & with § and filled
						// with the sender's and target's names before being sent to all players.
						Bukkit.broadcastMessage(plugin.getConfig().getString("Emotions.Messages.prefix").replaceAll("&", "§") + plugin.getConfig().getString("Emotions.Messages.tag").replaceAll("&", "§").replace("{player}", player.getName()).replace("{target}", target.getName()));

						for (int i = 0; i < 20; i++) {
							p.getWorld().playEffect(p.getLocation(), Effect.LARGE_SMOKE, 20);

						}
						for (int i = 0; i < 20; i++) {

							player.getWorld().playEffect(player.getLocation(), Effect.LARGE_SMOKE, 20);

						}

						BukkitScheduler scheduler = Bukkit.getScheduler();
						// The id is stored in an array element because the Runnable is built
						// before scheduleSyncRepeatingTask returns it, and captured locals must
						// stay final.
						final int[] taskId = new int[1];
						taskId[0] = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {
							int degree = 0;

							@Override
							public void run() {
								// Running every tick from 1 tick after scheduling, this draws 72
								// frames at degrees 5 to 360, then cancels on the following tick.
								if (degree < 360) {

									List<Entity> players = player.getNearbyEntities(2, 2, 2);
									for (Entity e : players) {
										if (e instanceof Player) {
											// A nearby player without levitation gets 80 ticks of
											// it at amplifier 1. If they still have it on a later
											// tick within 2 blocks of the sender, 0.1 health is
											// taken instead.
											if (!((Player) e).hasPotionEffect(PotionEffectType.LEVITATION)) {
												((Player) e).addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 80, 1), true);
											} else {
												((Player) e).setHealth(((Player) e).getHealth() - 0.1);
											}
										}

									}
									degree += 5;
									// The three angles are spaced 120 degrees apart on a radius-2
									// circle 1 block up. At degree 270 they fall near (0, -2),
									// (1.73, 1) and (-1.73, 1).
									double radian1 = Math.toRadians(degree);
									double radian2 = Math.toRadians(degree + 120);
									double radian3 = Math.toRadians(degree + 240);
									Location loc = player.getLocation();
									// Each point is reached by adding its offset and left by
									// subtracting the same offset, so the three points share one
									// base.
									loc.add(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
									player.getWorld().playEffect(loc, Effect.HAPPY_VILLAGER, 50);
									loc.subtract(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
									loc.add(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
									player.getWorld().playEffect(loc, Effect.HAPPY_VILLAGER, 50);
									loc.subtract(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
									loc.add(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
									player.getWorld().playEffect(loc, Effect.HAPPY_VILLAGER, 50);
									loc.subtract(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
									// The same ring is drawn around the target, using its position
									// at this tick.
									Location loct = target.getLocation();
									loct.add(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
									target.getWorld().playEffect(loct, Effect.HAPPY_VILLAGER, 50);
									loct.subtract(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
									loct.add(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
									target.getWorld().playEffect(loct, Effect.HAPPY_VILLAGER, 50);
									loct.subtract(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
									loct.add(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
									target.getWorld().playEffect(loct, Effect.HAPPY_VILLAGER, 50);
									loct.subtract(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
								} else {
									scheduler.cancelTask(taskId[0]);
								}
							}
						}, 1L, 1L);

					}
				}

			}

		}

		return true;
	}

}
