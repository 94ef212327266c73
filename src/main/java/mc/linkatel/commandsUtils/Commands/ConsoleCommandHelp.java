/*
 * Sends the sender, console included, one block per command from the list CommandsUtils builds at
 * enable time, with usage, description and a readable permission label.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandInfos;
import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConsoleCommandHelp implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "helputils")) {
            return true;
        }

        // Send commands to command sender
        sender.sendMessage("§6--- Commands ---");
        // Commands disabled in config are listed too, because the list is built from every
        // plugin.yml entry.
        for (CommandInfos infos : CommandsUtils.getInstance().getCommands())
            sender.sendMessage(String.format("§6Command : §e%s \n§6Description :  §e%s \n§6Permission : §e%s \n ",
                    infos.usage(),
                    infos.description(),
                    getPermissionName(infos.permission())));
        return true;
    }

    /**
     * Maps all to Everybody and op to Admin; any other node is shown unchanged.
     */
    private String getPermissionName(String permission) {
        return switch (permission) {
            case "all" -> "Everybody";
            case "op" -> "Admin";
            default -> permission;
        };
    }
}
