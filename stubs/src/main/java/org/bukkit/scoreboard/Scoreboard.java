// Stand-in for the Bukkit API: a scoreboard that keeps its objectives, teams and scores.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();
    private final Map<String, Team> teams = new HashMap<>();

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        // The name and criteria are ignored and may repeat; Bukkit throws on a name already
        // registered.
        Objective objective = new Objective(this, displayName);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.stream().filter(objective -> objective.displaySlot == slot).findFirst().orElse(null);
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team registerNewTeam(String name) {
        // Returns the existing team on a repeated name; Bukkit throws.
        return teams.computeIfAbsent(name, k -> new Team());
    }

    public void resetScores(String entry) {
        objectives.forEach(objective -> objective.scores.remove(entry));
    }

    /** The stand-in server's part: the sidebar's title, then its lines from the highest score down. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        Objective sidebar = getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            lines.add(sidebar.displayName);
            sidebar.scores.keySet().stream().sorted(Comparator.comparing(entry -> -sidebar.scores.get(entry)))
                    .forEach(entry -> lines.add(entry + teams.values().stream().filter(team -> team.entries.contains(entry))
                            .map(team -> team.suffix).findFirst().orElse("")));
        }
        return lines;
    }
}
