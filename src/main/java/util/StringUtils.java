/*
 * Null-tolerant string helpers that treat null as empty and map null to the empty string.
 */
package util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
