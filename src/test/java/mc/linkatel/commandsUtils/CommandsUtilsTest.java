/*
 * JUnit tests that drive the CommandsUtils plug-in end to end through a StandInServer built on a
 * fresh temporary folder for each test. start adds a handler to the "CommandsUtils" logger and
 * only then builds the server, so the start-up lines land in logged. Each test types command
 * lines, fires events or edits config.yml. It then asserts on player fields, the messages each
 * sender got, the command lines in server.ran and the logged text. editConfig rewrites config.yml
 * and either starts a new server on the same folder or reloads with "/cu rl", so a test can see a
 * setting read at start or at reload.
 */
package mc.linkatel.commandsUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Each test loads and enables the plug-in from plugin.yml in the stand-in server, in a fresh data
 * folder, and types console lines as players or the console.
 */
class CommandsUtilsTest {

    // Held here so that the logger, and the handler on it, stay alive
    private static final Logger LOG = Logger.getLogger("CommandsUtils");
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test and
     * holds only the message text of each record, not its level.
     */
    private final List<String> logged = new ArrayList<>();
    /**
     * Records are kept only in memory, so flush and close have nothing to do.
     */
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };

    /**
     * A new empty directory for each test, so the config.yml written at start never leaks between
     * tests.
     */
    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Must come before the server is built; the other way round, the version lines and " saved
        // !" lines logged during start would be lost.
        LOG.addHandler(handler);
        server = new StandInServer(folder);
    }

    @AfterEach
    void stop() {
        // LOG is static and shared by every test, so without this each old handler would keep
        // collecting into the list of a finished test.
        LOG.removeHandler(handler);
    }

    /**
     * Lines run one after another in the given order. A line with no player name in front, such as
     * "/freeze Bea", is answered in server.console.messages, as the freeze and reload tests show.
     */
    private void type(String... lines) {
        for (String line : lines) server.line(line);
    }

    private StandInPlayer player(String name) {
        return server.player(name);
    }

    /**
     * Throws if the player got no message at all, since get(-1) is out of range.
     */
    private String last(String name) {
        List<String> messages = player(name).messages;
        return messages.get(messages.size() - 1);
    }

    // Fires a move of that player and tells whether a listener cancelled it
    private boolean moveCancelled(String name) {
        // A new event each call, so a cancel seen by one check never carries over to the next.
        PlayerMoveEvent move = new PlayerMoveEvent(player(name));
        server.fire(move);
        return move.isCancelled();
    }

    // Changes the written config.yml, then starts a new server on it, or reloads it with /cu rl
    private void editConfig(String from, String to, boolean restart) throws Exception {
        Path config = folder.toPath().resolve("plugins/CommandsUtils/config.yml");
        // A plain text replace of every match: from must match the written file exactly, down to
        // the four spaces and line breaks, or the file stays as it was and the test runs on the
        // old settings.
        Files.writeString(config, Files.readString(config).replace(from, to));
        // Restarting reads the file the way start does, which the tests for settings read only at
        // start need; otherwise "/cu rl" is typed as the console.
        if (restart) server = new StandInServer(folder);
        else type("/cu rl");
    }

    // The start, the permission check and each command

    @Test
    void startLogsWritesConfigRegistersAndClearsOnlinePlayers() {
        assertEquals(List.of("--- CommandsUtils version : 1.0.0 ---", "--- Compatible for Minecraft 1.21.1 ---"), logged.subList(0, 2));
        assertTrue(new File(folder, "plugins/CommandsUtils/config.yml").isFile());
        // One " saved !" line is expected for each of 19 commands.
        assertEquals(19, logged.stream().filter(line -> line.endsWith(" saved !")).count());
        type("join Alex op", "Alex /god", "Alex /vanish");
        // Enabled again, as after a reload, with Alex online
        server.plugin.onEnable();
        StandInPlayer alex = player("Alex");
        assertFalse(alex.invulnerable || alex.getAllowFlight() || alex.invisible);
    }

    @Test
    void opPermissionRefusesOthers() {
        type("join Bea", "Bea hurt 6", "Bea /heal");
        assertEquals("§cOnly admins can use this command !", last("Bea"));
        // hurt 6 takes health from 20 to 14, and the refused /heal leaves it there.
        assertEquals(14, player("Bea").health);
    }

    @Test
    void helputilsListsEveryCommandForEverybody() {
        type("join Bea", "Bea /helputils");
        List<String> messages = player("Bea").messages;
        // The entries start at index 2, helputils first and heal next, in the order the commands
        // are listed.
        assertEquals(20, messages.size());
        assertEquals("§6Command : §e/helputils \n§6Description :  §eLists the commands of CommandsUtils \n§6Permission : §eEverybody \n ", messages.get(2));
        assertTrue(messages.get(3).startsWith("§6Command : §e/heal \n") && messages.get(3).endsWith("§eAdmin \n "));
    }

    @Test
    void healRestoresMaxHealth() {
        type("join Alex op", "Alex hurt 6", "Alex /heal");
        assertEquals(20, player("Alex").health);
    }

    @Test
    void feedFillsFood() {
        type("join Alex op", "Alex hunger 3", "Alex /feed");
        assertEquals(20, player("Alex").food);
    }

    @Test
    void efclearRunsEffectClear() {
        type("join Alex op", "Alex /efclear");
        assertEquals(List.of("effect clear Alex"), server.ran);
    }

    @Test
    void dayAndNightSetTime() {
        type("join Alex op", "Alex /day", "Alex /night");
        assertEquals(List.of("time set day", "time set night"), server.ran);
    }

    @Test
    void sunRainStormSetWeather() {
        type("join Alex op", "Alex /sun", "Alex /rain", "Alex /storm");
        assertEquals(List.of("weather clear", "weather rain", "weather thunder"), server.ran);
    }

    @Test
    void gmSwapsSetsHelpsAndCompletes() {
        type("join Alex op", "Alex /gm");
        StandInPlayer alex = player("Alex");
        assertEquals(GameMode.CREATIVE, alex.getGameMode());
        type("Alex /gm");
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        type("Alex /gm spec");
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        type("Alex /gm help");
        assertTrue(last("Alex").startsWith("§6--- Available commands ---"));
        // An empty first word offers all five modes in this order; once a second word is being
        // typed, nothing is offered.
        assertEquals(List.of("c", "s", "a", "spec", "help"), server.plugin.getCommand("gm").tabComplete(alex, "gm", new String[]{""}));
        assertEquals(List.of(), server.plugin.getCommand("gm").tabComplete(alex, "gm", new String[]{"c", ""}));
    }

    @Test
    void flyToggles() {
        type("join Alex op", "Alex /fly");
        assertTrue(player("Alex").getAllowFlight());
        type("Alex /fly");
        assertFalse(player("Alex").getAllowFlight());
    }

    @Test
    void godTogglesInvulnerabilityAndFlight() {
        type("join Alex op", "Alex /god", "Alex hurt 6");
        StandInPlayer alex = player("Alex");
        assertEquals("§aGodmode on", last("Alex"));
        assertTrue(alex.invulnerable && alex.getAllowFlight());
        assertEquals(20, alex.health);
        type("Alex /god");
        assertEquals("§cGodmode off", last("Alex"));
        assertFalse(alex.invulnerable || alex.getAllowFlight());
        // A player who quits and joins again is still in godmode
        type("Alex /god", "join Alex op", "Alex hunger 10");
        assertEquals(20, player("Alex").food);
    }

    @Test
    void repairRemovesDamageButNotFromEmptyHand() {
        type("join Alex op", "Alex /repair");
        assertEquals("§cThis item has no damage to repair", last("Alex"));
        // An empty hand prints as AIR and has no meta, so the Damageable check in
        // ConsoleCommandRepair fails and nothing changes.
        assertEquals("AIR", player("Alex").hand.toString());
        type("Alex hold DIAMOND_SWORD 120", "Alex /repair");
        assertEquals("DIAMOND_SWORD damage 0", player("Alex").hand.toString());
        // Damage is now 0, so hasDamage is false and a second repair is refused.
        type("Alex /repair");
        assertEquals("§cThis item has no damage to repair", last("Alex"));
    }

    @Test
    void invseeOpensInventory() {
        type("join Alex op", "join Bea", "Alex /invsee Bea");
        assertEquals(player("Bea"), player("Alex").opened);
    }

    @Test
    void vanishHidesFromOthersAndLaterJoiners() {
        type("join Alex op", "join Bea", "Alex /vanish", "join Cem");
        StandInPlayer alex = player("Alex");
        assertTrue(alex.invisible);
        // Cem joined after the vanish and is hidden from Alex only through the join listener; Bea
        // was online and is hidden by the command itself.
        assertTrue(player("Bea").hidden.contains(alex) && player("Cem").hidden.contains(alex));
        type("Alex /vanish");
        assertFalse(alex.invisible);
        assertTrue(player("Bea").hidden.isEmpty() && player("Cem").hidden.isEmpty());
    }

    @Test
    void freezeCancelsMovesUntilUnfrozen() {
        type("join Alex op", "join Bea", "Alex /freeze Bea");
        assertTrue(moveCancelled("Bea"));
        type("/freeze Bea");
        // The console sent the second /freeze, so the reply is its first message.
        assertEquals("§aBea is no longer frozen", server.console.messages.get(0));
        assertFalse(moveCancelled("Bea"));
        // A frozen player who joins again stays frozen
        type("Alex /freeze Bea", "join Bea");
        assertTrue(moveCancelled("Bea"));
        // Names are matched exactly against online players, so an unknown name gets the not-found
        // answer.
        type("Alex /freeze Nobody");
        assertEquals("§cThis player does not exist.", last("Alex"));
    }

    @Test
    void announceSendsToEveryone() {
        type("join Alex op", "join Bea", "Alex /announce Hello &aall");
        // Both players get the same text: the header, a reset, a line break, then the message with
        // &a turned into a colour code.
        assertEquals("§6--- Announcement ---§r\nHello §aall", last("Alex"));
        assertEquals("§6--- Announcement ---§r\nHello §aall", last("Bea"));
    }

    @Test
    void cuReloadAppliesNewPermissions() throws Exception {
        type("join Bea", "Bea hurt 6");
        // Only the permission of heal changes, from op to all, and the reload makes it apply
        // without a restart.
        editConfig("heal:\n    active: true\n    permission: op", "heal:\n    active: true\n    permission: all", false);
        assertEquals("§aConfiguration reloaded!", server.console.messages.get(0));
        type("Bea /heal");
        assertEquals(20, player("Bea").health);
    }

    @Test
    void rlRunsReloadConfirm() {
        type("/rl");
        assertEquals(List.of("reload confirm"), server.ran);
        assertTrue(logged.contains("Reload complete"));
    }

    // Rules the commands rest on

    @Test
    void permissionNodeAndAllAndDisabledAfterReload() throws Exception {
        type("join Bea", "join Cem heal.use", "Bea hurt 6", "Cem hurt 6");
        // Bea lacks the heal.use node and Cem was given it on join, so only Cem is healed from 14
        // to 20.
        editConfig("heal:\n    active: true\n    permission: op", "heal:\n    active: true\n    permission: heal.use", false);
        type("Bea /heal", "Cem /heal");
        assertEquals("§cYou don't have permission to use this command !", last("Bea"));
        assertEquals(14, player("Bea").health);
        assertEquals(20, player("Cem").health);
        // Turning active off after a reload keeps the executor but answers "disable" and leaves
        // health at 14.
        editConfig("heal:\n    active: true", "heal:\n    active: false", false);
        type("Cem hurt 6", "Cem /heal");
        assertEquals("§cCommand disable !", last("Cem"));
        assertEquals(14, player("Cem").health);
    }

    @Test
    void cuCheckedUnderItsOwnNode() throws Exception {
        // The cu block is changed and the server restarted, to check that /cu is gated by its own
        // configured node.
        editConfig("cu:\n    active: true\n    permission: op", "cu:\n    active: true\n    permission: cu.reload", true);
        type("join Bea", "join Cem cu.reload", "Bea /cu rl", "Cem /cu rl", "Cem /cu");
        assertEquals("§cYou don't have permission to use this command !", last("Bea"));
        assertEquals(List.of("§aConfiguration reloaded!", "§cUsage: /cu rl"), player("Cem").messages);
    }

    @Test
    void inactiveAtStartGetsNoExecutorAndAnswersUsage() throws Exception {
        // A command off at start gets no executor, so the command answers with its usage text and
        // runs nothing.
        editConfig("day:\n    active: true", "day:\n    active: false", true);
        assertTrue(logged.contains("Command /day disabled via config.yml"));
        type("join Alex op", "Alex /day");
        assertEquals("/day", last("Alex"));
        assertTrue(server.ran.isEmpty());
    }

    @Test
    void helputilsShowsConfigOverrides() throws Exception {
        editConfig("heal:\n    active: true\n    permission: op", "heal:\n    active: true\n    permission: heal.use\n    description: Heals", true);
        type("/helputils");
        // The description and permission set in config.yml replace the defaults in the heal entry.
        assertEquals("§6Command : §e/heal \n§6Description :  §eHeals \n§6Permission : §eheal.use \n ", server.console.messages.get(3));
    }

    @Test
    void gmRefusesUnknownArgumentAndAdventureSwap() {
        type("join Alex op", "Alex /gm x");
        assertTrue(last("Alex").startsWith("§4This command does not exist."));
        type("Alex /gm a", "Alex /gm");
        // /gm without a mode only switches between creative and survival; in adventure it refuses
        // and the mode stays.
        assertEquals("§cYou are in adventure. To use /gm, you have to be in creative or survival.", last("Alex"));
        assertEquals(GameMode.ADVENTURE, player("Alex").getGameMode());
    }

    @Test
    void flyRefusedInCreativeWithUsage() {
        type("join Alex op", "Alex /gm c", "Alex /fly");
        // Flight is refused in creative, so the sender gets the usage and flight stays off.
        assertEquals("/fly", last("Alex"));
        assertFalse(player("Alex").getAllowFlight());
    }

    @Test
    void godCancelsHungerOnlyWhileOnAndAnswersConsole() {
        type("join Alex op", "Alex hunger 15");
        assertEquals(15, player("Alex").food);
        type("Alex /god", "Alex hunger 10");
        assertEquals(20, player("Alex").food);
        type("/god");
        // The console cannot be in godmode, so it gets only the players-only answer.
        assertEquals(List.of("§cCommand only for players!"), server.console.messages);
    }

    @Test
    void invseeWrongWordCountAndUnknownName() {
        type("join Alex op", "Alex /invsee", "Alex /invsee Nobody");
        // No word and an unknown name each give one message, and no inventory is opened.
        assertEquals(List.of("§cTo use the command, type §o/invsee [player]", "§cThis player does not exist."), player("Alex").messages);
        assertNull(player("Alex").opened);
    }

    @Test
    void announceUsageAndTitleSplit() {
        type("join Alex op", "Alex /announce", "Alex /announce scoreboard A|B|C");
        // The scoreboard text splits at the first "|" only, so "A|B|C" gives title A and subtitle
        // B|C.
        assertEquals(List.of("/announce <message>, or /announce scoreboard <title>|<subtitle>", "title A, subtitle B|C"), player("Alex").messages);
    }
}
