/*
 * Reloads the whole server by sending the vanilla reload command with its confirm argument as the
 * console, then logs a line.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandRL implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "rl")) {
            return true;
        }

        // Execute command
        CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "reload confirm");
        // Log message in console
        CommandsUtils.getInstance().getLogger().info("Reload complete");
        // The log line is written after dispatchCommand returns; nothing checks whether the reload
        // succeeded.
        return true;
    }
}
