/*
 * Sets thunderstorm weather by having the server console run the weather command, but only after
 * the plugin's "storm" check passes for the sender.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandStorm implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(CommandsUtils.getInstance().canUseCommand(sender, "storm")) {
            // Dispatched as the console, so the command runs with console rights rather than the
            // sender's.
            CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "weather thunder");
        }

        // Returning true even on refusal keeps Bukkit from printing usage text.
        return true;
    }

}
