/*
 * Switches the weather to rain by running the vanilla weather command as the console, whoever sent
 * it.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandRain implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "rain")) {
            return true;
        }

        // call command to set weather on rain
        CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "weather rain");

        // Any sender that passes canUseCommand gets true here, console included.
        return true;
    }
}
