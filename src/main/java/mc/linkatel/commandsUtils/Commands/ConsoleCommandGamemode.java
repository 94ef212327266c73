package mc.linkatel.commandsUtils.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /gm with no argument toggles creative and survival. One argument selects a mode, and extra
 * arguments are ignored.
 */
public class ConsoleCommandGamemode implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A denial returns true so the usage text is not shown.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "gm")) {
            return true;
        }

        // If command sender is a player
        if (sender instanceof Player player) {
            // If player use just /gm
            if (args.length == 0) {
                // If the player is in creative, it change to survival and vice versa.
                if (player.getGameMode() == GameMode.CREATIVE) player.setGameMode(GameMode.SURVIVAL);
                else if (player.getGameMode() == GameMode.SURVIVAL) player.setGameMode(GameMode.CREATIVE);
                else {
                    // Player in spectator or adventure
                    // Send message
                    String playerGamemode = player.getGameMode().toString().toLowerCase();
                    // Adventure and spectator are not toggled, because the toggle handles only
                    // creative and survival.
                    player.sendMessage("§cYou are in " + playerGamemode + ". To use /gm, you have to be in creative or survival.");
                }
            } else {
                // If the argument is one of match options
                // Else, send a error message.
                switch (args[0].toLowerCase()) {
                    // The argument is lowercased, so "C" and "c" both work.
                    case "spec" -> player.setGameMode(GameMode.SPECTATOR);
                    case "c" -> player.setGameMode(GameMode.CREATIVE);
                    case "s" -> player.setGameMode(GameMode.SURVIVAL);
                    case "a" -> player.setGameMode(GameMode.ADVENTURE);
                    case "help" -> gmHelpCommand(player);
                    default -> player.sendMessage("§4This command does not exist. Type §c§l§o/gm help §r§4to see the available options.");
                }
            }
        }

        return true;
    }

    /**
     * Each line already ends in "\n" and join adds another, so entries are separated by a blank
     * line.
     */
    private void gmHelpCommand(Player player) {
        // Create a list of strings
        List<String> list = new ArrayList<>();

        // Add command (with \n for separate lines)
        list.add("§6--- Available commands ---\n");
        list.add("§e/gm      : Switch from Creative to Survival. Only works when gamemode is one of them.\n");
        list.add("§e/gm c    : Set gamemode to creative\n");
        list.add("§e/gm s    : Set gamemode to survival\n");
        list.add("§e/gm a    : Set gamemode to adventure\n");
        list.add("§e/gm spec : Set gamemode to spectator");

        // Create string and send message
        player.sendMessage(String.join("\n", list));
    }

    /**
     * Suggestions are offered only for the first argument. Later positions get an empty list,
     * which suppresses name suggestions.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // If earliest argument, suggest list
        if (args.length == 1) return Arrays.asList("c", "s", "a", "spec", "help");
        else return new ArrayList<>();
    }
}
