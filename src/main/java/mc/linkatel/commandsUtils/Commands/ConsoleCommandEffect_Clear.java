/*
 * Clears every potion effect from the player who runs it by sending the vanilla effect clear
 * command with that player's name as the console, so the player needs no vanilla permission.
 */
package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConsoleCommandEffect_Clear implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "efclear")) {
            return true;
        }

        // If command sender is a player (not the console)
        if (sender instanceof Player player) {
            // Get the player name
            String playername = player.getName();

            // Use command effect clear
            CommandsUtils.getInstance().getServer().dispatchCommand(Bukkit.getConsoleSender(), "effect clear " + playername);
        }

        // Console and other non-player senders reach this line with nothing done, yet true is
        // still returned so no usage text appears.
        return true;
    }
}
