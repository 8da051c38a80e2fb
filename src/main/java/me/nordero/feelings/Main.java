/*
 * Plugin entry point. On enable it fills the config with its default values, binds each emotion
 * command name to a handler constructed with this plugin, and logs a startup banner. On disable it
 * logs a matching banner.
 */
package me.nordero.feelings;

import me.nordero.feelings.Emotions.Amazed;
import me.nordero.feelings.Emotions.Dance;
import me.nordero.feelings.Emotions.Greet;
import me.nordero.feelings.Emotions.Help;
import me.nordero.feelings.Emotions.Hug;
import me.nordero.feelings.Emotions.Kiss;
import me.nordero.feelings.Emotions.Lick;
import me.nordero.feelings.Emotions.Slap;
import me.nordero.feelings.Emotions.Spit;
import me.nordero.feelings.Emotions.Swear;
import me.nordero.feelings.Emotions.Tag;
import me.nordero.feelings.Emotions.Tickle;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Evaluated when the plugin object is constructed, before onEnable runs.
	 */
	PluginManager pm = Bukkit.getServer().getPluginManager();

	public void onEnable() {
		// Copies the defaults from the jar's config.yml into the loaded config and writes the
		// file, so keys such as Emotions.Messages.prefix exist for the handlers to read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Each constructor stores this plugin in its class's static field. These instances are not
		// kept, and the registrations below build new ones.
		new Hug(this);
		new Kiss(this);
		new Lick(this);
		new Slap(this);
		new Swear(this);
		new Tag(this);
		new Amazed(this);
		new Spit(this);
		new Dance(this);
		new Tickle(this);
		new Greet(this);
		// getCommand returns null for a name not declared in plugin.yml, so every name here must
		// appear there. Each command gets its own handler object.
		getCommand("hug").setExecutor(new Hug(this));
		getCommand("kiss").setExecutor(new Kiss(this));
		getCommand("lick").setExecutor(new Lick(this));
		getCommand("slap").setExecutor(new Slap(this));
		getCommand("swear").setExecutor(new Swear(this));
		getCommand("tag").setExecutor(new Tag(this));
		getCommand("amazed").setExecutor(new Amazed(this));
		getCommand("spit").setExecutor(new Spit(this));
		// Emotions is the only command whose name differs from its handler class.
		getCommand("emotions").setExecutor(new Help(this));
		getCommand("dance").setExecutor(new Dance(this));
		getCommand("tickle").setExecutor(new Tickle(this));
		getCommand("greet").setExecutor(new Greet(this));
		// The banner lines are fixed strings, not computed from any state, and are logged one by
		// one at info level.
		Bukkit.getServer().getLogger().info("##############    Emotions Core    ##############");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##   Emotions Core Plugin Enabled (#001)       ##");
		Bukkit.getServer().getLogger().info("##   0 errors detected on initial startup...   ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##   Emotions Core created and maintained by   ##");
		Bukkit.getServer().getLogger().info("##              Quilmer                        ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("## [ Enabling 'Emotions' Features & Settings ] ##");
		Bukkit.getServer().getLogger().info("##            Successfully Enabled!            ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##############    Emotions Core    ##############");
	}

	/**
	 * Logs a banner like the startup one and does nothing else.
	 */
	public void onDisable() {
		Bukkit.getServer().getLogger().info("##############    Emotions Core    ##############");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##   Emotions Core Plugin Disabled (#001)      ##");
		Bukkit.getServer().getLogger().info("##   0 errors detected on initial shutdown...  ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##   Emotions Core created and maintained by   ##");
		Bukkit.getServer().getLogger().info("##              Quilmer                        ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("## [ Enabling 'Emotions' Features & Settings ] ##");
		Bukkit.getServer().getLogger().info("##            Successfully Disabled!           ##");
		Bukkit.getServer().getLogger().info("##                                             ##");
		Bukkit.getServer().getLogger().info("##############    Emotions Core    ##############");
	}

}
