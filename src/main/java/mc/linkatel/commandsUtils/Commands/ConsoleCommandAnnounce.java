package mc.linkatel.commandsUtils.Commands;

import java.util.Arrays;

import mc.linkatel.commandsUtils.CommandsUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "/announce scoreboard title|subtitle" shows a title. Any other first word sends a chat message.
 */
public class ConsoleCommandAnnounce implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A false return here would also print usage after the denial message.
        if (!CommandsUtils.getInstance().canUseCommand(sender, "announce")) {
            return true;
        }

        // Nothing to announce, show usage
        if (args.length == 0) {
            // False makes the server print the plugin.yml usage.
            return false;
        }

        // For all players online
        for (Player player : Bukkit.getOnlinePlayers()) {
            // if player don't want title and subtitle
            if (!args[0].equalsIgnoreCase("scoreboard")) {
                // Get the message after /announce
                String message = String.join(" ", args);

                // Replace & with §
                message = message.replace("&", "§");

                // Send the message
                player.sendMessage("§6--- Announcement ---§r\n" + message);
            } else {

                // Get the message after /announce
                String fullMessage = String.join(" ", Arrays.copyOfRange(args, 1, args.length));

                // Split message with |
                String[] parts = fullMessage.split("\\|", 2);

                // Split the message
                String title = parts[0].trim();
                // Only the first "|" splits. For "A|B|C" the title is "A" and the subtitle is
                // "B|C".
                String subtitle = parts.length > 1 ? parts[1].trim() : "";

                // Replace & with §
                title = title.replace("&", "§");
                // A bare "scoreboard" gives an empty title and subtitle.
                subtitle = subtitle.replace("&", "§");

                // Send the message
                player.sendTitle(title, subtitle);
            }
        }

        // The message is rebuilt for each player, but it is the same for all of them.
        return true;
    }
}
