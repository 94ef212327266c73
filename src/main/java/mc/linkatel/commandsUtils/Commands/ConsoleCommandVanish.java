package mc.linkatel.commandsUtils.Commands;

import java.util.HashSet;
import java.util.Set;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Vanished players are invisible and hidden from every other player, also from those who join later.
 */
public class ConsoleCommandVanish implements CommandExecutor, Listener {

    // Players who are vanished
    private final Set<Player> vanishedPlayers = new HashSet<>();

    // hidePlayer and showPlayer take the plugin
    private final CommandsUtils plugin;

    /**
     * Bukkit keeps hides per plug-in, so a showPlayer with this plug-in undoes only a hide made
     * with it.
     */
    public ConsoleCommandVanish(CommandsUtils plugin) {
        this.plugin = plugin;
    }

    /**
     * One command toggles vanish. Each side changes both invisibility and what every other player
     * sees, so the two stay in step.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returns true after a denial so usage is not printed.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "vanish")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // If player is already vanished
            if (vanishedPlayers.contains(player)) {
                // Remove player from list of vanished players
                vanishedPlayers.remove(player);
                // Make the player visible and show them to every other player
                player.setInvisible(false);
                for (Player other : Bukkit.getOnlinePlayers()) {
                    // Skips the player who ran the command, compared by reference.
                    if (other != player) other.showPlayer(plugin, player);
                }
                // Send message
                player.sendMessage("§cVanish off");
            } else {
                // Add player on list of vanished players
                vanishedPlayers.add(player);
                // Make the player invisible and hide them from every other player
                player.setInvisible(true);
                // Covers only players online now; players who join later are hidden by
                // hideVanished.
                for (Player other : Bukkit.getOnlinePlayers()) {
                    if (other != player) other.hidePlayer(plugin, player);
                }
                // Send message
                player.sendMessage("§aVanish on");
            }
        } else sender.sendMessage("§cCommand only for players!");
        return true;
    }

    // For players who join
    @EventHandler
    public void hideVanished(PlayerJoinEvent e) {
        // The player who joins does not see the vanished players
        for (Player vanished : vanishedPlayers) {
            // Runs on each join, so a vanished player stays hidden from newcomers whatever order
            // they arrive in.
            e.getPlayer().hidePlayer(plugin, vanished);
        }
    }
}
