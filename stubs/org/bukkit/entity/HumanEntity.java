// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends CommandSender {

    UUID getUniqueId();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void setFoodLevel(int value);

    void setHealth(double health);

    double getMaxHealth();

    void setInvulnerable(boolean flag);

    void setInvisible(boolean invisible);
}
