/*
 * Refills the food bar of the player who runs it; other senders get no effect.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConsoleCommandFeed implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The config key checked is feed, the same name this executor is registered under.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "feed")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // Set food level to 20 (max)
            player.setFoodLevel(20);
        }

        // A console sender reaches this with nothing changed and no message.
        return true;
    }
}
