// Stand-in for the game server's API (org.bukkit), not the server: only the members the plug-in calls.
package org.bukkit.plugin;

/** The plug-in only fetches the server's plugin manager; it calls nothing on it. */
public class PluginManager {
}
