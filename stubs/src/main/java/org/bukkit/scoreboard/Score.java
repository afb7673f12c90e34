// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

public interface Score {

    /**
     * Only setScore here; Bukkit's Score can also read the score back.
     */
    void setScore(int score);
}
