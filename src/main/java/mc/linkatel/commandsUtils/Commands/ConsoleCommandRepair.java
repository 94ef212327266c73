package mc.linkatel.commandsUtils.Commands;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

/**
 * Takes all damage off the item in the player's main hand.
 */
public class ConsoleCommandRepair implements CommandExecutor {

    /**
     * Works on the main hand only; the console, which has no hand, gets the players-only message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A denial returns true so usage is not shown.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "repair")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // Get the item in main hand
            ItemStack item = player.getInventory().getItemInMainHand();
            // An empty hand has no meta, and only a Damageable meta with damage can be repaired
            if (item.getItemMeta() instanceof Damageable meta && meta.hasDamage()) {
                // Remove all damage and set the meta back on the item
                meta.setDamage(0);
                // getItemMeta gives a copy; without setting it back, the item keeps its damage.
                item.setItemMeta(meta);
                // Send message
                player.sendMessage("§aItem repaired");
            } else player.sendMessage("§cThis item has no damage to repair");
        } else sender.sendMessage("§cCommand only for players!");
        // Always true, also after a refusal, so the usage is never added to these messages.
        return true;
    }
}
