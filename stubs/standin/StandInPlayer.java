// Stand-in for a player on a Minecraft server (not a real one): keeps its state and prints what it receives.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class StandInPlayer implements Player, PlayerInventory {

    private final String name;
    public boolean op;
    public final Set<String> nodes = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public double health = 20;
    public int food = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    public boolean flying;
    public boolean invulnerable;
    public boolean invisible;
    // The players this one does not see
    public final Set<Player> hidden = new HashSet<>();
    public ItemStack hand = new ItemStack("AIR", 0);
    public Inventory opened;

    public StandInPlayer(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " <- " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    // Operators hold every node, as for a node that no plug-in declares
    @Override
    public boolean hasPermission(String node) {
        return op || nodes.contains(node);
    }

    @Override
    public String getName() {
        return name;
    }

    // The same name gives the same id, as on a server in offline mode
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        opened = inventory;
        System.out.println(name + " opens the inventory of " + ((Player) inventory).getName());
        return null;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public void setHealth(double value) {
        health = value;
    }

    @Override
    public double getMaxHealth() {
        return 20;
    }

    @Override
    public void setInvulnerable(boolean flag) {
        invulnerable = flag;
    }

    @Override
    public void setInvisible(boolean flag) {
        invisible = flag;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void setFlying(boolean value) {
        flying = value;
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        sendMessage("title " + title + ", subtitle " + subtitle);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player);
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    @Override
    public ItemStack getItemInMainHand() {
        return hand;
    }

    @Override
    public String toString() {
        return name + ": health " + health + ", food " + food + ", " + gameMode + ", may fly " + allowFlight
                + ", flying " + flying + ", invulnerable " + invulnerable + ", invisible " + invisible
                + ", holding " + hand;
    }
}
