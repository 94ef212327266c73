// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    // Runs the executor; without one, or when it returns false, the sender gets the usage
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission or plugin-enabled check runs first.
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done && getUsage() != null) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
        return done;
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
    }
}
