/*
 * Sets the world time to night by running the vanilla time command as the console, which carries
 * the authority instead of the sender.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandNight implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "night")) {
            return true;
        }

        // call command to set time on night
        CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "time set night");
        // Always true, so Bukkit never shows the usage text.
        return true;
    }
}
