package p.scoreBoradKR.Utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderUtil {

    /**
     * Evaluated once when the class loads. A later change in whether PlaceholderAPI is present is
     * not seen.
     */
    private static boolean isPlaceholderAPIEnabled = Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;

    /**
     * Convierte un texto que contiene placeholders de PlaceholderAPI a su valor actual.
     *
     * @param player El jugador al que se aplican los placeholders.
     * @param text   El texto que contiene placeholders.
     * @return El texto con los placeholders reemplazados.
     */
    public static String parsePlaceholders(Player player, String text) {
        // Without PlaceholderAPI, placeholders stay as literal text, but colors are still applied.
        if (isPlaceholderAPIEnabled) {
            text = PlaceholderAPI.setPlaceholders(player, text);
        }
        return ColoredStringUtil.colorHex(text);
    }
}
