/*
 * Steps an index through a list of texts on a repeating Bukkit timer that starts as soon as the
 * object is constructed. Each tick refreshes every online player's scoreboard through the plugin's
 * ScoreboardManager and then advances the index, wrapping to zero after the last text.
 * getCurrentText reads the current text, and stopAnimation cancels the timer.
 */
package p.scoreBoradKR.Objeto;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

import p.scoreBoradKR.ScoreBoradKR;

public class Animation {

    private final int changeInterval;
    private final List<String> texts;
    private int currentIndex = 0;
    private BukkitRunnable runnable;

    public Animation(int changeInterval, List<String> texts) {
        this.changeInterval = changeInterval;
        this.texts = texts;
        startAnimation();
    }

    public void startAnimation() {
        runnable = new BukkitRunnable() {
            @Override
            public void run() {
                Bukkit.getOnlinePlayers().forEach(player ->
                        ScoreBoradKR.getPlugin(ScoreBoradKR.class).getScoreboardManager().updateScoreboard(player));
                // With three texts the index runs 0, 1, 2, 0. An empty list makes this modulo
                // divide by zero on the first tick.
                currentIndex = (currentIndex + 1) % texts.size();
            }
        };
        runnable.runTaskTimer(ScoreBoradKR.getPlugin(ScoreBoradKR.class), changeInterval, changeInterval);
    }

    public String getCurrentText() {
        return texts.get(currentIndex);
    }

    public void stopAnimation() {
        if (runnable != null) {
            runnable.cancel();
        }
    }
}
