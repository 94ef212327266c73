/*
 * Sets the world time to day by running the vanilla time command as the console, so the sender's
 * own vanilla permissions don't matter.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandDay implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true after a refused check stops Bukkit from also printing the usage line,
        // since canUseCommand already told the sender why.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "day")) {
            return true;
        }

        // call command to set time on day
        CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "time set day");

        return true;
    }
}
