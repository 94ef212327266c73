package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens another online player's inventory by exact name.
 */
public class ConsoleCommandSeeInventory implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A denial returns true so usage is not shown.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "invsee")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // If player doesn't give a player's name
            if (args.length != 1) player.sendMessage("§cTo use the command, type §o/invsee [player]");
            else {
                // Name matching is case-sensitive. Offline players count as not found.
                boolean found = false;
                // Foreach players (Stop foreach when player was found)
                for (Player target : Bukkit.getOnlinePlayers()) {
                    // If name of player matches the name in argument, open inventory of the player
                    if (args[0].equals(target.getName())) {
                        player.openInventory(target.getInventory());
                        found = true;
                        break;
                    }
                }
                // No online player with that name
                if (!found) player.sendMessage("§cThis player does not exist.");
            }
        }

        return true;
    }
}
