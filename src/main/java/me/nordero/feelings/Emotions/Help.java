/*
 * Handles the emotions command for players. With no arguments it prints a fixed, colour-coded help
 * page listing the emote commands. With the single argument reload it reloads the plugin
 * configuration and confirms using the configured prefix. The Main instance given to the
 * constructor supplies the configuration read on each call.
 */
package me.nordero.feelings.Emotions;

import me.nordero.feelings.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Help implements CommandExecutor {

	/**
	 * Held per instance so every call reads whatever configuration Main currently has, including
	 * values loaded by a reload.
	 */
	private Main plugin;

	public Help(Main instance)
	{
		plugin = instance;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Built on every call before any branch, so a reload is reflected the next time the
		// command runs; translateAlternateColorCodes turns & colour codes into section-sign codes.
		String prefix = ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("Emotions.Messages.prefix")));

		Player player = sender instanceof Player ? (Player) sender : null;

		// Matches on the label as typed rather than on cmd.getName(); a console sender skips the
		// whole block and reaches the final return.
		if(label.equalsIgnoreCase("emotions") && sender instanceof Player) {
			if(args.length == 0){
				player.sendMessage("§7>§8§m-------------------------------------§7<");
				player.sendMessage("§7  Emotions Help Page!");
				player.sendMessage("§b  /cmd <decs.> <text>");
				player.sendMessage("§7>§8§m-------------------------------------§7<");
				player.sendMessage("§8 - §b§l/§7Hug§8 - §bHug a player with so much love!");
				player.sendMessage("§8 - §b§l/§7Kiss§8 - §bKiss a player with passion!");
				player.sendMessage("§8 - §b§l/§7Lick§8 - §bLick a players nose!");
				player.sendMessage("§8 - §b§l/§7Slap§8 - §bSlap a players buttcheek with ANGER!");
				player.sendMessage("§8 - §b§l/§7Spit§8 - §bSpit at a player madly");
				player.sendMessage("§8 - §b§l/§7Swear§8 - §bSwear at a player agressivly");
				player.sendMessage("§8 - §b§l/§7Amazed§8 - §bBecome amazed at a player");
				player.sendMessage("§8 - §b§l/§7Tag§8 - §bTag a player when playing Tag!");
				player.sendMessage("§8 - §b§l/§7Dance§8 - §bDance with another player!");
				player.sendMessage("§8 - §b§l/§7Tickle§8 - §bMake another giggle!");
				player.sendMessage("§8 - §b§l/§7Greet§8 - §b Greet another player!");
				player.sendMessage("§7>§8§m-------------------------------------§7<");
				player.sendMessage("§7This plugin is still in development, please make sure to leave a comment on what we can do to improve!");
				player.sendMessage("§bCool down coming soon!");
				player.sendMessage("§7>§8§m-------------------------------------§7<");
			} else if (args.length == 1) {
				if(args[0].equalsIgnoreCase("reload"))
				{
					plugin.reloadConfig();
					player.sendMessage(prefix + "Config has been reloaded!");
					player.sendMessage(prefix + "May take a minute before it fully updates..");
				}
			}
		}
		// Every path through this method ends here with false.
		return false;
	}

}
