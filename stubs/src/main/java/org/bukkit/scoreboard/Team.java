// Stand-in for the Bukkit API: a team, whose suffix follows the name of each of its entries.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

    String suffix = "";
    final Set<String> entries = new HashSet<>();

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addEntry(String entry) {
        // Bukkit removes the entry from its previous team; this stub leaves it in both.
        entries.add(entry);
    }
}
