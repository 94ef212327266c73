package mc.linkatel.commandsUtils.Commands;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Freezes or unfreezes an online player by exact name. A frozen player cannot move.
 */
public class ConsoleCommandFreeze implements CommandExecutor, Listener {

    // Ids of the players who are frozen, so a frozen player stays frozen after rejoining
    private final Set<UUID> frozenPlayers = new HashSet<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A denial returns true so usage is not shown.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "freeze")) {
            return true;
        }

        // If sender doesn't give one player's name
        if (args.length != 1) {
            // Zero words, or a name typed with spaces and so split into several, both get this
            // message; returning true keeps the usage from being added.
            sender.sendMessage("§cTo use the command, type §o/freeze [player]");
            return true;
        }

        // Foreach players (Stop when player was found)
        for (Player target : Bukkit.getOnlinePlayers()) {
            // If name of player matches the name in argument, freeze or unfreeze the player
            if (args[0].equals(target.getName())) {
                // One command both freezes and unfreezes: a second /freeze on the same name undoes
                // the first.
                if (frozenPlayers.contains(target.getUniqueId())) {
                    // Already frozen: let the player move again
                    frozenPlayers.remove(target.getUniqueId());
                    sender.sendMessage("§a" + target.getName() + " is no longer frozen");
                } else {
                    // Freeze the player
                    frozenPlayers.add(target.getUniqueId());
                    sender.sendMessage("§c" + target.getName() + " is frozen");
                }
                // The name match is exact and case-sensitive and stops at the first match, so the
                // not-found message below is reached only when no online player matches.
                return true;
            }
        }

        // No online player with that name
        sender.sendMessage("§cThis player does not exist.");
        return true;
    }

    // For moves
    @EventHandler
    public void cancelMove(PlayerMoveEvent e) {
        // If player is frozen, cancel the move
        if (frozenPlayers.contains(e.getPlayer().getUniqueId())) {
            // Every move event of a frozen player is cancelled, whatever it changes.
            e.setCancelled(true);
        }
    }
}
