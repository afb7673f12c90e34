/*
 * Static colour translation for text taken from the config before it is shown.
 */
package p.scoreBoradKR.Utils;

import java.util.regex.Pattern;

public class ColoredStringUtil {

    private static final Pattern HEX_PATTERN = Pattern.compile("&#([0-9a-fA-F]{6})");

    /**
     * Convierte los códigos &#RRGGBB a §x§R§R§G§G§B§B y los códigos &a, &l... a §a, §l...
     */
    public static String colorHex(String text) {
        // Each of the six digits gets its own §, so &#ff00AA becomes §x§f§f§0§0§A§A, with the case
        // kept.
        text = HEX_PATTERN.matcher(text).replaceAll(match -> "§x" + match.group(1).replaceAll(".", "§$0"));
        // Only 0-9, a-f, k-o and r pass, in either case: &z stays as it is and &L becomes §L.
        return text.replaceAll("&([0-9a-fA-Fk-oK-OrR])", "§$1");
    }
}
