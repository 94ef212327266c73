/*
 * Boots the plugin: on enable it publishes itself through a static instance, writes the default
 * config, creates one executor per command and builds the help list from plugin.yml and config. It
 * then binds executors to the commands that are active and declared, attaches the gm tab
 * completer, registers the executors that are listeners and clears flight, invulnerability and
 * invisibility on online players. Every executor calls canUseCommand first, which rereads config
 * on each call, so the active flag and permission can change after a config reload while
 * registration stays as it was at enable time.
 */
package mc.linkatel.commandsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mc.linkatel.commandsUtils.Commands.ConsoleCommandAnnounce;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandCU;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandDay;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandEffect_Clear;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandFeed;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandFly;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandFreeze;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandGamemode;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandGod;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandHeal;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandHelp;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandNight;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandRL;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandRain;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandRepair;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandSeeInventory;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandStorm;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandSun;
import mc.linkatel.commandsUtils.Commands.ConsoleCommandVanish;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandsUtils extends JavaPlugin {

    // Instance
    public static CommandsUtils instance;

    // All commands
    ConsoleCommandRL consoleCommandRL;
    /**
     * Package-private executor fields filled by consoleCommandLoader; commandsLoader and
     * registerEventsLoader read them, so they are null until that loader has run.
     */
    ConsoleCommandHelp consoleCommandHelp;
    ConsoleCommandHeal consoleCommandHeal;
    ConsoleCommandFeed consoleCommandFeed;
    ConsoleCommandEffect_Clear consoleCommandEffectClear;
    ConsoleCommandDay consoleCommandDay;
    ConsoleCommandNight consoleCommandNight;
    ConsoleCommandSun consoleCommandSun;
    ConsoleCommandRain consoleCommandRain;
    ConsoleCommandStorm consoleCommandStorm;
    ConsoleCommandGamemode consoleCommandGamemode;
    ConsoleCommandFly consoleCommandFly;
    ConsoleCommandGod consoleCommandGod;
    ConsoleCommandRepair consoleCommandRepair;
    ConsoleCommandSeeInventory consoleCommandSeeInventory;
    ConsoleCommandVanish consoleCommandVanish;
    ConsoleCommandFreeze consoleCommandFreeze;
    ConsoleCommandAnnounce consoleCommandAnnounce;

    // List of commands
    List<CommandInfos> commands = new ArrayList<>();

    /**
     * The steps below must keep this order: instance is set before any executor can run, and the
     * executors must exist before they are registered or passed to registerEvents.
     */
    @Override
    public void onEnable() {
        // Announce start of the program
        getLogger().info("--- CommandsUtils version : 1.0.0 ---");
        getLogger().info("--- Compatible for Minecraft 1.21.1 ---");
        // Get instance
        instance = this;
        // Save default configuration file
        saveDefaultConfig();
        // Load all commands
        consoleCommandLoader();
        // Reads config for overrides, so it runs after saveDefaultConfig has put config.yml in
        // place.
        commandsDescriptionLoader();
        commandsLoader();
        // Throws if gm is missing from plugin.yml, and sets the completer even when gm is disabled
        // in config and left without this executor.
        tabCompleterLoader();
        registerEventsLoader();
        // Applies to players already online at enable time, e.g. after a server reload, because
        // the god set starts empty and wouldn't match their leftover flags; it also removes flight
        // from any online player, whatever the reason they had it.
        resetVanishAndGodmode();
    }

    /**
     * Nothing is saved or cleared on disable; god mode state exists only in memory.
     */
    @Override
    public void onDisable() {
        // Nothing on program stop
    }

    // Get usage, description and permission for command
    private void commandsDescriptionLoader() {
        // Command name (example : rl) / (usage, description, permission)
        Map<String, Map<String, Object>> commands = getDescription().getCommands();

        // Get description of command on configuration file
        for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
            // One entry per command declared in plugin.yml, including those disabled in config.
            String cmdName = entry.getKey();
            Map<String, Object> data = entry.getValue();

            // Default usage, description and permission
            String usage = (String) data.get("usage");
            String description = (String) data.get("description");
            // plugin.yml values are cast to String, so a non-text value there throws
            // ClassCastException, and a missing key gives null.
            String permission = (String) data.get("permission");

            // If description, usage or permission is define on configuration file
            if (getConfig().contains("commands." + cmdName + ".usage")) {
                usage = getConfig().getString("commands." + cmdName + ".usage");
            }
            if (getConfig().contains("commands." + cmdName + ".description")) {
                description = getConfig().getString("commands." + cmdName + ".description");
            }
            if (getConfig().contains("commands." + cmdName + ".permission")) {
                permission = getConfig().getString("commands." + cmdName + ".permission");
            }

            // Set value on stockage
            this.commands.add(new CommandInfos(usage, description, permission));
        }
    }

    // Return true or false for if commands is active
    // And return true / false for if player have permissions
    public boolean canUseCommand(CommandSender sender, String commandName) {
        // False if command is disabled in configuration file (active by default)
        if (!getConfig().getBoolean("commands." + commandName + ".active", true)) {
            // Executors are bound only for commands active at enable, so this branch fires when
            // active is set to false and the config reloaded with /cu rl while the executor stays
            // bound.
            sender.sendMessage("§cCommand disable !");
            return false;
        }

        // Get permissions
        String perm = getConfig().getString("commands." + commandName + ".permission", "op");

        // If permission is "op" and sender is not op
        if (perm.equalsIgnoreCase("op") && !sender.isOp()) {
            // Send message and return false
            sender.sendMessage("§cOnly admins can use this command !");
            // A missing permission key defaults to op, so a command with no configured permission
            // is admin only.
            return false;
        }

        // If permission is a custom node and sender does not have it
        if (!perm.equalsIgnoreCase("op") && !perm.equalsIgnoreCase("all") && !sender.hasPermission(perm)) {
            // Send message and return false
            sender.sendMessage("§cYou don't have permission to use this command !");
            // Any value other than op or all, compared ignoring case, is treated as a permission
            // node; all passes both checks.
            return false;
        }

        return true;
    }

    // Load all commands
    private void consoleCommandLoader() {
        // Create classes for commands
        consoleCommandRL = new ConsoleCommandRL();
        consoleCommandHelp = new ConsoleCommandHelp();
        consoleCommandHeal = new ConsoleCommandHeal();
        consoleCommandFeed = new ConsoleCommandFeed();
        consoleCommandEffectClear = new ConsoleCommandEffect_Clear();
        consoleCommandDay = new ConsoleCommandDay();
        consoleCommandNight = new ConsoleCommandNight();
        consoleCommandSun = new ConsoleCommandSun();
        consoleCommandRain = new ConsoleCommandRain();
        consoleCommandStorm = new ConsoleCommandStorm();
        consoleCommandGamemode = new ConsoleCommandGamemode();
        consoleCommandFly = new ConsoleCommandFly();
        consoleCommandGod = new ConsoleCommandGod();
        consoleCommandRepair = new ConsoleCommandRepair();
        consoleCommandSeeInventory = new ConsoleCommandSeeInventory();
        // Vanish is the only executor given the plugin instance when it is built.
        consoleCommandVanish = new ConsoleCommandVanish(this);
        consoleCommandFreeze = new ConsoleCommandFreeze();
        consoleCommandAnnounce = new ConsoleCommandAnnounce();
    }

    // Load all commands
    private void commandsLoader() {
        // Register all commands
        registerCommand("rl", consoleCommandRL);
        // Each name must match a command in plugin.yml and the literal its executor passes to
        // canUseCommand, e.g. heal.
        registerCommand("helputils", consoleCommandHelp);
        registerCommand("heal", consoleCommandHeal);
        registerCommand("feed", consoleCommandFeed);
        registerCommand("efclear", consoleCommandEffectClear);
        registerCommand("day", consoleCommandDay);
        registerCommand("night", consoleCommandNight);
        registerCommand("sun", consoleCommandSun);
        registerCommand("rain", consoleCommandRain);
        registerCommand("storm", consoleCommandStorm);
        registerCommand("gm", consoleCommandGamemode);
        registerCommand("fly", consoleCommandFly);
        registerCommand("god", consoleCommandGod);
        registerCommand("repair", consoleCommandRepair);
        registerCommand("invsee", consoleCommandSeeInventory);
        registerCommand("vanish", consoleCommandVanish);
        registerCommand("freeze", consoleCommandFreeze);
        registerCommand("announce", consoleCommandAnnounce);
        // The cu executor is created inline and also goes through the active check, so with cu
        // disabled at enable, /cu rl can't be used until the next enable.
        registerCommand("cu", new ConsoleCommandCU());
    }

    // Register command with active
    private void registerCommand(String name, CommandExecutor executor) {
        // Whether the command is active in configuration (active by default)
        boolean active = getConfig().getBoolean("commands." + name + ".active", true);
        // If command is disabled in configuration
        if (!active) {
            // A disabled command is skipped entirely, so setting active back to true takes effect
            // only on the next enable, not on /cu rl.
            getLogger().warning("Command /" + name + " disabled via config.yml");
            return;
        }

        // Check if command was defined in plugin.yml
        if (this.getCommand(name) == null) {
            // getCommand returns null for a name not declared in plugin.yml; without this check
            // the setExecutor call below would throw.
            getLogger().warning("Command /" + name + " not defined in plugin.yml !");
            return;
        }

        // Register command executor
        this.getCommand(name).setExecutor(executor);
        getLogger().info("Command /" + name + " saved !");
    }

    // Load autocompletion
    private void tabCompleterLoader() {
        // Load all autocompletions
        Objects.requireNonNull(this.getCommand("gm")).setTabCompleter(consoleCommandGamemode);
    }

    /**
     * Registers the god, vanish and freeze executors as listeners as well, even when their
     * commands are disabled in config; god's listener keeps food full for players in its set.
     */
    private void registerEventsLoader() {
        getServer().getPluginManager().registerEvents(consoleCommandGod, this);
        getServer().getPluginManager().registerEvents(consoleCommandVanish, this);
        getServer().getPluginManager().registerEvents(consoleCommandFreeze, this);
    }

    private void resetVanishAndGodmode() {
        for (Player player : getServer().getOnlinePlayers()) {
            player.setInvulnerable(false);
            player.setAllowFlight(false);
            player.setFlying(false);
            player.setInvisible(false);
        }
    }

    /**
     * Returns the live list itself, not a copy; ConsoleCommandHelp iterates it directly.
     */
    public List<CommandInfos> getCommands() {
        return commands;
    }

    /**
     * Null until onEnable assigns instance, and every executor relies on it being set before any
     * command runs.
     */
    public static CommandsUtils getInstance() {
        return instance;
    }
}
