/*
 * Looks up chat text in the running plug-in's config and colours it in one call.
 */
package p.scoreBoradKR.Utils;

import org.bukkit.configuration.file.FileConfiguration;

import p.scoreBoradKR.ScoreBoradKR;

public class LangUtil {

    /**
     * Lee un mensaje de config.yml, con messages.prefix delante si prefix es true, ya coloreado.
     */
    public static String getString(String path, boolean prefix) {
        // Reads whatever config the plug-in holds now, so the text follows a reloadConfig.
        FileConfiguration config = ScoreBoradKR.getPlugin(ScoreBoradKR.class).getConfig();
        String message = config.getString(path);
        // The prefix is joined before colouring so its & codes are translated too, giving
        // §8[§6Scoreboard§8] in the tests.
        return ColoredStringUtil.colorHex(prefix ? config.getString("messages.prefix") + message : message);
    }
}
