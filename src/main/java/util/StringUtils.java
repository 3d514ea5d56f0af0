/*
 * Appends both strings to the builder and returns its whole accumulated text.
 */
package util;

public final class StringUtils {

    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
