// Stand-in for the Bukkit API: an objective and the score of each entry.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

    private final Scoreboard scoreboard;
    String displayName;
    DisplaySlot displaySlot;
    final Map<String, Integer> scores = new HashMap<>();

    Objective(Scoreboard scoreboard, String displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        // Another objective keeps this slot too; Bukkit moves the slot to this one alone.
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return score -> scores.put(entry, score);
    }
}
