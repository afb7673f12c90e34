/*
 * Handles the /scoreboard command for players. With no argument or an unknown one it prints usage,
 * "toggle" flips the player's sidebar on or off through ScoreboardManager, and "reload" rereads
 * the config and redraws sidebars, but only for senders with the reload permission. Non-player
 * senders get only the not-player message. Every branch returns true, so Bukkit never falls back
 * to the command's registered usage text.
 */
package p.scoreBoradKR.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import p.scoreBoradKR.Manager.ScoreboardManager;
import p.scoreBoradKR.ScoreBoradKR;
import p.scoreBoradKR.Utils.LangUtil;

public class ScoreboardCommand implements CommandExecutor {

    private final ScoreBoradKR plugin;
    private final ScoreboardManager scoreboardManager;

    public ScoreboardCommand(ScoreBoradKR plugin) {
        this.plugin = plugin;
        // The manager is cached once here, so the plugin must already have created it before this
        // command object is built.
        this.scoreboardManager = plugin.getScoreboardManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(LangUtil.getString("messages.not-player", true));
            return true;
        }

        Player player = (Player) sender;

        if (args.length == 0) {
            // Mostrar mensaje si el comando no tiene argumentos
            player.sendMessage("Usa /scoreboard [toggle/reload]");
            return true;
        }

        // Subcommands match case-insensitively, so "TOGGLE" works as well; any arguments after the
        // first are ignored.
        if (args[0].equalsIgnoreCase("toggle")) {
            toggleScoreboard(player);
            return true;
        } else if (args[0].equalsIgnoreCase("reload")) {
            // Only reload is permission-gated; any player may toggle their own sidebar.
            if (player.hasPermission("scoreboard.reload")) {
                // Recargar configuración y scoreboards
                plugin.reloadConfig();
                scoreboardManager.reloadAllScoreboards();
                player.sendMessage(LangUtil.getString("messages.reload-used", true));
            } else {
                player.sendMessage(LangUtil.getString("messages.not-perms", true));
            }
            return true;
        }

        player.sendMessage("Comando no reconocido. Usa /scoreboard [toggle/reload]");
        return true;
    }

    private void toggleScoreboard(Player player) {
        // The on/off state lives in the manager's per-UUID disabled set, so it survives the board
        // being removed and recreated.
        if (scoreboardManager.isScoreboardDisabled(player)) {
            // Si el scoreboard está desactivado, activarlo
            scoreboardManager.enableScoreboard(player);
            player.sendMessage(LangUtil.getString("messages.enable", true));
        } else {
            // Si el scoreboard está activado, desactivarlo
            scoreboardManager.disableScoreboard(player);
            player.sendMessage(LangUtil.getString("messages.disable", true));
        }
    }
}
