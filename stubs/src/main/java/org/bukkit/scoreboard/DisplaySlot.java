// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only SIDEBAR here; Bukkit also has PLAYER_LIST and BELOW_NAME.
     */
    SIDEBAR
}
