package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles whether flight is allowed. Creative mode is rejected.
 */
public class ConsoleCommandFly implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandsUtils.getInstance().canUseCommand(sender, "fly")) {
            return true;
        }
        
        // If command sender is a player
        if (sender instanceof Player player) {
            // If player is in creative we immediately return
            if(player.getGameMode() == GameMode.CREATIVE) return false;

            // If player isn't in flight we enable flight
            // If he is in flight we disable it
            if (!player.getAllowFlight()) player.setAllowFlight(true);
            else {
                // Flying is stopped before flight is disallowed.
                player.setFlying(false);
                player.setAllowFlight(false);
            }
        }

        return true;
    }
}
