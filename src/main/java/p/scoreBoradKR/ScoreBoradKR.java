/*
 * Plug-in entry point: enabling writes config.yml if it is absent, builds the manager, binds
 * /scoreboard, draws boards for players already online and starts a refresh every
 * scoreboard.update-interval ticks; disabling clears every board.
 */
package p.scoreBoradKR;

import org.bukkit.plugin.java.JavaPlugin;

import p.scoreBoradKR.Commands.ScoreboardCommand;
import p.scoreBoradKR.Manager.ScoreboardManager;

public final class ScoreBoradKR extends JavaPlugin {

    private ScoreboardManager scoreboardManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // El manager va antes del comando, que lo lee en su constructor.
        scoreboardManager = new ScoreboardManager(this);
        getCommand("scoreboard").setExecutor(new ScoreboardCommand(this));
        // Without this, players online at enable would wait for the first refresh.
        scoreboardManager.updateAll();
        scoreboardManager.startAutoUpdate(getConfig().getLong("scoreboard.update-interval"));
    }

    @Override
    public void onDisable() {
        scoreboardManager.clearAllScoreboards();
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
