/*
 * Restores the running player to full health; non-player senders are ignored without a message.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConsoleCommandHeal implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A refused sender already got a message from canUseCommand, so returning true keeps
        // Bukkit from adding the usage line.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "heal")) {
            return true;
        }

        // If command sender is player
        if (sender instanceof Player player) {
            // Give all life
            player.setHealth(player.getMaxHealth());
        }

        return true;
    }
}
