package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Only "/cu rl" does anything. Every other argument form prints usage.
 */
public class ConsoleCommandCU implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "cu")) {
            return true;
        }

        //Check if the command is the reload command
        if (args.length == 1 && args[0].equalsIgnoreCase("rl")) {
            //Reload the plugin configuration
            CommandsUtils.getInstance().reloadConfig();
            //Display message in console
            CommandsUtils.getInstance().getLogger().info("Configuration reloaded!");
            // Reloaded values take effect on the next canUseCommand call. Registration and the
            // help list stay as they were loaded at enable.
            sender.sendMessage("§aConfiguration reloaded!");
            return true;
        }

        //Display message into chat
        sender.sendMessage("§cUsage: /cu rl");
        return true;
    }
}
