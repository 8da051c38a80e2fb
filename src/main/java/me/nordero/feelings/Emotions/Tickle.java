package me.nordero.feelings.Emotions;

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

public class Tickle implements CommandExecutor, Listener {

	static Main plugin;
	public Tickle(Main plugin) {
		Tickle.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, final String[] args) {
		//Formats color of prefix
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Emotions.Messages.prefix"));
		final Player player = sender instanceof Player ? (Player) sender : null;

		//tickle - Tickle a player
		if(cmd.getName().equalsIgnoreCase("tickle") && sender instanceof Player){

			//tickle without a player
			if(args.length == 0){
				sender.sendMessage(prefix + "§7Please specify a player!");

			} //tickle <player>
			else{
				final Player target = Bukkit.getPlayer(args[0]);

				//Checks if the player is online/exists
				if(target != null){

					//Loop through players in the world to find the target and check its distance from player
					for(final Player p : player.getWorld().getPlayers()){
						if(!p.equals(target)){
							continue;
						}

						//If the player is too far the emote will fail
						double distance = player.getLocation().distance(p.getLocation());
						if(distance > 10){
							sender.sendMessage(prefix + "They are too far!");
							return false;
						} else{
							//Success!! Someone was tickled!
							
							//Broadcast the message to the server
							Bukkit.broadcastMessage(plugin.getConfig().getString("Emotions.Messages.prefix").replaceAll("&", "§")
									+ plugin.getConfig().getString("Emotions.Messages.tickle")
									.replaceAll("&", "§").replace("{player}", player.getName()).replace("{target}", target.getName()));
							
							//Smoke effect at the looped player
							for(int i = 0; i < 20; i++){
								p.getWorld().playEffect(p.getLocation(), Effect.LARGE_SMOKE, 20);
							}
							//Smoke effect at the player
							for(int i = 0; i < 20; i++){
								player.getWorld().playEffect(player.getLocation(), Effect.LARGE_SMOKE, 20);
							}
							
							//Scheduler for the footstep swirl effect
							final int[] taskId = new int[1];
							taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
								int degree = 0;
								@Override
								public void run() {
									if(degree < 360){
										//Nearby players get speed II, or lose a little health if they already have speed
										for(Entity nearbyEntities : player.getNearbyEntities(2.0, 2.0, 2.0)){
											if(nearbyEntities instanceof Player){
												if(!((Player) nearbyEntities).hasPotionEffect(PotionEffectType.SPEED)){
													((Player) nearbyEntities).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 1), true);
												} else{
													((Player) nearbyEntities).setHealth((((Player) nearbyEntities).getHealth() - 0.1));
												}
											}
										}

										degree += 5;

										double radian1 = Math.toRadians(degree);
										double radian2 = Math.toRadians(degree+120);
										double radian3 = Math.toRadians(degree+240);
										Location loc = player.getLocation();
										loc.add(Math.cos(radian1)*2, 1, Math.sin(radian1)*2);
										player.getWorld().playEffect(loc, Effect.FOOTSTEP, 50);
										loc.subtract(Math.cos(radian1)*2, 1, Math.sin(radian1)*2);
										loc.add(Math.cos(radian2)*2, 1, Math.sin(radian2)*2);
										player.getWorld().playEffect(loc, Effect.FOOTSTEP, 50);
										loc.subtract(Math.cos(radian2)*2, 1, Math.sin(radian2)*2);
										loc.add(Math.cos(radian3)*2, 1, Math.sin(radian3)*2);
										player.getWorld().playEffect(loc, Effect.FOOTSTEP, 50);
										loc.subtract(Math.cos(radian3)*2, 1, Math.sin(radian3)*2);

										Location loct = target.getLocation();
										loct.add(Math.cos(radian1)*2, 1, Math.sin(radian1)*2);
										target.getWorld().playEffect(loct, Effect.FOOTSTEP, 50);
										loct.subtract(Math.cos(radian1)*2, 1, Math.sin(radian1)*2);
										loct.add(Math.cos(radian2)*2, 1, Math.sin(radian2)*2);
										target.getWorld().playEffect(loct, Effect.FOOTSTEP, 50);
										loct.subtract(Math.cos(radian2)*2, 1, Math.sin(radian2)*2);
										loct.add(Math.cos(radian3)*2, 1, Math.sin(radian3)*2);
										target.getWorld().playEffect(loct, Effect.FOOTSTEP, 50);
										loct.subtract(Math.cos(radian3)*2, 1, Math.sin(radian3)*2);
									} else{
										Bukkit.getScheduler().cancelTask(taskId[0]);
									}
								}
							}, 1, 1);
						}
					}
					//The player was not online/does not exist
				} else{
					sender.sendMessage(prefix + "Could not find the player:§b " + args[0]);
				}
			}
		}
		return true;
	}
}
