/*
 * Clears the weather by having the server console run the weather command, but only after the
 * plugin's "sun" check passes for the sender.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandSun implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(CommandsUtils.getInstance().canUseCommand(sender, "sun")) {
            // The console sender runs it, so the sender's own permissions are not consulted here.
            CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "weather clear");
        }

        // Always true, so Bukkit never echoes the usage message, even when the check fails.
        return true;
    }

}
