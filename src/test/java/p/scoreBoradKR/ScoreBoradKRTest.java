/*
 * Runs the plug-in on an in-process Server and checks what it prints. start builds a server that
 * writes into out, runs setup lines and then loads target/classes, which enables the plug-in. run
 * clears out, executes lines and returns their output. Each test types joins, ticks, commands and
 * board lines, and compares the sidebar or chat text with the constants below.
 */
package p.scoreBoradKR;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import p.scoreBoradKR.Objeto.Animation;
import p.scoreBoradKR.Utils.ColoredStringUtil;
import p.scoreBoradKR.Utils.PlaceholderUtil;

/** Lines typed into the stand-in server that loads the plug-in from target/classes. */
class ScoreBoradKRTest {

    /**
     * Steve's expected sidebar: the coloured title, then the entries §3§r, §2§r and §1§r in
     * descending score order, each followed by its team's suffix.
     */
    static final String BOARD = "§x§F§F§A§A§0§0§lMi Servidor\n§3§r§7Jugador: §aSteve\n"
            + "§2§r§x§5§5§F§F§F§FBienvenido\n§1§r§ejuega.miservidor.com\n";
    static final String BLANK = "(no sidebar)\n";
    /**
     * How a prefixed reply to Steve prints: the player tag, then messages.prefix after colouring.
     */
    static final String STEVE = "[Steve] §8[§6Scoreboard§8] ";

    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    /**
     * Lines in before run ahead of load, so a join there puts the player online when onEnable
     * runs.
     */
    void start(String... before) throws Exception {
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        run(before);
        server.load(new File("target/classes"));
    }

    /** Writes the default config.yml to the data folder, with the matches of a regex replaced. */
    void config(String from, String to) throws Exception {
        Path file = folder.toPath().resolve("ScoreBoradKR/config.yml");
        Files.createDirectories(file.getParent());
        // from is a regex, so callers can use groups and escapes, as the reload test does.
        Files.writeString(file, Files.readString(Path.of("target/classes/config.yml")).replaceAll(from, to));
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.execute(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startDrawsOnlinePlayersAndDisableClears() throws Exception {
        start("join Steve");
        assertEquals(BOARD, run("board Steve"));
        server.stop();
        assertEquals(BLANK, run("board Steve"));
    }

    @Test
    void refreshDrawsJoinedPlayersEveryInterval() throws Exception {
        start();
        // Steve joins after enable, so nothing draws him until the refresh at tick 20: blank after
        // 19 ticks, drawn on the 20th.
        assertEquals(BLANK + BLANK, run("join Steve", "board Steve", "tick 19", "board Steve"));
        assertEquals(BOARD, run("tick 1", "board Steve"));
    }

    @Test
    void noRefreshAtZeroInterval() throws Exception {
        config("update-interval: 20", "update-interval: 0");
        start();
        assertEquals(BLANK, run("join Steve", "tick 100", "board Steve"));
    }

    @Test
    void globalSwitchOffShowsBlankBoard() throws Exception {
        config("enabled: true", "enabled: false");
        start("join Steve");
        assertEquals(BLANK, run("tick 20", "board Steve"));
    }

    @Test
    void toggleSwitchesOffAndBackOn() throws Exception {
        start("join Steve");
        // Toggling off prints its reply, and the next refresh leaves Steve's board blank.
        assertEquals(STEVE + "§cScoreboard desactivado.\n" + BLANK, run("Steve /scoreboard toggle", "tick 20", "board Steve"));
        // Toggling back on draws the board at once, without waiting for a tick.
        assertEquals(STEVE + "§aScoreboard activado.\n" + BOARD, run("Steve /scoreboard toggle", "board Steve"));
    }

    @Test
    void reloadNeedsPermissionAndRedrawsFromNewConfig() throws Exception {
        start("join Steve");
        // Mi Servidor' becomes Nuevo', and Bienvenido' together with the next line ending in com'
        // becomes a single Nuevo', so the reloaded board has one line fewer.
        config("(Mi Servidor|Bienvenido)'(\\n.*com')?", "Nuevo'");
        // Steve is not an op yet, so he is refused and his board still shows the old config.
        assertEquals(STEVE + "§cNo tienes permiso para usar este comando.\n" + BOARD, run("Steve /scoreboard reload", "board Steve"));
        assertEquals(STEVE + "§aConfiguración recargada.\n§x§F§F§A§A§0§0§lNuevo\n§2§r§7Jugador: §aSteve\n§1§r§x§5§5§F§F§F§FNuevo\n",
                run("op Steve", "Steve /scoreboard reload", "board Steve"));
    }

    @Test
    void wrongUseAndConsole() throws Exception {
        start("join Steve");
        // Usage errors sent to a player carry no prefix; the console's refusal does.
        assertEquals("[Steve] Usa /scoreboard [toggle/reload]\n[Steve] Comando no reconocido. Usa /scoreboard [toggle/reload]\n"
                + "[console] §8[§6Scoreboard§8] §cSolo los jugadores pueden usar este comando.\n",
                run("Steve /scoreboard", "Steve /scoreboard foo", "console /scoreboard"));
    }

    @Test
    void animationRedrawsAndCyclesUntilStopped() throws Exception {
        start();
        run("join Steve");
        Animation animation = new Animation(5, List.of("a", "b"));
        // Steve joined after enable, yet his board shows at tick 5, before the 20-tick refresh,
        // and the text has moved from a to b.
        assertEquals(BOARD, run("tick 5", "board Steve"));
        assertEquals("b", animation.getCurrentText());
        run("tick 5");
        assertEquals("a", animation.getCurrentText());
        animation.stopAnimation();
        run("tick 5");
        assertEquals("a", animation.getCurrentText());
    }

    @Test
    void placeholdersAndColours() throws Exception {
        start("join Steve");
        // Placeholders are resolved first and then coloured: %player_name% gives Steve, &a gives
        // §a and &#ff00AA gives §x§f§f§0§0§A§A.
        assertEquals("§aSteve §x§f§f§0§0§A§Ax",
                PlaceholderUtil.parsePlaceholders(Bukkit.getOnlinePlayers().iterator().next(), "&a%player_name% &#ff00AAx"));
        // &z is no code and &#12345G lacks six hex digits, so both stay as they are.
        assertEquals("&z &#12345G §Lx", ColoredStringUtil.colorHex("&z &#12345G &Lx"));
    }
}
