/*
 * Builds and keeps one sidebar scoreboard per online player, filled from the config's title and
 * lines after placeholder and color processing. updateScoreboard creates the board and its
 * objective on first use and then rewrites only the lines whose text changed, using playerScores
 * to remember what each score last showed. Players who opted out are held in a UUID set and shown
 * one shared empty board; removing a board drops both cached maps, so the next update starts
 * fresh. A repeating task from startAutoUpdate drives refreshes, and reloadAllScoreboards redraws
 * title and lines after a config reload.
 */
package p.scoreBoradKR.Manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import p.scoreBoradKR.Runnable.ScoreboardUpdaterTask;
import p.scoreBoradKR.ScoreBoradKR;
import p.scoreBoradKR.Utils.ColoredStringUtil;
import p.scoreBoradKR.Utils.PlaceholderUtil;

public class ScoreboardManager {

    private final ScoreBoradKR plugin;
    private final Map<UUID, Scoreboard> playerScoreboards;
    /**
     * For each player, maps a sidebar score to the text last written for it, so refreshes can skip
     * lines that are unchanged.
     */
    private final Map<UUID, Map<Integer, String>> playerScores;
    /**
     * A single empty board shared by every player whose sidebar is removed or disabled.
     */
    private final Scoreboard blankScoreboard;
    private final Set<UUID> disabledScoreboards;

    public ScoreboardManager(ScoreBoradKR plugin) {
        this.plugin = plugin;
        this.playerScoreboards = new HashMap<>();
        this.playerScores = new HashMap<>();
        this.disabledScoreboards = new HashSet<>();
        this.blankScoreboard = Bukkit.getScoreboardManager().getNewScoreboard(); // Scoreboard vacío
    }

    public void updateScoreboard(Player player) {
        // While the global flag is off or the player opted out, each refresh clears the board
        // again instead of drawing it.
        if (!plugin.getConfig().getBoolean("scoreboard.enabled") || isScoreboardDisabled(player)) {
            removeScoreboard(player);
            return;
        }

        UUID playerId = player.getUniqueId();
        Scoreboard scoreboard = playerScoreboards.computeIfAbsent(playerId,
                k -> Bukkit.getScoreboardManager().getNewScoreboard());
        Objective objective = getOrCreateObjective(scoreboard, getTitle());

        List<String> lines = plugin.getConfig().getStringList("scoreboard.lines");
        Map<Integer, String> scores = playerScores.computeIfAbsent(playerId, k -> new HashMap<>());
        updateLines(player, objective, lines, scores);

        player.setScoreboard(scoreboard);
    }

    private Objective getOrCreateObjective(Scoreboard scoreboard, String title) {
        // The objective is found by its sidebar slot, so later refreshes reuse it. The title is
        // set at creation here, and again by reloadScoreboardLines after a reload.
        Objective objective = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (objective == null) {
            objective = scoreboard.registerNewObjective("dummy", "dummy", ColoredStringUtil.colorHex(title));
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }
        return objective;
    }

    /**
     * Scores count down from lines.size(), so the first config line gets the highest score and
     * sits at the top. With three lines, they get 3, 2 and 1.
     */
    private void updateLines(Player player, Objective objective, List<String> lines, Map<Integer, String> scores) {
        int score = lines.size();
        for (String line : lines) {
            line = PlaceholderUtil.parsePlaceholders(player, line);

            // An unchanged line is skipped, but score still decrements so that later lines keep
            // their own slots.
            if (scores.containsKey(score) && scores.get(score).equals(line)) {
                score--;
                continue;
            }

            if (scores.containsKey(score)) {
                objective.getScoreboard().resetScores(scores.get(score));
            }

            // One team per score, named "line" plus the score, is reused across refreshes; its
            // suffix carries the visible text.
            Team team = objective.getScoreboard().getTeam("line" + score);
            if (team == null) {
                team = objective.getScoreboard().registerNewTeam("line" + score);
            }

            team.setSuffix(line);
            // Each score owns a fixed entry: the ChatColor constant at index score modulo the
            // constant count, followed by RESET. For example, score 3 uses the fourth constant.
            // The entry never changes, so an edit only rewrites the team suffix.
            String entry = "" + ChatColor.values()[score % ChatColor.values().length] + ChatColor.RESET;
            team.addEntry(entry);
            objective.getScore(entry).setScore(score);

            scores.put(score, line);
            score--;
        }
        // Scores above the line count are left from a longer list; their entries leave the sidebar.
        for (int old = lines.size() + 1; scores.remove(old) != null; old++) {
            objective.getScoreboard().resetScores("" + ChatColor.values()[old % ChatColor.values().length] + ChatColor.RESET);
        }
    }

    /**
     * Acts only for players who already have a board with a sidebar objective; anyone else gets
     * theirs on the next updateScoreboard.
     */
    public void reloadScoreboardLines(Player player) {
        UUID playerId = player.getUniqueId();
        if (!playerScoreboards.containsKey(playerId)) {
            return;
        }

        Scoreboard scoreboard = playerScoreboards.get(playerId);
        Objective objective = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (objective == null) {
            return;
        }
        objective.setDisplayName(ColoredStringUtil.colorHex(getTitle()));

        List<String> lines = plugin.getConfig().getStringList("scoreboard.lines");
        Map<Integer, String> scores = playerScores.get(playerId);
        updateLines(player, objective, lines, scores);

        player.setScoreboard(scoreboard);
    }

    private String getTitle() {
        // Falls back to this title when the config has no scoreboard.title key.
        return plugin.getConfig().getString("scoreboard.title", "&aMi Scoreboard");
    }

    public void updateAll() {
        Bukkit.getOnlinePlayers().forEach(this::updateScoreboard);
    }

    public void reloadAllScoreboards() {
        // Opted-out players are skipped, so a reload never redraws a sidebar they turned off.
        Bukkit.getOnlinePlayers().stream()
                .filter(this::isScoreboardEnabledFor)
                .forEach(this::reloadScoreboardLines);
    }

    public void startAutoUpdate(long interval) {
        // The interval is in server ticks and serves as both the initial delay and the period.
        // Zero or a negative value starts no task, and each call schedules another task.
        if (interval > 0) {
            new ScoreboardUpdaterTask(this).runTaskTimer(plugin, interval, interval);
        }
    }

    public void removeScoreboard(Player player) {
        UUID playerId = player.getUniqueId();
        // The shared blank board replaces the player's board before the cached maps are dropped.
        player.setScoreboard(blankScoreboard); // Establece un scoreboard vacío
        playerScoreboards.remove(playerId);
        playerScores.remove(playerId);
    }

    public void clearAllScoreboards() {
        Bukkit.getOnlinePlayers().forEach(this::removeScoreboard);
    }

    public boolean isScoreboardEnabledFor(Player player) {
        return !disabledScoreboards.contains(player.getUniqueId());
    }

    /**
     * The player is added to the set first, so any later refresh keeps the board cleared.
     */
    public void disableScoreboard(Player player) {
        disabledScoreboards.add(player.getUniqueId());
        removeScoreboard(player); // Elimina el scoreboard del jugador inmediatamente
    }

    public void enableScoreboard(Player player) {
        // The player must leave the set before updateScoreboard runs; otherwise that call would
        // see them as disabled and clear the board again.
        disabledScoreboards.remove(player.getUniqueId());
        updateScoreboard(player); // Reactiva y actualiza el scoreboard
    }

    public boolean isScoreboardDisabled(Player player) {
        return disabledScoreboards.contains(player.getUniqueId());
    }

    public ScoreBoradKR getPlugin() {
        return plugin;
    }

}
