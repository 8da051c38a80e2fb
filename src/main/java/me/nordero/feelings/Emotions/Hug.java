/*
 * Handles the hug command. A player must name an online target who is in the same world and no
 * more than 10 blocks away. When that holds, it broadcasts the configured hug message, plays smoke
 * at both players and starts a repeating task. Each tick the task circles three heart particles
 * around both players and heals or slightly hurts players near the sender, then cancels itself
 * after one full turn. The static plugin field set in the constructor supplies the config and owns
 * the task.
 */
package me.nordero.feelings.Emotions;

import me.nordero.feelings.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hug implements CommandExecutor, Listener {

  /**
   * Static, so every instance shares the Main passed to the most recent constructor call.
   */
  static Main plugin;

  public Hug(Main plugin) {
    Hug.plugin = plugin;
  }

  @SuppressWarnings("deprecation")
@Override
  public boolean
      onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Emotions.Messages.prefix"));

    Player player = sender instanceof Player ? (Player) sender : null;
    if (cmd.getName().equalsIgnoreCase("hug") && sender instanceof Player) {
      if (args.length == 0) {
        sender.sendMessage(prefix + "§7Please specify a player!");
      } else {
        final Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
          sender.sendMessage(prefix + "Could not find the player:§b " + args[0]);
          return false;

        } else {
          // Walks the sender's world only to find the target there; a target in another world
          // never matches, so nothing is sent or shown and the method still returns true.
          for (Player p : player.getWorld().getPlayers()) {
            if (!p.equals(target)) {
              continue;
            }
            double distance = player.getLocation().distance(p.getLocation());
            // Measured in blocks; a target exactly 10 blocks away still passes.
            if (distance > 10) {

              sender.sendMessage(prefix + "They are too far!");
              return false;
            }
            // Every & becomes a section sign, and {player} and {target} are replaced with the
            // sender's and the target's names.
            Bukkit.broadcastMessage(plugin.getConfig().getString("Emotions.Messages.prefix").replaceAll("&" , "§") +
                                    plugin.getConfig().getString("Emotions.Messages.hug").replaceAll("&" , "§").replace("{player}" , player.getName()).replace("{target}" , target.getName()));

            for (int i = 0; i < 20; i++) {
              p.getWorld().playEffect(p.getLocation(),
                                      org.bukkit.Effect.LARGE_SMOKE, 20);
            }

            for (int i = 0; i < 20; i++) {
              player.getWorld().playEffect(player.getLocation(),
                                           org.bukkit.Effect.LARGE_SMOKE, 20);

            }

            // A one-element array lets the anonymous Runnable read the task id, which is known
            // only after scheduling returns; the first run comes one tick later, after the slot
            // has been filled.
            final int[] taskId = new int[1];
            taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

              // Grows by 5 each run: runs 1 to 72 take it from 5 to 360 and draw, run 73 sees 360
              // and cancels, so the hearts last 72 ticks.
              int degree = 0;
              @Override
              public void run() {

                if(degree<360){
                  for(Entity nearbyEntities : player.getNearbyEntities(2, 2, 2)) {
                    if(nearbyEntities instanceof Player) {
                      // A player within 2 blocks of the sender who lacks HEAL gets it for 80 ticks
                      // at amplifier 1; one who already has it loses 0.1 health instead.
                      if(!((Player)nearbyEntities).hasPotionEffect(PotionEffectType.HEAL)) {
                        ((Player) nearbyEntities).addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 80, 1), true);
                      } else {
                        ((Player) nearbyEntities).setHealth(((Player) nearbyEntities).getHealth() - 0.1);
                      }
                    }
                  }
                  degree += 5;
                  double radian1 = Math.toRadians(degree);
                  // The three angles are 120 degrees apart; at degree 5 they are 5, 125 and 245
                  // degrees.
                  double radian2 = Math.toRadians(degree + 120);
                  double radian3 = Math.toRadians(degree + 240);
                  Location loc = player.getLocation();
                  // Places a point 2 blocks out and 1 up; at 5 degrees that is x +1.99, z +0.17.
                  // Each subtract undoes the add before it, so the next offset starts from the
                  // player's position again.
                  loc.add(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
                  player.getWorld().playEffect(loc, org.bukkit.Effect.HEART, 50);
                  loc.subtract(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
                  loc.add(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
                  player.getWorld().playEffect(loc, org.bukkit.Effect.HEART, 50);
                  loc.subtract(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
                  loc.add(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
                  player.getWorld().playEffect(loc, org.bukkit.Effect.HEART, 50);
                  loc.subtract(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);


                  // The same three points are drawn around the target, taking the target's
                  // position fresh each tick.
                  Location loct = target.getLocation();
                  loct.add(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
                  target.getWorld().playEffect(loct, org.bukkit.Effect.HEART, 50);
                  loct.subtract(Math.cos(radian1) * 2, 1, Math.sin(radian1) * 2);
                  loct.add(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
                  target.getWorld().playEffect(loct, org.bukkit.Effect.HEART, 50);
                  loct.subtract(Math.cos(radian2) * 2, 1, Math.sin(radian2) * 2);
                  loct.add(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
                  target.getWorld().playEffect(loct, org.bukkit.Effect.HEART, 50);
                  loct.subtract(Math.cos(radian3) * 2, 1, Math.sin(radian3) * 2);
                } else {
                  Bukkit.getScheduler().cancelTask(taskId[0]);
                }
              }

            } , 1L, 1L);
          }

        }

      }

      return true;
    }

    return false;
  }

}
