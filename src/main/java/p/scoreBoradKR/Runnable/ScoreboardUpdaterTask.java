/*
 * Timer body that refreshes the sidebar of every online player not in the manager's disabled set;
 * ScoreboardManager.startAutoUpdate schedules it to repeat.
 */
package p.scoreBoradKR.Runnable;

import org.bukkit.scheduler.BukkitRunnable;

import p.scoreBoradKR.Manager.ScoreboardManager;

public class ScoreboardUpdaterTask extends BukkitRunnable {

    private final ScoreboardManager scoreboardManager;

    public ScoreboardUpdaterTask(ScoreboardManager scoreboardManager) {
        this.scoreboardManager = scoreboardManager;
    }

    @Override
    public void run() {
        scoreboardManager.getPlugin().getServer().getOnlinePlayers().forEach(player -> {
            // Disabled players are skipped here, so their shared blank board is not reapplied on
            // every tick.
            if (!scoreboardManager.isScoreboardDisabled(player)) { // Solo actualiza si no está desactivado
                scoreboardManager.updateScoreboard(player);
            }
        });
    }
}
