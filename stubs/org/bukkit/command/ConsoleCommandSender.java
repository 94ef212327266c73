// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
