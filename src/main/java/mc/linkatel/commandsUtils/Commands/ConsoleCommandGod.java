package mc.linkatel.commandsUtils.Commands;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * God mode state lives in a static set of player ids. It is lost on reload, which is why
 * onEnable clears the player flags.
 */
public class ConsoleCommandGod implements CommandExecutor, Listener {
    /**
     * Holds player ids, so a player who quits and rejoins is still in godmode.
     */
    private static final Set<UUID> godPlayers = new HashSet<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returns true after a denial so usage is not printed.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "god")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // If player is already in godmode
            if (godPlayers.contains(player.getUniqueId())) {
                // Remove player in list of godmode
                godPlayers.remove(player.getUniqueId());
                // Disable invulnerability and flight
                player.setInvulnerable(false);
                // Flying is cleared before flight is disallowed.
                player.setFlying(false);
                player.setAllowFlight(false);
                // Send message
                player.sendMessage("§cGodmode off");
            } else {
                // Add player on list of godmode
                godPlayers.add(player.getUniqueId());
                // Enable all options to survive and move everywhere
                player.setInvulnerable(true);
                player.setAllowFlight(true);
                // Send message
                player.sendMessage("§aGodmode on");
            }
        } else sender.sendMessage("§cCommand only for players!");
        return true;
    }

    // For eat
    @EventHandler
    public void cancelFood(FoodLevelChangeEvent e) {
        // If entity whose food level changes is a player
        if (e.getEntity() instanceof Player player) {
            // If player is in godmode, keep their food level full
            if (godPlayers.contains(player.getUniqueId())) {
                // Cancelling the event stops hunger loss, and setting food to 20 refills players
                // already below the maximum.
                e.setCancelled(true);
                player.setFoodLevel(20);
            }
        }
    }
}
